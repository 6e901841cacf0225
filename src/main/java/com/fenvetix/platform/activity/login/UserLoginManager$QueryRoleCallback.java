/*
 * Receives the merchant type and count from the role query.
 */
package com.fenvetix.platform.activity.login;

public interface UserLoginManager$QueryRoleCallback {

    void onRoleQueried(String type, int merchantCount);
}
