/*
 * Collects a delivery address and creates a mall order before handing off to payment. onCreate
 * reads the goods ids, count and price from the intent and loads saved addresses into a list that
 * the adapter shares. selectAddress copies a row into the edit boxes. showDeleteDialog,
 * deleteAddress and removeAddress remove a row through the server. The submit button validates the
 * boxes, then saves a new address, updates a changed one, or passes an unchanged one straight to
 * submitOrder. startPay opens PayActivity with the order summary. selectedIndex ties the boxes to
 * a row and must stay in step with addressList.
 */
package com.ixneren.glucose.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.bussiness.cloudapi.MallApi;
import com.ixneren.bussiness.cloudapi.marketbeans.MallOrderInfoApp;
import com.ixneren.bussiness.cloudapi.marketbeans.ReceiveAddressInfoApp;
import com.ixneren.glucose.R;
import com.ixneren.glucose.adapter.ReceiveAddressAdapter;
import com.ixneren.glucose.bean.TextFieldsBean;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends Activity implements View.OnClickListener {

	/**
	 * 地址列表
	 */
	ListView addressListView;

	/**
	 * 购物信息
	 */
	TextView shoppingInfoView;

	/**
	 * 收货人
	 */
	EditText consigneeNameEdit;
	/**
	 * 手机号
	 */
	EditText consigneePhoneEdit;
	/**
	 * 收货地址
	 */
	EditText consigneeAddressEdit;
	/**
	 * 邮政编码
	 */
	EditText consigneeZipCodeEdit;
	/**
	 * 备注信息
	 */
	EditText consigneeMessageEdit;

	Button submitButton;

	/**
	 * The adapter is built over addressList itself, so the list must be changed in place and never
	 * reassigned, or the view stops showing it.
	 */
	ReceiveAddressAdapter addressAdapter;

	List<ReceiveAddressInfoApp> addressList;

	/**
	 * Index of the row whose data was last loaded into the edit boxes; -1 means none, which makes
	 * submit save the boxes as a new address.
	 */
	int selectedIndex = -1;

	/**
	 * 将要购买的商品列表
	 */
	String goodsIds;

	float shoppingPrice;

	int shoppingNum;

	/**
	 * Posts an order that points at the address's server id and carries the remark box text;
	 * CreateOrderCallback is handed the address as well.
	 */
	final void submitOrder(ReceiveAddressInfoApp address) {
		MallOrderInfoApp order = new MallOrderInfoApp();
		order.setConsignee_id(address.getId());
		order.setMessage(consigneeMessageEdit.getText().toString());
		MallApi.addMallOrder(order, goodsIds, new CreateOrderCallback(this, address));
	}

	/**
	 * 选中地址，并把选中的地址填入编辑框
	 */
	static void selectAddress(SelectAddressActivity activity, int position) {
		for (int index = 0; index < activity.addressList.size(); index++) {
			activity.addressList.get(index).isCheck = index == position;
		}
		activity.addressAdapter.notifyDataSetChanged();
		// The boxes are refilled only when a different row is tapped, so tapping the selected row
		// again keeps what the user typed; with selectedIndex 2, tapping row 2 leaves the boxes
		// alone.
		if (activity.selectedIndex != position && activity.addressList.get(position) != null) {
			ReceiveAddressInfoApp address = activity.addressList.get(position);
			activity.consigneeNameEdit.setText(address.getReceivename());
			activity.consigneePhoneEdit.setText(address.getMobile());
			activity.consigneeAddressEdit.setText(address.getAddress());
			activity.consigneeZipCodeEdit.setText(address.getZipcode());
		}
		activity.selectedIndex = position;
	}

	/**
	 * count and price (goodsCount, totalAmount) are sent as text, e.g. 3 and 12.5f become "3" and "12.5"; orderInfo is the pay string. receiver joins
	 * name, mobile and address with single spaces.
	 */
	static void startPay(SelectAddressActivity activity, ReceiveAddressInfoApp address, String orderCode) {
		TextFieldsBean order = new TextFieldsBean();
		order.goodsCount = String.valueOf(activity.shoppingNum);
		order.totalAmount = String.valueOf(activity.shoppingPrice);
		order.orderInfo = orderCode;
		order.receiver = address.getReceivename() + " " + address.getMobile() + " " + address.getAddress();
		Intent intent = new Intent(activity, PayActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("order_ex", order);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		// Finishing removes this form, so Back from PayActivity does not return to it.
		activity.finish();
	}

	static void setAddressList(SelectAddressActivity activity, List<ReceiveAddressInfoApp> list) {
		// A null list leaves the rows untouched; otherwise the shared list is refilled in place.
		if (list != null) {
			activity.addressList.clear();
			activity.addressList.addAll(list);
			activity.addressAdapter.notifyDataSetChanged();
		}
	}

	static void showDeleteDialog(SelectAddressActivity activity, int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// With setCancelable(false), Back or an outside tap cannot close the dialog; only its two
		// buttons can.
		builder.setMessage("你确定删除这个收货地址吗?")
				.setCancelable(false).setPositiveButton("删除", new DeleteAddressDialogListener(activity, position))
				.setNegativeButton("取消", new CancelDialogListener(activity));
		builder.create().show();
	}

	static void deleteAddress(SelectAddressActivity activity, int position) {
		// The server takes the address id as a string, and DeleteAddressCallback is handed the
		// position too.
		MallApi.deleteReceiveAddress(String.valueOf(activity.addressList.get(position).getId()),
				new DeleteAddressCallback(activity, position));
	}

	static void removeAddress(SelectAddressActivity activity, int position) {
		activity.addressList.remove(position);
		// The selection follows its row: gone with it, or one up when an earlier row goes.
		if (activity.selectedIndex == position) {
			activity.selectedIndex = -1;
		} else if (activity.selectedIndex > position) {
			// For example, with selectedIndex 3, removing row 1 moves it to 2, while removing row
			// 5 leaves it at 3.
			activity.selectedIndex--;
		}
		activity.addressAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btSelect :
				final ReceiveAddressInfoApp address = new ReceiveAddressInfoApp();
				address.setReceivename(consigneeNameEdit.getText().toString());
				address.setMobile(consigneePhoneEdit.getText().toString());
				address.setAddress(consigneeAddressEdit.getText().toString());
				address.setZipcode(consigneeZipCodeEdit.getText().toString());

				// Fields are checked in the order name, mobile, address, zip code. The first empty
				// one shows its toast, and break leaves the switch without sending anything.
				if (TextUtils.isEmpty(address.getReceivename())) {
					Toast.makeText(this, "收获人姓名不能为空", Toast.LENGTH_SHORT).show();
					break;
				}

				if (TextUtils.isEmpty(address.getMobile())) {
					Toast.makeText(this, "收获人手机不能为空", Toast.LENGTH_SHORT).show();
					break;
				}

				if (TextUtils.isEmpty(address.getAddress())) {
					Toast.makeText(this, "收获人地址不能为空", Toast.LENGTH_SHORT).show();
					break;
				}

				if (TextUtils.isEmpty(address.getZipcode())) {
					Toast.makeText(this, "收获人邮编不能为空", Toast.LENGTH_SHORT).show();
					break;
				}

				// 1、新的地址保存后提交订单
				// 2、原有的地址先更新再提交订单
				// 3、原有的地址未编辑，直接提交订单
				if (selectedIndex >= 0) {
					ReceiveAddressInfoApp old = addressList.get(selectedIndex);
					// The edited address takes the saved row's id, so an update changes that
					// record rather than creating another.
					address.setId(old.getId());

					// String comparison is exact, so any difference in one of the four fields,
					// spaces or case included, goes through the update path.
					if (old.getReceivename().equals(address.getReceivename())
							&& old.getAddress().equals(address.getAddress())
							&& old.getMobile().equals(address.getMobile())
							&& old.getZipcode().equals(address.getZipcode())) {
						submitOrder(address);
					} else {
						MallApi.updateReceiveAddress(address, new EditAddressCallback(this, address));
					}
				} else {
					// Save address
					MallApi.addReceiveAddress(address, new AddAddressCallback(this, address));
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_address);
		addressListView = (ListView) findViewById(R.id.lvBuyer);
		shoppingInfoView = (TextView) findViewById(R.id.tvShoppingInf);
		consigneeNameEdit = (EditText) findViewById(R.id.etConsigneeName);
		consigneePhoneEdit = (EditText) findViewById(R.id.etConsigneePhone);
		consigneeAddressEdit = (EditText) findViewById(R.id.etConsigneeAddress);
		consigneeZipCodeEdit = (EditText) findViewById(R.id.etConsigneeZipCode);
		consigneeMessageEdit = (EditText) findViewById(R.id.etConsigneeMen);
		submitButton = (Button) findViewById(R.id.btSelect);

		submitButton.setOnClickListener(this);

		ImageView left = (ImageView) findViewById(R.id.ivLeft);
		TextView title = (TextView) findViewById(R.id.tvTitle);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(new SelectAddressCancelListener(this));
		title.setText("选择编辑收货信息");

		// A missing extra leaves goodsIds null, and a missing price or count becomes 0.
		goodsIds = getIntent().getStringExtra("goodsIds");

		shoppingPrice = getIntent().getFloatExtra("shoppingPrice", 0);
		shoppingNum = getIntent().getIntExtra("shoppingNum", 0);

		addressList = new ArrayList<ReceiveAddressInfoApp>();
		addressAdapter = new ReceiveAddressAdapter(this, addressList);
		addressListView.setAdapter(addressAdapter);
		addressListView.setOnItemClickListener(new AddressItemClickListener(this));
		addressListView.setOnItemLongClickListener(new AddressItemLongClickListener(this));
		// The list starts empty; the saved addresses arrive through LoadAddressCallback.
		MallApi.queryReceiveAddressList(new LoadAddressCallback(this));

		// For 2 items at 30.5 this reads 2件商品，共30.5; the float is printed the Java way, so 30
		// shows as 30.0.
		shoppingInfoView.setText(shoppingNum + "件商品，共" + shoppingPrice);
	}
}
