/*
 * Orders BankName entries by orderStr, putting "@" before and "#" after every other key and
 * comparing the rest with String.compareTo.
 */
package com.fenvetix.cloudbox.activity.openmerchant.citylistsearch;

import java.util.Comparator;

/**
 * 根据拼音来排列银行列表里面的数据类
 */
public class PinyinComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		return compareByOrder((BankName) o1, (BankName) o2);
	}
	private static int compareByOrder(BankName city1, BankName city2) {
		// Equal keys, including two "@" or two "#", return 0 here, so the special cases below
		// never see a tie.
		if (city1.getOrderStr().equals(city2.getOrderStr())) {
			return 0;
		} else if (city1.getOrderStr().equals("@") || city2.getOrderStr().equals("#")) {
			return -1;
		} else if (city1.getOrderStr().equals("#") || city2.getOrderStr().equals("@")) {
			return 1;
		} else {
			return city1.getOrderStr().compareTo(city2.getOrderStr());
		}
	}
}
