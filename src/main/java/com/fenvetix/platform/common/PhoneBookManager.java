/*
 * Looks up contacts through the Android contacts provider. getContactNameByNumber maps a phone
 * number to a display name. resolveContactPhone turns a picked contact URI into a name and a
 * number and hands them to a callback. It reads the contact id, queries every phone row for that
 * id and removes duplicate numbers. It then calls the listener directly for zero or one number, or
 * shows a choice dialog when there are several.
 */
package com.fenvetix.platform.common;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.fenvetix.foundation.util.FileUtil;
import com.fenvetix.foundation.util.PhoneNumberUtil;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.foundation.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhoneBookManager {

	/**
	 * 由手机号码获得姓名
	 */
	public static String getContactNameByNumber(Context context, String number) {
		// Stays empty when the provider returns no cursor or no row matches, so callers get ""
		// rather than null in those cases.
		String contactName = "";
		ContentResolver cr = context.getContentResolver();
		// 要查询的字段
		String[] projection = new String[] {
				// 联系人
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				// 号码
				ContactsContract.PhoneLookup.NUMBER };
		// The number is URL-encoded into the filter URI path and is also bound as the selection
		// argument for the NUMBER column.
		Cursor cursor = cr.query(Uri.withAppendedPath(
				ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(number)), projection,
				ContactsContract.PhoneLookup.NUMBER + "=?",
				new String[] { number }, null);
		// A null cursor and an empty result both leave through this early exit.
		if (cursor == null || cursor.getCount() == 0) {
			FileUtil.closeQuietly(cursor);
			return contactName;
		}
		// Each row overwrites contactName, so when several rows match, the last row's name is
		// returned.
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			int nameIdx = cursor
					.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
			contactName = cursor.getString(nameIdx);
		}
		cursor.close();
		return contactName;
	}

	/**
	 * 获取联系人姓名,号码
	 */
	public static void resolveContactPhone(Context context,
			boolean isNeedValid, Uri uri,
			final OnPhoneNumberSelectedListener listener) {

		// Becomes true when any number fails validation; it only triggers the format toast when no
		// valid number is left.
		boolean isValid = false;
		ContentResolver resolver = context.getContentResolver();
		// The URI must point at a row with an _ID column, such as a contact picker result;
		// otherwise getColumnIndexOrThrow throws IllegalArgumentException.
		final Cursor cursor = resolver.query(uri, null, null, null, null);
		if (cursor == null || cursor.getCount() <= 0) {
			FileUtil.closeQuietly(cursor);
			return;
		}

		cursor.moveToFirst();
		int idColumn = cursor
				.getColumnIndexOrThrow(ContactsContract.Contacts._ID);
		String contactId = cursor.getString(idColumn);
		String[] projection = new String[] {
				ContactsContract.CommonDataKinds.Phone.NUMBER,
				ContactsContract.Contacts.DISPLAY_NAME };
		Cursor phones = resolver.query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
				ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="
						+ contactId, null, null);

		// A HashSet drops numbers stored twice, so the dialog order follows hash iteration rather
		// than the provider's row order.
		final Set<String> set = new HashSet<String>();
		String contactName = "";
		while (phones.moveToNext()) {
			String phoneNumber = phones.getString(0);
			// The name is re-read from every phone row, so the last row's name is kept; it stays
			// "" when the contact has no phone rows.
			contactName = phones.getString(1);
			if (isNeedValid) {
				if (StringUtil.isValidString(phoneNumber)
						&& PhoneNumberUtil.isValidPhoneNumber(StringUtil
								.removeSeparators(phoneNumber))) {
					set.add(phoneNumber);
				} else {
					isValid = true;
				}
			} else {
				set.add(phoneNumber);
			}
		}
		phones.close();

		final List<String> list = new ArrayList<String>(set);
		// With no usable number the listener is still called, with an empty number, so callers
		// must handle "".
		if (list.size() == 0) {
			if (isValid)
				ToastUtil.showToast(context, "手机号码有误,格式不正确");
			listener.onPhoneNumberSelected(contactName, "");
		}
		// The three size checks are separate ifs but exclude each other, so exactly one path runs.
		if (list.size() == 1)
			listener.onPhoneNumberSelected(contactName, list.get(0));

		if (list.size() > 1) {
			// A final copy is needed because the anonymous click listener captures it.
			final String selectedName = contactName;
			String[] items = list.toArray(new String[list.size()]);
			AlertDialog.Builder builder = new AlertDialog.Builder(context)
					.setTitle("请选择号码：").setItems(items,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The items array was built from the same list, so which
									// indexes the list entry that was shown.
									listener.onPhoneNumberSelected(
											selectedName, list.get(which));
								}
							});
			// Cancelling never calls the listener, so the caller gets no callback in that case.
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		}
		// The picked-contact cursor stays open until here, including while the dialog path runs.
		cursor.close();
	}

	public interface OnPhoneNumberSelectedListener {
		void onPhoneNumberSelected(String name, String number);
	}
}
