package com.kernal.passport.sdk.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 证件识别页面栈，开始新的识别前结束上一次留下的页面
 */
public class AppManager {

	private static List<Activity> activities;

	public static void initialize() {
		if (activities == null) {
			activities = new ArrayList<Activity>();
		}
	}

	public static void addActivity(Activity activity) {
		initialize();
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public static void clearActivities() {
		if (activities == null) {
			return;
		}
		for (int i = 0; i < activities.size(); i++) {
			Activity activity = activities.get(i);
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
