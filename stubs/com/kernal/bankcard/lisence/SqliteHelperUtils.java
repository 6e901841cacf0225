/*
 * Stand-in for the OCR vendor's licence database helper (com.kernal.bankcard.lisence.SqliteHelperUtils):
 * a small SQLite helper over the given database; table old_lsc(_id, content) keeps an old
 * licence record. queryData returns the first row's content column, or null.
 */
package com.kernal.bankcard.lisence;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqliteHelperUtils extends SQLiteOpenHelper {

    public SqliteHelperUtils(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS old_lsc (_id INTEGER PRIMARY KEY, content TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    public String queryData(String sql, String[] selectionArgs) {
        String result = null;
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().rawQuery(sql, selectionArgs);
            if (cursor.moveToFirst() && cursor.getColumnCount() > 1) {
                result = cursor.getString(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
