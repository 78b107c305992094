/*
 * Holds one cart line for a user as a plain mutable bean: each private field has a matching getter
 * and setter, and no method checks or converts the value. Numbers left unset read as 0 and text as
 * null, which toString prints literally.
 */
package com.ixneren.bussiness.cloudapi.marketbeans;

import java.io.Serializable;

public class GoodsInShoppingCar implements Serializable {
    /**
     * Deserializing succeeds only while this value matches the one in the stream. Every
     * Serializable bean in this package uses the same number, which Java allows because each class
     * checks its own.
     */
    private static final long serialVersionUID = 7966693343090369428L;
    private int id;
    private int goodsid;
    private String goodsname;
    private String goodsimg;
    /**
     * Price is a float here, but MallShoppingInfoApp keeps it as text, so copying between the two
     * needs a conversion.
     */
    private float price;
    private int userid;
    private int goodsnumber;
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

    public int getGoodsnumber() {
        return goodsnumber;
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

    public void setGoodsnumber(int goodsnumber) {
        this.goodsnumber = goodsnumber;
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
        return "GoodsInShoppingCar [id=" + id + ", goodsid=" + goodsid + ", goodsname=" + goodsname + ", goodsimg="
                + goodsimg + ", price=" + price + ", userid=" + userid + ", goodsnumber=" + goodsnumber + ", createtime=" + createtime + "]";
    }

}
