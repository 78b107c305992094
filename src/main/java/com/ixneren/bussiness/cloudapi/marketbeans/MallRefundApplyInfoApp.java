/*
 * Holds one refund application as a plain Serializable bean: each private field is stored and
 * returned as given by its getter and setter, and nothing checks its value. The order is referred
 * to by the text orderid rather than by an object, and unset numbers read as 0 and text as null.
 */
package com.ixneren.bussiness.cloudapi.marketbeans;

import java.io.Serializable;

public class MallRefundApplyInfoApp implements Serializable {
    /**
     * A serialized instance can be read back only while this number matches; the other
     * Serializable beans in this package share it, each class checking its own.
     */
    private static final long serialVersionUID = 7966693343090369428L;
    private int id;
    private int userid;
    /**
     * type is an uninterpreted int here; no constants or checks limit its range.
     */
    private int type;
    private String orderid;
    private String refundreason;
    /**
     * A float amount, so a value like 0.1 is held only approximately; nothing here compares it
     * against an order total.
     */
    private float refundamount;
    private String refundexplain;
    private String refundimg;
    private String createtime;

    public String getCreatetime() {
        return createtime;
    }

    public int getId() {
        return id;
    }

    public String getOrderid() {
        return orderid;
    }

    public float getRefundamount() {
        return refundamount;
    }

    public String getRefundexplain() {
        return refundexplain;
    }

    public String getRefundimg() {
        return refundimg;
    }

    public String getRefundreason() {
        return refundreason;
    }

    public int getType() {
        return type;
    }

    public int getUserid() {
        return userid;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setRefundamount(float refundamount) {
        this.refundamount = refundamount;
    }

    public void setRefundexplain(String refundexplain) {
        this.refundexplain = refundexplain;
    }

    public void setRefundimg(String refundimg) {
        this.refundimg = refundimg;
    }

    public void setRefundreason(String refundreason) {
        this.refundreason = refundreason;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        return "MallRefundApplyInfoApp [id=" + id + ", userid=" + userid + ", type=" + type + ", orderid=" + orderid
                + ", refundreason=" + refundreason + ", refundamount=" + refundamount + ", refundexplain="
                + refundexplain + ", refundimg=" + refundimg + ", createtime=" + createtime + "]";
    }

}
