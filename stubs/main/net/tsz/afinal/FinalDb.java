// Stand-in for the afinal library's FinalDb (not served by any registry): opens (or creates) the
// app's SQLite database of the given name and runs the caller's SQL on it.
package net.tsz.afinal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.tsz.afinal.db.sqlite.DbModel;

import java.util.ArrayList;
import java.util.List;

public class FinalDb {

	private final SQLiteDatabase db;

	private FinalDb(SQLiteDatabase db) {
		this.db = db;
	}

	public static FinalDb create(Context context, String dbName) {
		return new FinalDb(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
	}

	public List<DbModel> findDbModelListBySQL(String sql) {
		List<DbModel> rows = new ArrayList<DbModel>();
		try (Cursor cursor = db.rawQuery(sql, null)) {
			while (cursor.moveToNext()) {
				DbModel row = new DbModel();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					row.set(cursor.getColumnName(i), cursor.getString(i));
				}
				rows.add(row);
			}
		}
		return rows;
	}
}
