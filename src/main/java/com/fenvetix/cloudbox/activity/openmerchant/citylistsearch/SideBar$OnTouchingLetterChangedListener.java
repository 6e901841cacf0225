/*
 * SideBar uses this callback to report the index label that the finger is over.
 */
package com.fenvetix.cloudbox.activity.openmerchant.citylistsearch;

/**
 * 接口
 */
public interface SideBar$OnTouchingLetterChangedListener {
    public void onTouchingLetterChanged(String letter);
}
