/*
 * Base for data-access classes: its constructor takes the application singleton as context and
 * opens the SQLCipher database through DBHelper, leaving it in the protected field for subclasses.
 */
package com.fenvetix.foundation.dao;

import android.content.Context;

import com.fenvetix.foundation.DBHelper;
import com.fenvetix.foundation.LibApplicationEx;
import com.fenvetix.foundation.util.LogUtil;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Dao类的基类.
 * 
 * 
 */
public abstract class BaseDao {
    private Context context;
    protected SQLiteDatabase database;

    /**
     * 默认构造函数.
     * 
     * 
     */
    public BaseDao() {
        // If opening fails the exception is rethrown with its original cause.
        try {
            context = LibApplicationEx.getInstance();
            if (database == null) {
                database = DBHelper.getInstance(context).openDatabase();
            }
        } catch (Exception e) {
            e.toString();
            LogUtil.logEmpty();
            // Construction fails outright, so no subclass instance exists without an open
            // database.
            throw new IllegalStateException("Failed to open database", e);
        }
    }
}
