/*
 * Carries one shopping cart entry as a plain Serializable bean whose getters and setters store and
 * return values unchanged. It holds much the same goods and quantity fields as GoodsInShoppingCar,
 * but adds loginName and keeps price as text.
 */
package com.ixneren.bussiness.cloudapi.marketbeans;

import java.io.Serializable;

public class MallShoppingInfoApp implements Serializable {
    /**
     * Deserializing requires this value to match the stream's; every Serializable bean in this
     * package uses the same number, which is allowed since each class checks its own.
     */
    private static final long serialVersionUID = 7966693343090369428L;
    private int id;
    private int goodsid;
    private String goodsname;
    private String goodsimg;
    /**
     * goodsnumber accepts any int, including 0 or negatives; nothing here limits it.
     */
    private int goodsnumber;
    /**
     * A String price, so "12.50" keeps its trailing zero but must be parsed before being
     * multiplied by goodsnumber.
     */
    private String price;
    private int userid;

    private String loginName;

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

    public String getLoginName() {
        return loginName;
    }

    public String getPrice() {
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

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        // Prints all nine instance fields in declaration order.
        return "MallShoppingInfoApp [id=" + id + ", goodsid=" + goodsid + ", goodsname=" + goodsname + ", goodsimg="
                + goodsimg + ", goodsnumber=" + goodsnumber + ", price=" + price + ", userid=" + userid + ", loginName="
                + loginName + ", createtime=" + createtime + "]";
    }

}
