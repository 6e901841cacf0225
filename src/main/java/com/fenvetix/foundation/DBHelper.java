package com.fenvetix.foundation;

import android.content.Context;
import android.content.SharedPreferences;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * 加密数据库帮助类: one SQLCipher database file shared by all DAOs. The DAOs create their own tables
 * ("create table if not exists"), so creating and upgrading the file itself needs no schema work.
 * The key is random, made once per install and kept in the app's private preferences.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "foundation.db";
    private static final int DATABASE_VERSION = 1;

    private static DBHelper instance;

    private final String key;
    private SQLiteDatabase database;

    private DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        SharedPreferences prefs = context.getSharedPreferences("foundation_db", Context.MODE_PRIVATE);
        String savedKey = prefs.getString("key", null);
        if (savedKey == null) {
            savedKey = new BigInteger(256, new SecureRandom()).toString(16);
            prefs.edit().putString("key", savedKey).commit();
        }
        key = savedKey;
    }

    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            SQLiteDatabase.loadLibs(appContext);
            instance = new DBHelper(appContext);
        }
        return instance;
    }

    /**
     * The open database; opened (and created) on first use, then shared.
     */
    public synchronized SQLiteDatabase openDatabase() {
        if (database == null || !database.isOpen()) {
            database = getWritableDatabase(key);
        }
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
