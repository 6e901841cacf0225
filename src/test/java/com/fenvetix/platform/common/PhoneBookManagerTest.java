package com.fenvetix.platform.common;

import com.fenvetix.cloudbox.TestSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

/** Contact name lookup by number, and the number of a picked contact (chooser when it has several). */
@RunWith(RobolectricTestRunner.class)
public class PhoneBookManagerTest {
    /** contact id, name, number */
    private static final String[][] PHONES = {
            {"1", "张三", "13800000001"},
            {"2", "李四", "138 0000 0002"}, {"2", "李四", "13900000002"},
            {"3", "王五", "010-12345"},
    };

    private Activity host;
    private String name;
    private String number;

    /** The contacts provider, over the rows above. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String path = uri.getPath();
            if (path.startsWith("/contacts/")) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID});
                c.addRow(new Object[]{ContentUris.parseId(uri)});
                return c;
            }
            MatrixCursor c = new MatrixCursor(projection);
            for (String[] row : PHONES) {
                boolean match = path.startsWith("/phone_lookup/")
                        ? row[2].equals(uri.getLastPathSegment()) && row[2].equals(args[0])
                        : selection.equals(ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + row[0]);
                if (match) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        values[i] = projection[i].equals(ContactsContract.Contacts.DISPLAY_NAME) ? row[1] : row[2];
                    }
                    c.addRow(values);
                }
            }
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        TestSession.fresh();
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void nameByNumber() {
        assertEquals("张三", PhoneBookManager.getContactNameByNumber(host, "13800000001"));
        assertEquals("", PhoneBookManager.getContactNameByNumber(host, "13700000000"));
    }

    /** One number: given at once; several: the user chooses one; none valid: a toast and an empty number. */
    @Test
    public void numberOfPickedContact() {
        pick(1, true);
        assertEquals("张三", name);
        assertEquals("13800000001", number);

        pick(2, true);
        assertNull(number);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = chooser.getListView();
        assertEquals(new HashSet<>(Arrays.asList("138 0000 0002", "13900000002")),
                new HashSet<>(Arrays.asList(list.getAdapter().getItem(0), list.getAdapter().getItem(1))));
        Object second = list.getAdapter().getItem(1);
        assertTrue(list.performItemClick(list.getChildAt(1), 1, 1));
        ShadowLooper.idleMainLooper();
        assertEquals("李四", name);
        assertEquals(second, number);

        pick(3, true);
        assertEquals("王五", name);
        assertEquals("", number);
        assertEquals("手机号码有误,格式不正确", ShadowToast.getTextOfLatestToast());
        pick(3, false);
        assertEquals("010-12345", number);
    }

    private void pick(long contactId, boolean needValid) {
        name = null;
        number = null;
        PhoneBookManager.resolveContactPhone(host, needValid,
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId),
                new PhoneBookManager.OnPhoneNumberSelectedListener() {
                    @Override
                    public void onPhoneNumberSelected(String n, String num) {
                        name = n;
                        number = num;
                    }
                });
    }
}
