/*
 * Twelve serializable constants naming kinds of content, such as URI, TEL, WIFI and ISBN.
 */
package com.fenvetix.cloudbox.activity.zxingpager;

import java.io.Serializable;

public enum ScannerEnum implements Serializable {
	ADDRESSBOOK,
	EMAIL_ADDRESS,
	PRODUCT,
	URI,
	TEXT,
	GEO,
	TEL,
	SMS,
	CALENDAR,
	WIFI,
	ISBN,
	VIN
}
