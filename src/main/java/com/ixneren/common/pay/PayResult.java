/*
 * Reads the status and result values out of a semicolon-separated reply of key=value fields and
 * drops one pair of surrounding braces from each value. The memo field and any other key are
 * skipped.
 */
package com.ixneren.common.pay;

/**
 * 支付结果：解析 resultStatus={X};memo={Y};result={Z} 形式的返回串
 */
public final class PayResult {

	private String resultStatus = "";
	private String result = "";

	/**
	 * A null reply leaves both values as empty strings. If a key appears twice, its later value
	 * wins.
	 */
	public PayResult(String raw) {
		if (raw == null) {
			return;
		}
		for (String field : raw.split(";")) {
			if (field.startsWith("resultStatus=")) {
				resultStatus = valueOf(field, "resultStatus=");
			} else if (field.startsWith("result=")) {
				result = valueOf(field, "result=");
			}
		}
	}

	private static String valueOf(String field, String key) {
		String value = field.substring(key.length());
		// Braces are removed only when both ends carry one, so "{x" is returned unchanged.
		if (value.startsWith("{") && value.endsWith("}")) {
			value = value.substring(1, value.length() - 1);
		}
		return value;
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
