/*
 * Pairs an int id with a text value through plain getters and setters; unlike the other beans
 * here, it does not implement Serializable.
 */
package com.ixneren.bussiness.cloudapi.marketbeans;

public class HotInfo {

    private String hotContent;
    private int hotId;

    public String getHotContent() {
        return hotContent;
    }

    public int getHotId() {
        return hotId;
    }

    public void setHotContent(String hotContent) {
        this.hotContent = hotContent;
    }

    public void setHotId(int hotId) {
        this.hotId = hotId;
    }

}
