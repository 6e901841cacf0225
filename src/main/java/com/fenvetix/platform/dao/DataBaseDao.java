package com.fenvetix.platform.dao;

import com.fenvetix.foundation.dao.BaseDao;

import net.sqlcipher.Cursor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Raw SQL on the app database for the web layer (DBPlugin). The statement comes from the page;
 * its values are bound from args.
 */
public class DataBaseDao extends BaseDao {

    public synchronized void execSQL(String sql, String[] args) {
        database.execSQL(sql, args);
    }

    /**
     * Appends the rows as a JSON array of objects (column name to text value) to message.
     */
    public synchronized void query(String sql, String[] args, StringBuilder message) {
        JSONArray rows = new JSONArray();
        Cursor cursor = database.rawQuery(sql, args);
        try {
            if (cursor != null) {
                int columns = cursor.getColumnCount();
                while (cursor.moveToNext()) {
                    JSONObject row = new JSONObject();
                    for (int i = 0; i < columns; i++) {
                        row.put(cursor.getColumnName(i), cursor.isNull(i) ? JSONObject.NULL : cursor.getString(i));
                    }
                    rows.put(row);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        message.append(rows.toString());
    }
}
