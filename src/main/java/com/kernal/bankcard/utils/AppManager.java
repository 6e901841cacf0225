package com.kernal.bankcard.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 识别流程中的Activity栈，结果页创建时关闭扫描页
 */
public class AppManager {

	private static AppManager instance;
	private static List<Activity> activities = new ArrayList<Activity>();

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public static void addActivity(Activity activity) {
		// 同一个页面只保留一次，已结束的页面先移出
		for (int i = activities.size() - 1; i >= 0; i--) {
			if (activities.get(i).isFinishing()) {
				activities.remove(i);
			}
		}
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	/**
	 * 结果页创建时结束栈中仍在运行的扫描页
	 */
	public static void onShowResultCreate() {
		for (int i = 0; i < activities.size(); i++) {
			Activity activity = activities.get(i);
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * 结果页创建完成后清空栈
	 */
	public static void afterShowResultCreate() {
		activities.clear();
	}
}
