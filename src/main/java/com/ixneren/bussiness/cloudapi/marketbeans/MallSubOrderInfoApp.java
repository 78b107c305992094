/*
 * Holds one line of a shop order as a serializable value object: which user bought which goods,
 * how many, for what amount and when, tied to a parent order by orderid. Every field is private
 * and reached only through plain getters and setters with no checks, so any value, including null
 * strings and zero or negative numbers, is stored as given. toString prints all eleven fields for
 * logging.
 */
package com.ixneren.bussiness.cloudapi.marketbeans;

import java.io.Serializable;

public class MallSubOrderInfoApp implements Serializable {

	/**
	 * Java serialization compares this value when reading an object back; changing it makes
	 * earlier serialized instances fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 7966693343090369428L;
	private int id;
	private String sub_orderid; // 唯一id号
	private String orderid;  //与订单关联
	private int userid; // 购买人id
	private int goodsid; // 商品id
	private String goodsname; // 商品名称
	private String goodsimg; // 商品图片
	private int prod_total_num; // 商品数量
	/**
	 * Held as a float, so amounts are not exact decimals; 0.1f, for instance, is stored as a
	 * nearby binary value.
	 */
	private float prod_total_amt; // 商品金额
	/**
	 * Kept as text; no parsing or format check happens anywhere in this class.
	 */
	private String ordertime; // 提交时间
	private String createtime; // 创建时间
	
	public String getCreatetime() {
		return createtime;
	}
	public int getGoodsid() {
		return goodsid;
	}
	public String getGoodsimg() {
		return goodsimg;
	}
	public String getGoodsname() {
		return goodsname;
	}
	public int getId() {
		return id;
	}
	public String getOrderid() {
		return orderid;
	}
	public String getOrdertime() {
		return ordertime;
	}
	public float getProd_total_amt() {
		return prod_total_amt;
	}
	public int getProd_total_num() {
		return prod_total_num;
	}
	public String getSub_orderid() {
		return sub_orderid;
	}
	public int getUserid() {
		return userid;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public void setGoodsid(int goodsid) {
		this.goodsid = goodsid;
	}
	public void setGoodsimg(String goodsimg) {
		this.goodsimg = goodsimg;
	}
	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public void setOrdertime(String ordertime) {
		this.ordertime = ordertime;
	}
	public void setProd_total_amt(float prod_total_amt) {
		this.prod_total_amt = prod_total_amt;
	}
	public void setProd_total_num(int prod_total_num) {
		this.prod_total_num = prod_total_num;
	}
	public void setSub_orderid(String sub_orderid) {
		this.sub_orderid = sub_orderid;
	}
	public void setUserid(int userid) {
		this.userid = userid;
	}
	@Override
	public String toString() {
		return "MallSubOrderInfo [id=" + id + ", sub_orderid=" + sub_orderid
				+ ", orderid=" + orderid + ", userid=" + userid + ", goodsid="
				+ goodsid + ", goodsname=" + goodsname + ", goodsimg="
				+ goodsimg + ", prod_total_num=" + prod_total_num
				+ ", prod_total_amt=" + prod_total_amt + ", ordertime="
				+ ordertime + ", createtime=" + createtime + "]";
	}
	
	
}
