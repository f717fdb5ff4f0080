/*
 * Reads phone numbers and display names from the contacts provider and returns one name-number
 * pair per distinct display name.
 */
package com.telvara.tatalib.emoji;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.telvara.tatalib.drawable.TextPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ContactUtil {
	
	public static TextPair[] getPhoneContacts(Context context) {
		Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		String[] projection = { "data1", "display_name" };
		// Numbers are grouped by display name, so two contacts with the same name merge into one
		// entry.
		HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
		TextPair[] contacts = null;
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, projection, null,
					null, null);
			if (cursor == null) {
				return null;
			}
			// A null cursor, an empty result and any exception while reading all return null
			// rather than an empty array.
			if (cursor.getCount() <= 0) {
				return null;
			}
			while (cursor.moveToNext()) {
				String phoneNo = cursor.getString(cursor
						.getColumnIndex("data1"));
				String name = cursor.getString(cursor
						.getColumnIndex("display_name"));
				ArrayList<String> list = map.get(name);
				if (list == null) {
					list = new ArrayList<String>();
					list.add(phoneNo);
					map.put(name, list);
				} else {
					list.add(phoneNo);
				}
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Pairs come out in HashMap iteration order, not query order. second is the first number
		// seen for that name, so the rows (A,111) and (A,222) give A with 111.
		contacts = new TextPair[map.size()];
		Iterator<Map.Entry<String, ArrayList<String>>> iter = map.entrySet()
				.iterator();
		int i = 0;
		while (iter.hasNext()) {
			Map.Entry<String, ArrayList<String>> entry = iter.next();
			TextPair tp = new TextPair();
			tp.first = entry.getKey();
			String[] mobile = entry.getValue().toArray(new String[entry.getValue().size()]);
			if (StringUtils.isNotEmpty(mobile)) {
				tp.second = mobile[0];
			}
			contacts[i++] = tp;
		}
		return contacts;
	}
}
