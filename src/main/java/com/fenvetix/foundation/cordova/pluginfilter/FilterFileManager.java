/*
 * Builds whitelist entries from a JSON object: each object in its whiteList array becomes a
 * FilterEntry holding hosts, allow and deind strings.
 */
package com.fenvetix.foundation.cordova.pluginfilter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析白名单.
 * 
 *
 */
public class FilterFileManager {

	/**
	 * 读取白名单.
	 * 
	 * 
	 */
	public static List<FilterEntry> parseFile(JSONObject jo) {
		JSONArray ja = null;
		// Left null when the input or its whiteList array is missing, so callers can get null
		// rather than an empty list.
		ArrayList<FilterEntry> entrys = null;
		if (jo != null) {
			try {
				ja = jo.optJSONArray(FilterCharacterLable.whiteList.name());
				if (ja == null) {
					return entrys;
				} else {
					entrys = new ArrayList<FilterEntry>();
				}
				int length = ja.length();
				JSONObject temp = null;
				for (int i = 0; i < length; i++) {
					temp = ja.optJSONObject(i);
					if (temp != null) {
						FilterEntry entry = new FilterEntry();
						// strip JSON array brackets and quotes from the hosts value
						entry.setHosts(temp.optString(FilterCharacterLable.hosts
								.name()).replace("[", "").replace("]", "")
								.replaceAll("\"", "").replaceAll("\"", ""));

						String allow = temp.optString(FilterCharacterLable.allow
								.name());
						// A quoted wildcard, the three characters quote, star, quote, becomes a
						// bare *; other values are kept as read.
						if (allow.equals("\"*\"")) {
							allow = "*";
						}
						entry.setAllow(allow);

						String deind = temp.optString(FilterCharacterLable.deind
								.name());
						if (deind.equals("\"*\"")) {
							deind = "*";
						}
						entry.setDeind(deind);
						entrys.add(entry);
					}
				}
			} catch (Exception e) {
			}
		}
		return entrys;
	}
}
