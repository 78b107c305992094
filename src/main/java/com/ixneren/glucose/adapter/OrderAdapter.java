/*
 * Binds a list of mall orders to ListView rows. getView inflates the row layout only when no view
 * is recycled, caches its widgets in an OrderViewHolder kept as the view's tag, and fills icon,
 * id, time, amount and status on every bind. The operation button's label depends on the order
 * status. Each bind attaches new click listeners carrying the row position. Those listeners read
 * actionListener from this adapter when clicked, so setActionListener can be called after the list
 * is shown. The orders list is kept as the reference passed in.
 */
package com.ixneren.glucose.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ixneren.bussiness.cloudapi.marketbeans.MallOrderInfoApp;
import com.ixneren.common.utils.LogUtils;
import com.ixneren.glucose.R;

import java.util.List;

import loopj.android.image.SmartImageView;

public final class OrderAdapter extends BaseAdapter {
	
	Context context;
	OrderActionListener actionListener;
	List<MallOrderInfoApp> orders;
	
	public OrderAdapter(Context context, List<MallOrderInfoApp> orders) {
		this.context = context;
		this.orders = orders;
	}
	
	/**
	 * 设置订单操作监听器
	 */
	public final void setActionListener(OrderActionListener actionListener) {
		this.actionListener = actionListener;
	}
	
	@Override
	public final int getCount() {
		// A null list yields zero rows, so getView is not asked for any position.
		return orders == null ? 0 : orders.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns null when the list is null. Otherwise List.get throws for a position out of
		// range.
		return orders == null ? null : orders.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The row id is simply the position, so ids change when orders are inserted or removed.
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, 
			ViewGroup parent) {
		OrderViewHolder holder = null;
		if(convertView == null)
        {
			holder = new OrderViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_item_orders,
	                null);
			holder.iconImage = (SmartImageView)convertView.findViewById(R.id.siIcon);
			holder.orderIdText = (TextView)convertView.findViewById(R.id.tvOrderId);
			holder.orderTimeText = (TextView)convertView.findViewById(R.id.tvOrderTime);
			holder.orderDescText = (TextView)convertView.findViewById(R.id.tvOrderDsc);
			holder.orderStatusText = (TextView)convertView.findViewById(R.id.tvOrderStatus);
			
			holder.receiverNameText = (TextView)convertView.findViewById(R.id.tvReceverName);
			holder.receiverMobileText = (TextView)convertView.findViewById(R.id.tvReceiverMobile);
			holder.receiverAddressText = (TextView)convertView.findViewById(R.id.tvReceiverAddress);
			
			holder.detailButton = (Button)convertView.findViewById(R.id.btOrderDetail);
			holder.opButton = (Button)convertView.findViewById(R.id.btOrderOp);
			
            convertView.setTag(holder);
        }
        else
        {
        	holder = (OrderViewHolder) convertView.getTag();
        }
		// Reads the list directly. With a null list getCount is 0, so this line is not reached.
		MallOrderInfoApp order = orders.get(position);
		
		// Only the first goods item's image is used. The sample_device drawable is shown when
		// there are no items or that image path is empty.
		if(order.getOrderList() == null || order.getOrderList().size() <= 0 || TextUtils.isEmpty(order.getOrderList().get(0).getGoodsimg())) {
			holder.iconImage.setImageResource(R.drawable.sample_device);
		} else {
			holder.iconImage.setImageUrl(getIconUrl(order.getOrderList().get(0).getGoodsimg()));
		}
		
		if(TextUtils.isEmpty(order.getOrderid())) {
			holder.orderIdText.setText("");
		} else {
			holder.orderIdText.setText("订单号:" + order.getOrderid());
		}
		
		if(TextUtils.isEmpty(order.getOrdertime())) {
			holder.orderTimeText.setText("");
		} else {
			holder.orderTimeText.setText("下单时间:" + order.getOrdertime());
		}
		
		// The count and amount line appears only when the total amount is non-empty. The count is
		// printed as returned, without a check.
		if(TextUtils.isEmpty(order.getProd_total_amt())) {
			holder.orderDescText.setText("");
		} else {
			String dsc = "件数:" + order.getProd_total_num() + " 金额:" + order.getProd_total_amt();
			holder.orderDescText.setText(dsc);
		}
		
		// A negative status blanks the status text. The switch below then labels the button 失效.
		if(order.getOrderstatus() < 0) {
			holder.orderStatusText.setText("");
		} else {
			holder.orderStatusText.setText("订单状态:" + order.getOrderStatusDisp());
		}

		// New listeners are set on every bind because a recycled row can show a different
		// position, and a listener holds a fixed position.
		holder.detailButton.setOnClickListener(new DetailClickListener(this, position));
		
		Button btOp = holder.opButton;
		// Statuses 4 and 5 both map to 删除订单. Any other value, including 0 and negatives, maps to
		// 失效.
		switch (order.getOrderstatus()) {
		case 1:
			btOp.setText("支付");
			break;
		case 2:
			btOp.setText("退货");
			break;
		case 3:
			btOp.setText("确认收货");
			break;
		case 4:
			btOp.setText("删除订单");
			break;
		case 5:
			btOp.setText("删除订单");
			break;
		default:
			btOp.setText("失效");
			break;
		}
		
		holder.opButton.setOnClickListener(new OpClickListener(this, position));
		
		return convertView;
	}
	
	/**
	 * 获取商品图标的URL
	 */
	private final static String getIconUrl(String iconPathURL) {
		// An empty path gives "". Otherwise the shop host is put in front of the path, and the
		// result is logged.
		String iconUrl = "";
		if(!TextUtils.isEmpty(iconPathURL)) {
			iconUrl = "http://shop.example" + iconPathURL;
			LogUtils.log("getIconUrl", iconUrl);
		}
		
		return iconUrl;
	}
}
