package com.galsanex.treefinancetools;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsanex.treefinancetools.pojo.CCookie;

import java.io.File;
import java.util.ArrayList;

public class CookieUtils {

    // 系统WebView的cookie数据库位置（新旧版本）
    private static final String[] COOKIE_DB_PATHS = {"app_webview/Default/Cookies", "app_webview/Cookies"};

    /**
     * 读取WebView cookie数据库中的全部cookie，数据库不存在时返回空列表
     */
    public static ArrayList<CCookie> getAllCookieFromDB(Context context) {
        ArrayList<CCookie> cookies = new ArrayList<CCookie>();
        File dataDir = new File(context.getApplicationInfo().dataDir);
        File dbFile = null;
        for (String path : COOKIE_DB_PATHS) {
            File f = new File(dataDir, path);
            if (f.isFile()) {
                dbFile = f;
                break;
            }
        }
        if (dbFile == null) {
            return cookies;
        }
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            cursor = db.rawQuery("SELECT name, value, host_key, path FROM cookies", null);
            while (cursor.moveToNext()) {
                cookies.add(new CCookie(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3)));
            }
        } catch (Exception e) {
            LogUtil.e("read cookie db failed: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return cookies;
    }
}
