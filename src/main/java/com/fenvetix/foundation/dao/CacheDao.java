/*
 * Stores string values by key in the t_cache table behind an in-memory map. The single instance
 * creates the table after BaseDao opens the database; save writes the map and then inserts or
 * updates the row, and read checks the map before querying the table, copying hits into the map.
 */
package com.fenvetix.foundation.dao;

import android.content.ContentValues;

import com.fenvetix.foundation.util.StringUtil;

import java.text.MessageFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.sqlcipher.Cursor;

/**
 * 提供对关于获取缓存表数据.
 * 
 * 
 */
public class CacheDao extends BaseDao {

    private final static String TABLE_NAME = "t_cache";
    private final static String COLUMN_KEY = "key";
    private final static String COLUMN_DATA = "cache_data";
    /**
     * Yields: create table if not exists t_cache (key TEXT PRIMARY KEY,cache_data Text).
     */
    private final static String createTableSql = MessageFormat.format("create table if not exists {0} ({1} TEXT PRIMARY KEY,{2} Text)",
            TABLE_NAME, COLUMN_KEY, COLUMN_DATA);
    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile CacheDao instance = null;

    private final Map<String, String> cache = new ConcurrentHashMap<String, String>();

    public static CacheDao getInstance() {
        if (instance == null) {
            synchronized (CacheDao.class) {
                if (instance == null) {
                    instance = new CacheDao();
                }
            }
        }
        return instance;
    }

    private CacheDao() {
        super();
        database.execSQL(createTableSql);
    }

    /**
     * 保存数据.
     * 
     * 
     */
    public synchronized boolean save(String key, String cacheData) {
        if (StringUtil.isEmpty(key) || StringUtil.isEmpty(cacheData)) {
            return false;
        }
        boolean result = false;
        // The map is updated before the database write, so read returns the new value even when
        // the write fails and save returns false.
        cache.put(key, cacheData);
        ContentValues contentValues = buildValues(key, cacheData);
        Cursor cursor = queryRow(key);
        try {
            if (!cursor.moveToFirst()) {
                result = insertRow(contentValues) != -1;
            } else {
                // The key is dropped from the values because it already selects the row; update
                // returns the changed row count, so 0 means failure.
                contentValues.remove(COLUMN_KEY);
                result = updateRow(key, contentValues) != 0;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 读取缓存数据.
     * 
     * 
     * @return 返回cacheNo代表没有缓存
     */
    public synchronized String read(String key, String cacheNo) {
        if (StringUtil.isEmpty(key)) {
            return cacheNo;
        }
        if (cache.containsKey(key)) {
            return cache.get(key);
        }
        Cursor cursor = queryRow(key);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                // Index 1 is cache_data: the query asks for all columns, which come in table order
                // key, cache_data.
                String result = cursor.getString(1);
                cache.put(key, result);
                return result;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached for an empty key or no row, so the caller's cacheNo doubles as the miss marker.
        return cacheNo;
    }

    /**
     * 插入行.
     * 
     * 
     */
    private synchronized long insertRow(ContentValues values) {
        return database.insert(TABLE_NAME, null, values);
    }

    /**
     * 更新行.
     * 
     * 
     */
    private synchronized int updateRow(String key, ContentValues values) {
        return database.update(TABLE_NAME, values, String.format("%s=?", COLUMN_KEY), new String[] { key });
    }

    /**
     * 查询行.
     * 
     * 
     */
    private synchronized Cursor queryRow(String key) {
        return database.query(TABLE_NAME, null, String.format("%s=?", COLUMN_KEY), new String[] { key }, null, null, null);
    }

    /**
     * 构建 values.
     * 
     * 
     */
    private static ContentValues buildValues(String key, String value) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_KEY, key);
        cv.put(COLUMN_DATA, value);
        return cv;
    }
}
