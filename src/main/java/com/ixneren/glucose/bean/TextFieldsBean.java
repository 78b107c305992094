/*
 * Serializable holder of four public string fields with no behaviour.
 */
package com.ixneren.glucose.bean;

import java.io.Serializable;

public final class TextFieldsBean implements Serializable {
	public String goodsCount;
	public String totalAmount;
	public String orderInfo;
	public String receiver;
}
