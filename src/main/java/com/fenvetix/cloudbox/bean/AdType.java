/*
 * Two constants, BUSINESS and URL_PAGE, naming the kinds of ad.
 */
package com.fenvetix.cloudbox.bean;

public enum AdType {
    BUSINESS,
    URL_PAGE;
}
