/*
 * Public mutable settings with defaults: empty strings, discount 6.8f, and ten items from index 0.
 */
package com.ixneren.settings;

public final class AppSettings {

	public String title = "";
	public String subtitle = "";
	public String note = "";
	public String url = "";

	public float discount = 6.8f;
	
	public int maxItems = 10;
	public int startIndex = 0;
	
	public String token = "";
	
	public int retryCount = 0;
	
}
