/*
 * Models one order as a mutable Serializable bean and adds two derived views on top of its stored
 * fields. getOrderStatusDisp maps the int orderstatus to a fixed label, and getReceiverDsc builds
 * a short receiver line by splitting consignee_address on semicolons. orderList holds the order's
 * MallSubOrderInfoApp entries and is stored and returned by reference. Amounts and counts such as
 * prod_total_amt and order_total_amt are text while couponamout is a float, so combining them
 * needs parsing.
 */
package com.ixneren.bussiness.cloudapi.marketbeans;

import java.io.Serializable;
import java.util.List;

public class MallOrderInfoApp implements Serializable {
    /**
     * Deserialization only succeeds while this matches the stream's value; the same number is used
     * by every Serializable bean in this package, each class checking its own.
     */
    private static final long serialVersionUID = 7966693343090369428L;
    private int id;
    private String orderid;
    private int userid;
    private String prod_total_num;
    private String prod_total_amt;
    private int consignee_id;
    private String message;
    /**
     * pay_status is separate from orderstatus; getOrderStatusDisp reads only orderstatus, so
     * setting pay_status alone leaves the displayed label unchanged.
     */
    private int pay_status;
    private int payment;
    private String online_pay_amount;
    private String order_total_amt;
    private String actual_postage;
    private int del_flag;
    private String ordertime;
    private int orderstatus;
    private String createtime;
    private String expresscompany;
    private String expressorder;
    private String couponid;
    /**
     * The only numeric money value; the others are strings, so subtracting it from
     * order_total_amt, for example, needs that text parsed first.
     */
    private float couponamout;

    /**
     * orderList and consignee_address are left out of toString, so its output never shows the
     * sub-orders or the address.
     */
    private List<MallSubOrderInfoApp> orderList;
    private String consignee_address;

    /**
     * Status codes for orderstatus, 1 to 5; getOrderStatusDisp switches on the literals 1 to 5
     * rather than these names, so changing a value here would not move its label.
     */
    public static final int STATUS_PAY_PRE = 1;
    public static final int STATUS_PAY_FINISH = 2;
    public static final int STATUS_DELIVER = 3;
    public static final int STATUS_CONFIRM = 4;
    public static final int STATUS_CANCEL = 5;

    public String getActual_postage() {
        return actual_postage;
    }

    public String getConsignee_address() {
        return consignee_address;
    }

    public int getConsignee_id() {
        return consignee_id;
    }

    public float getCouponamout() {
        return couponamout;
    }

    public String getCouponid() {
        return couponid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getDel_flag() {
        return del_flag;
    }

    public String getExpresscompany() {
        return expresscompany;
    }

    public String getExpressorder() {
        return expressorder;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getOnline_pay_amount() {
        return online_pay_amount;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * order's list; it is null until setOrderList is called.
     */
    public List<MallSubOrderInfoApp> getOrderList() {
        return orderList;
    }

    /**
     * A switch over orderstatus returns one fixed label for each code 1 to 5; any other value,
     * including the 0 of an order whose status was never set, falls to the default label.
     */
    public String getOrderStatusDisp() {
        String result;
        switch (orderstatus) {
        case 1:
            result = "待支付";
            break;
        case 2:
            result = "已支付待发货";
            break;
        case 3:
            result = "已发货";
            break;
        case 4:
            result = "已确认收货";
            break;
        case 5:
            result = "订单取消";
            break;
        default:
            result = "失效";
            break;
        }
        return result;
    }

    public String getOrder_total_amt() {
        return order_total_amt;
    }

    public String getOrderid() {
        return orderid;
    }

    public int getOrderstatus() {
        return orderstatus;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public int getPay_status() {
        return pay_status;
    }

    public int getPayment() {
        return payment;
    }

    public String getProd_total_amt() {
        return prod_total_amt;
    }

    public String getProd_total_num() {
        return prod_total_num;
    }

    public String getReceiverDsc() {
        // An unset address gives "", and one of fewer than six parts is shown as it is. Trailing
        // empty parts are kept, so "a;b;c;d;e;" gives "a b ".
        if (consignee_address == null) {
            return "";
        }
        // The limit of -1 keeps trailing empty strings, so "a;b;c;d;e;" counts six parts; a plain
        // split would count five and return the address unchanged.
        String[] tempStrings = consignee_address.split(";", -1);
        if (tempStrings.length < 6) {
            return consignee_address;
        }
        // Parts 2 to 4 and any after index 5 are dropped, so "a;b;c;d;e;f;g" gives "a b f".
        return tempStrings[0] + " " + tempStrings[1] + " " + tempStrings[5];
    }

    public int getUserid() {
        return userid;
    }

    public void setActual_postage(String actual_postage) {
        this.actual_postage = actual_postage;
    }

    public void setConsignee_address(String consignee_address) {
        this.consignee_address = consignee_address;
    }

    public void setConsignee_id(int consignee_id) {
        this.consignee_id = consignee_id;
    }

    public void setCouponamout(float couponamout) {
        this.couponamout = couponamout;
    }

    public void setCouponid(String couponid) {
        this.couponid = couponid;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDel_flag(int del_flag) {
        this.del_flag = del_flag;
    }

    public void setExpresscompany(String expresscompany) {
        this.expresscompany = expresscompany;
    }

    public void setExpressorder(String expressorder) {
        this.expressorder = expressorder;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOnline_pay_amount(String online_pay_amount) {
        this.online_pay_amount = online_pay_amount;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so later changes to that list
     * show through getOrderList.
     */
    public void setOrderList(List<MallSubOrderInfoApp> orderList) {
        this.orderList = orderList;
    }

    public void setOrder_total_amt(String order_total_amt) {
        this.order_total_amt = order_total_amt;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOrderstatus(int orderstatus) {
        this.orderstatus = orderstatus;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public void setProd_total_amt(String prod_total_amt) {
        this.prod_total_amt = prod_total_amt;
    }

    public void setProd_total_num(String prod_total_num) {
        this.prod_total_num = prod_total_num;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        return "MallOrderInfoApp [id=" + id + ", orderid=" + orderid + ", userid=" + userid + ", prod_total_num="
                + prod_total_num + ", prod_total_amt=" + prod_total_amt + ", consignee_id=" + consignee_id
                + ", message=" + message + ", pay_status=" + pay_status + ", payment=" + payment
                + ", online_pay_amount=" + online_pay_amount + ", order_total_amt=" + order_total_amt
                + ", actual_postage=" + actual_postage + ", del_flag=" + del_flag + ", ordertime=" + ordertime
                + ", orderstatus=" + orderstatus + ", createtime=" + createtime + ", expresscompany=" + expresscompany
                + ", expressorder=" + expressorder + ", couponid=" + couponid + ", couponamout=" + couponamout + "]";
    }

}
