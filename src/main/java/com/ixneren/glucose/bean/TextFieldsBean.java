package com.ixneren.glucose.bean;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so adding or renaming a field changes the
 * computed one.
 */
public final class TextFieldsBean implements Serializable {
	public String primary;
	public String secondary;
	public String tertiary;
	public String quaternary;
}
