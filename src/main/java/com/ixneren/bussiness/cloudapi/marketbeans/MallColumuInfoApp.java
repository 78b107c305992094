/*
 * Plain mutable Serializable bean with a private field and a getter and setter for each value,
 * doing no checks, so an unset int reads as 0 and unset text as null.
 */
package com.ixneren.bussiness.cloudapi.marketbeans;

import java.io.Serializable;

public class MallColumuInfoApp implements Serializable {
    private static final long serialVersionUID = 7966693343090369428L;
    private int id;
    private String colname;
    private int coltype;
    /**
     * parcolid and parcolname are independent fields; nothing here updates one when the other is
     * set.
     */
    private int parcolid;
    private String parcolname;

    private String colimg;

    public String getColimg() {
        return colimg;
    }

    public String getColname() {
        return colname;
    }

    public int getColtype() {
        return coltype;
    }

    public int getId() {
        return id;
    }

    public int getParcolid() {
        return parcolid;
    }

    public String getParcolname() {
        return parcolname;
    }

    public void setColimg(String colimg) {
        this.colimg = colimg;
    }

    public void setColname(String colname) {
        this.colname = colname;
    }

    public void setColtype(int coltype) {
        this.coltype = coltype;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParcolid(int parcolid) {
        this.parcolid = parcolid;
    }

    public void setParcolname(String parcolname) {
        this.parcolname = parcolname;
    }

    @Override
    public String toString() {
        // Lists every field, with parcolid printed before coltype rather than in declaration
        // order.
        return "MallColumuInfoApp [id=" + id + ", colname=" + colname + ", parcolid=" + parcolid + ", coltype=" + coltype
                + ", parcolname=" + parcolname + ", colimg=" + colimg + "]";
    }

}
