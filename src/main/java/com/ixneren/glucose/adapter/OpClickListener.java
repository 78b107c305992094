/*
 * Handles a click on an order row's operation button. If the adapter has an action listener at
 * click time, it reports op 2 for the stored row position.
 */
package com.ixneren.glucose.adapter;

import android.view.View;

/**
 * 订单操作按钮监听
 *
 */
final class OpClickListener implements View.OnClickListener {

	private final int position;
	final OrderAdapter adapter;
	
	OpClickListener(OrderAdapter orderAdapter, int position) {
		this.adapter = orderAdapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View view) {
		if(this.adapter.actionListener != null) {
			// 2: 订单操作
			this.adapter.actionListener.onOrderAction(position, 2);
		}
	}
}
