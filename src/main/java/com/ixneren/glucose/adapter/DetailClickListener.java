/*
 * Handles a click on an order row's detail button. If the adapter has an action listener at click
 * time, it reports op 1 for the stored row position.
 */
package com.ixneren.glucose.adapter;

import android.view.View;

/**
 * 单击订单详情按钮监听
 *
 */
final class DetailClickListener implements View.OnClickListener {
	
	private final int position;
	final OrderAdapter adapter;

	DetailClickListener(OrderAdapter orderAdapter, int position) {
		this.adapter = orderAdapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View view) {
		if(this.adapter.actionListener != null) {
			// 1: 订单详情
			this.adapter.actionListener.onOrderAction(position, 1);
		}
	}

}
