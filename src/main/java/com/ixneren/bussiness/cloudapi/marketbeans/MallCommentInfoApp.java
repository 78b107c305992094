/*
 * Carries one comment record with its goods, user and order fields as a plain Serializable bean;
 * each field is private, with a getter and setter that store and return the value as given.
 * Nothing validates ranges, so commentscore takes any float and anonymous any int, and unset
 * fields read as 0 or null.
 */
package com.ixneren.bussiness.cloudapi.marketbeans;

import java.io.Serializable;

public class MallCommentInfoApp implements Serializable {
    /**
     * A serialized instance reads back only while this number matches the one it was written with;
     * the other Serializable beans in this package share the same value, which is permitted since
     * each class checks its own.
     */
    private static final long serialVersionUID = 7966693343090369428L;
    private int id;
    private int goodsid;
    private String goodsname;
    private String goodsimg;
    /**
     * A float score, so a value like 4.5 is held exactly but one like 0.1 is stored only
     * approximately.
     */
    private float commentscore;
    private String commentcontent;
    private String commentimg;
    private int userid;
    private String loginname;
    private String userimg;
    private String orderid;
    private String ordertime;
    /**
     * Stored as an int rather than a boolean; this class gives no meaning to its value, and it is
     * 0 when never set.
     */
    private int anonymous;
    private String createtime;

    public int getAnonymous() {
        return anonymous;
    }

    public String getCommentcontent() {
        return commentcontent;
    }

    public String getCommentimg() {
        return commentimg;
    }

    public float getCommentscore() {
        return commentscore;
    }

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

    public String getLoginname() {
        return loginname;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public int getUserid() {
        return userid;
    }

    public String getUserimg() {
        return userimg;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public void setCommentcontent(String commentcontent) {
        this.commentcontent = commentcontent;
    }

    public void setCommentimg(String commentimg) {
        this.commentimg = commentimg;
    }

    public void setCommentscore(float commentscore) {
        this.commentscore = commentscore;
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

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }

    @Override
    public String toString() {
        // Prints all fourteen instance fields in declaration order; null text appears as the word
        // null.
        return "MallCommentInfoApp [id=" + id + ", goodsid=" + goodsid + ", goodsname=" + goodsname + ", goodsimg="
                + goodsimg + ", commentscore=" + commentscore + ", commentcontent=" + commentcontent + ", commentimg="
                + commentimg + ", userid=" + userid + ", loginname=" + loginname + ", userimg=" + userimg + ", orderid="
                + orderid + ", ordertime=" + ordertime + ", anonymous=" + anonymous + ", createtime=" + createtime + "]";
    }

}
