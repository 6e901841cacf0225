/*
 * Reads the display name and phone number from a contact URI returned by a picker and returns them
 * in a Bundle under name and mobileNo. Either value is null when the query returns no row, when
 * the column is absent, or when the cell is null. The cursor is closed whenever the query returned
 * one.
 */
package com.velrorio.lklcreditsdk.Utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

public class LinkmanUtil {

    /**
     * 获取联系人信息
     */
    public static Bundle getLinkMan(Activity activity, Intent data) {
        // data must be non-null, because a null Intent throws before any query runs.
        Uri contactData = data.getData();
        Cursor cursor = activity.getContentResolver().query(contactData, null, null, null, null);
        // moveToFirst is called only on a non-null cursor. With no row, both indexes become -1 and
        // both reads are skipped.
        boolean hasRow = cursor != null && cursor.moveToFirst();

        String name = null;
        String mobileNo = null;

        try {
            int idx_name = hasRow ? cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME) : -1;
            int idx_phone = hasRow ? cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER) : -1;
            // The bounds and null checks cover a URI whose rows lack the requested column.
            if (idx_name >= 0 && idx_name < cursor.getColumnCount() && !cursor.isNull(idx_name)) {
                // All spaces are removed from the name, so "Li Lei" becomes "LiLei".
                name = cursor.getString(idx_name).replace(" ", "");
            }
            //获取指定的某一列内容
            if (idx_phone >= 0 && idx_phone < cursor.getColumnCount() && !cursor.isNull(idx_phone)) {
                // The number is trimmed, then its spaces and dashes are removed. For example, "
                // 138-0013 8000 " becomes "13800138000".
                mobileNo = cursor.getString(idx_phone).trim().replace(" ", "").replace("-", "");
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        Bundle linkmanBundle = new Bundle();
        linkmanBundle.putString("name", name);
        linkmanBundle.putString("mobileNo", mobileNo);

        return linkmanBundle;
    }
}
