package com.kernal.passport.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper 
{	
	/**
	 * All callers share this one private file, so key names must not collide between features.
	 */
	private static String prefsName = "config";//Shared Preferences保存的文件名
	private static SharedPreferences getSharedPrefs(Context context)
	{
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE); 
	}
	
	/**
	 * 保存数据
	 * @param context
	 * @param name
	 * @param value
	 * @return
	 */
	public static boolean saveInt(Context context, String name, int value)
	{
		SharedPreferences sp = getSharedPrefs(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(name, value);
		// commit() writes synchronously and returns false when the write fails.
		return editor.commit();
	}
	
	/**
	 * 读取数据
	 * @param context
	 * @param name
	 * @param defaultValue
	 * @return
	 */
	public static int readInt(Context context, String name, int defaultValue)
	{
		SharedPreferences sp = getSharedPrefs(context);
		// Returns defaultValue when the key is absent.
		int nRet = sp.getInt(name, defaultValue);
		return nRet;
	}
	
}
