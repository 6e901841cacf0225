package com.garrador.util;

/**
 * 字符串与数组的简单判断
 */
public class Validator {

	public static boolean isEqual(String a, String b) {
		if (a == null) {
			return b == null;
		}
		return a.equals(b);
	}

	public static boolean isNotEmpty(String value) {
		return value != null && value.length() > 0;
	}

	public static boolean containsInt(int[] values, int value) {
		if (values == null) {
			return false;
		}
		for (int i = 0; i < values.length; i++) {
			if (values[i] == value) {
				return true;
			}
		}
		return false;
	}
}
