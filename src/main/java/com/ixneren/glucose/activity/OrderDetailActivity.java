/*
 * Read-only order detail built from a MallOrderInfoApp passed as the serializable extra
 * "order_detail". The header lines come from the order's getters. The order's item list feeds a
 * SubOrderAdapter attached to the ListView. Without the extra, the text views keep their layout
 * defaults and the list gets no adapter.
 */
package com.ixneren.glucose.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneren.bussiness.cloudapi.marketbeans.MallOrderInfoApp;
import com.ixneren.glucose.R;
import com.ixneren.glucose.adapter.SubOrderAdapter;

public class OrderDetailActivity extends Activity {
	TextView orderIdText;
	TextView orderStatusText;
	TextView orderTimeText;
	TextView orderDescText;
	TextView receiverDescText;
	ListView goodsList;
	
	/**
	 * Null when the intent has no "order_detail" extra, which onCreate checks before use.
	 */
	MallOrderInfoApp order;
	
	SubOrderAdapter goodsAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);

		orderIdText = (TextView) findViewById(R.id.tvOrderId);
		orderStatusText = (TextView) findViewById(R.id.tvOrderStatus);
		orderTimeText = (TextView) findViewById(R.id.tvOrderTime);
		orderDescText = (TextView) findViewById(R.id.tvOrderDsc);
		receiverDescText = (TextView) findViewById(R.id.tvReceiverDsc);
		goodsList = (ListView) findViewById(R.id.lvGoodInOrder);

		ImageView close = (ImageView) findViewById(R.id.ivLeft);
		TextView title = (TextView) findViewById(R.id.tvTitle);
		close.setVisibility(View.VISIBLE);
		close.setOnClickListener(new OrderDetailCloseListener(this));
		title.setText("订单详情");
		
		order = (MallOrderInfoApp) getIntent().getSerializableExtra("order_detail");
		if(order != null){
			// The list shows the sub-items from getOrderList, one row each through the adapter.
			goodsAdapter = new SubOrderAdapter(this, order.getOrderList());
			goodsList.setAdapter(goodsAdapter);
		
			orderStatusText.setText("状态:"+ order.getOrderStatusDisp());
			orderIdText.setText("订单编号:"+ order.getOrderid());
			orderTimeText.setText("下单时间:"+ order.getOrdertime());
			// Combines the item count and the total amount into a single description line.
			orderDescText.setText("订单描述:"+ order.getProd_total_num() + "件商品，共"+ order.getProd_total_amt());
			receiverDescText.setText("收货人:" +order.getReceiverDsc());
		}
	}

}
