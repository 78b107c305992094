package com.ixneren.glucose.adapter;

/**
 * 订单操作接口
 */
public interface OrderActionListener {
	
	/**
	 * 订单操作
	 * op: 1 订单详情, 2 订单操作
	 */
	public void onOrderAction(int position, int op);
}
