/*
 * Keeps push messages in a local t_push table and tracks, for each message, a send flag, a receive
 * flag and an error text. A single lazily created instance creates the table when it is built.
 * insertPush then adds rows, and the mark and setErrorMsg methods update the rows matched by
 * pushId. The instance methods are synchronized, so writes from different threads run one at a
 * time.
 */
package com.fenvetix.cloudbox.dao;

import com.fenvetix.foundation.dao.BaseDao;
import com.fenvetix.foundation.util.StringUtil;

import org.json.JSONObject;

public class PushDao extends BaseDao
{
    private static PushDao instance;

    public static synchronized PushDao getInstance()
    {
        if (PushDao.instance == null)
            PushDao.instance = new PushDao();
        return PushDao.instance;
    }

    private PushDao()
    {
        // Runs once, on the first getInstance call; an existing table and its rows are left as
        // they are.
        this.database.execSQL("create table if not exists t_push(_id integer primary key autoincrement,pushId text,isSend text,isReceive text,errorMsg text,title text,alert text)");
    }

    public final synchronized void insertPush(JSONObject jsonObject)
    {
        String pushId = jsonObject.optString("id");
        String title = jsonObject.optString("title", "");
        String alert = jsonObject.optString("alert", "");
        // Messages without an id are dropped, because later updates find rows by pushId. New rows
        // start with both flags set to n, and a missing title or alert is stored as an empty
        // string.
        if (StringUtil.isEmpty(pushId))
            return;
        this.database.execSQL("insert or ignore into t_push(pushId,isSend,isReceive,title,alert) values(?,?,?,?,?)", new String[]{pushId, "n", "n", title, alert});
    }

    public final synchronized void markSent(String pushId)
    {
        // Updates every row with this pushId; an unknown id changes nothing.
        this.database.execSQL("update t_push set isSend='y' where pushId=?", new String[]{pushId});
    }

    public final synchronized void markReceived(String pushId)
    {
        this.database.execSQL("update t_push set isReceive='y' where pushId=?", new String[]{pushId});
    }

    public final synchronized void setErrorMsg(String errorMsg, String pushId)
    {
        this.database.execSQL("update t_push set errorMsg=? where pushId=?", new String[]{errorMsg, pushId});
    }
}
