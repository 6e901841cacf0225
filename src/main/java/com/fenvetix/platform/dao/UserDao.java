package com.fenvetix.platform.dao;

import android.content.ContentValues;

import com.fenvetix.foundation.dao.BaseDao;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.bean.User;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.common.LklPreferences;

import net.sqlcipher.Cursor;

import org.json.JSONObject;

/**
 * Saved users, one row per mobile. The row flagged is_login=1 is the saved login user that the
 * app logs in again at start; the gesture password and D0 status stay with the mobile across
 * logouts.
 */
public class UserDao extends BaseDao {

    private static final String TABLE_NAME = "t_user";
    private static volatile UserDao instance;

    public static UserDao getInstance() {
        if (instance == null) {
            synchronized (UserDao.class) {
                if (instance == null) {
                    instance = new UserDao();
                }
            }
        }
        return instance;
    }

    private UserDao() {
        super();
        database.execSQL("create table if not exists t_user(mobile TEXT PRIMARY KEY,user_data TEXT,gesture_password TEXT,is_login INTEGER,d0_status TEXT)");
    }

    /**
     * Saves the user as the login user; any other saved user stops being the login user.
     */
    public synchronized void saveUser(User user) {
        if (user == null || StringUtil.isEmpty(user.getMobile())) {
            return;
        }
        database.execSQL("update t_user set is_login=0");
        ContentValues values = new ContentValues();
        values.put("user_data", user.toJson().toString());
        values.put("gesture_password", user.getGesturePassword());
        values.put("is_login", 1);
        int updated = database.update(TABLE_NAME, values, "mobile=?", new String[]{user.getMobile()});
        if (updated == 0) {
            values.put("mobile", user.getMobile());
            database.insert(TABLE_NAME, null, values);
        }
    }

    /**
     * The saved login user with its gesture password, or null when nobody is logged in.
     */
    public synchronized User getLoginUser() {
        Cursor cursor = database.rawQuery("select user_data,gesture_password from t_user where is_login=1", null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                User user = new User(new JSONObject(cursor.getString(0)));
                user.setGesturePassword(cursor.getString(1));
                return user;
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public boolean hasLoginUser() {
        return getLoginUser() != null;
    }

    /**
     * The session user when it has a mobile, else the saved login user, else an empty user.
     */
    public User getCurrentUser() {
        User user = ApplicationEx.getInstance().getSession().getUser();
        if (user != null && StringUtil.isNotEmpty(user.getMobile())) {
            return user;
        }
        user = getLoginUser();
        return user != null ? user : new User();
    }

    public synchronized String getGesturePassword(String mobile) {
        return queryColumn("gesture_password", mobile);
    }

    /**
     * Drops the login flag; the rows (gesture password, D0 status) stay.
     */
    public synchronized void clearLoginUser() {
        if (database != null) {
            database.execSQL("update t_user set is_login=0");
        }
    }

    public boolean isFingerprintLogin() {
        return LklPreferences.getInstance().getBooleanFlag("fingerprint_login");
    }

    public synchronized String getD0Status() {
        return queryColumn("d0_status", getCurrentUser().getMobile());
    }

    public synchronized void setD0Status(String status) {
        database.execSQL("update t_user set d0_status=? where mobile=?",
                new Object[]{status, getCurrentUser().getMobile()});
    }

    private String queryColumn(String column, String mobile) {
        Cursor cursor = database.rawQuery("select " + column + " from t_user where mobile=?", new String[]{mobile == null ? "" : mobile});
        try {
            if (cursor != null && cursor.moveToFirst()) {
                String value = cursor.getString(0);
                return value == null ? "" : value;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }
}
