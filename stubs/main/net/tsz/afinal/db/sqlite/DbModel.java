// Stand-in for the afinal library's DbModel (not served by any registry): one row of a query,
// column name to value.
package net.tsz.afinal.db.sqlite;

import java.util.HashMap;

public class DbModel {

	private final HashMap<String, Object> values = new HashMap<String, Object>();

	public void set(String column, Object value) {
		values.put(column, value);
	}

	public String getString(String column) {
		Object value = values.get(column);
		return value == null ? null : String.valueOf(value);
	}
}
