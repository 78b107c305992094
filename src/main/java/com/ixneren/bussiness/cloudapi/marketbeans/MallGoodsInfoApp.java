/*
 * Describes one goods item as a plain Serializable bean: eighteen private fields, each with a
 * getter and setter that pass the value through untouched. Most descriptive values, including
 * price and pricedetails, are held as text, while the ids and totals are ints that default to 0
 * when unset. No method derives one field from another, so totals such as commenttotal and
 * goodtotal change only when a caller sets them.
 */
package com.ixneren.bussiness.cloudapi.marketbeans;

import java.io.Serializable;

public class MallGoodsInfoApp implements Serializable {
    /**
     * Reading back a serialized instance needs this value to equal the one written; the other
     * Serializable beans here share the number, which is fine because each class checks its own.
     */
    private static final long serialVersionUID = 7966693343090369428L;
    private int id;
    private String goodsno;
    private String goodsname;
    private String goodsimg;
    private String givetips;
    private String goodsdetailsimg;
    private String parasubject;
    private String packingdetails;
    private String customerservice;
    private String pricedetails;
    /**
     * Price is a String, so any text is accepted and arithmetic or numeric sorting needs parsing
     * first; a value such as "9.90" keeps its trailing zero, which a float would drop.
     */
    private String price;
    private String tips;
    /**
     * colid, colsubid and colentid are three separate ints with nothing tying them together here;
     * each stays 0 until set.
     */
    private int colid;
    private int colsubid;
    private int colentid;

    /**
     * commentid is a single int kept beside the counts; neither commenttotal nor goodtotal is
     * adjusted when it changes.
     */
    private int commentid;
    private int commenttotal;

    private int goodtotal;

    public int getColentid() {
        return colentid;
    }

    public int getColid() {
        return colid;
    }

    public int getColsubid() {
        return colsubid;
    }

    public int getCommentid() {
        return commentid;
    }

    public int getCommenttotal() {
        return commenttotal;
    }

    public String getCustomerservice() {
        return customerservice;
    }

    public String getGivetips() {
        return givetips;
    }

    public String getGoodsdetailsimg() {
        return goodsdetailsimg;
    }

    public String getGoodsimg() {
        return goodsimg;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public String getGoodsno() {
        return goodsno;
    }

    public int getGoodtotal() {
        return goodtotal;
    }

    public int getId() {
        return id;
    }

    public String getPackingdetails() {
        return packingdetails;
    }

    public String getParasubject() {
        return parasubject;
    }

    public String getPrice() {
        return price;
    }

    public String getPricedetails() {
        return pricedetails;
    }

    public String getTips() {
        return tips;
    }

    public void setColentid(int colentid) {
        this.colentid = colentid;
    }

    public void setColid(int colid) {
        this.colid = colid;
    }

    public void setColsubid(int colsubid) {
        this.colsubid = colsubid;
    }

    public void setCommentid(int commentid) {
        this.commentid = commentid;
    }

    public void setCommenttotal(int commenttotal) {
        this.commenttotal = commenttotal;
    }

    public void setCustomerservice(String customerservice) {
        this.customerservice = customerservice;
    }

    public void setGivetips(String givetips) {
        this.givetips = givetips;
    }

    public void setGoodsdetailsimg(String goodsdetailsimg) {
        this.goodsdetailsimg = goodsdetailsimg;
    }

    public void setGoodsimg(String goodsimg) {
        this.goodsimg = goodsimg;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public void setGoodsno(String goodsno) {
        this.goodsno = goodsno;
    }

    public void setGoodtotal(int goodtotal) {
        this.goodtotal = goodtotal;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPackingdetails(String packingdetails) {
        this.packingdetails = packingdetails;
    }

    public void setParasubject(String parasubject) {
        this.parasubject = parasubject;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPricedetails(String pricedetails) {
        this.pricedetails = pricedetails;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public String toString() {
        // Prints all eighteen fields in declaration order, so the output grows with every
        // free-text value it holds.
        return "MallGoodsInfoApp [id=" + id + ", goodsno=" + goodsno + ", goodsname=" + goodsname + ", goodsimg="
                + goodsimg + ", givetips=" + givetips + ", goodsdetailsimg=" + goodsdetailsimg + ", parasubject="
                + parasubject + ", packingdetails=" + packingdetails + ", customerservice=" + customerservice
                + ", pricedetails=" + pricedetails + ", price=" + price + ", tips=" + tips + ", colid=" + colid
                + ", colsubid=" + colsubid + ", colentid=" + colentid + ", commentid=" + commentid + ", commenttotal="
                + commenttotal + ", goodtotal=" + goodtotal + "]";
    }

}
