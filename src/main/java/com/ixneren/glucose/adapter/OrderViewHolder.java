/*
 * Holds the widgets of one order row so OrderAdapter.getView looks them up only when a row is
 * inflated. getView then fills them on every bind. The holder also keeps a reference to the
 * adapter that created it.
 */
package com.ixneren.glucose.adapter;

import android.widget.Button;
import android.widget.TextView;

import loopj.android.image.SmartImageView;

/**
 * 订单列表条目视图缓存
 */
final class OrderViewHolder {

	final OrderAdapter adapter;
	
	OrderViewHolder(OrderAdapter orderAdapter) {
		this.adapter = orderAdapter;
	}
	
	/**
	 * 商品Icon
	 */
	SmartImageView iconImage;
	
	/**
	 * 订单编号
	 */
	TextView orderIdText;
	
	/**
	 * 下单时间
	 */
	TextView orderTimeText;
	
	/**
	 * 订单描述
	 */
	TextView orderDescText;
	
	/**
	 * 订单状态
	 */
	TextView orderStatusText;
	
	/**
	 * 收货人姓名
	 */
	TextView receiverNameText;
	
	/**
	 * 收货人联系电话
	 */
	TextView receiverMobileText;
	
	/**
	 * 收货人地址
	 */
	TextView receiverAddressText;
	
	/**
	 * 订单详情按钮
	 */
	Button detailButton;
	
	/**
	 * 订单操作按钮: 支付/退货/确认收货/删除订单
	 */
	Button opButton;
}
