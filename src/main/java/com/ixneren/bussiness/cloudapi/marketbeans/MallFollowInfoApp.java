/*
 * Plain Serializable bean for a followed goods entry of a user; each private field is set and read
 * back unchanged through its accessor pair, with no validation.
 */
package com.ixneren.bussiness.cloudapi.marketbeans;

import java.io.Serializable;

public class MallFollowInfoApp implements Serializable {
    /**
     * Deserialization requires this value to match the stream's; all Serializable beans in this
     * package use the same number, each class checking its own.
     */
    private static final long serialVersionUID = 7966693343090369428L;
    private int id;
    private int goodsid;
    private String goodsname;
    private String goodsimg;
    /**
     * A float price, like GoodsInShoppingCar, but unlike the text price of MallGoodsInfoApp.
     */
    private float price;
    private int userid;
    private String createtime;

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

    public float getPrice() {
        return price;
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

    public void setPrice(float price) {
        this.price = price;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        // Prints all seven instance fields in declaration order.
        return "MallFollowInfoApp [id=" + id + ", goodsid=" + goodsid + ", goodsname=" + goodsname + ", goodsimg="
                + goodsimg + ", price=" + price + ", userid=" + userid + ", createtime=" + createtime + "]";
    }

}
