/*
 * Called when a merchant info refresh has ended.
 */
package com.fenvetix.platform.activity.login;

public interface UserLoginManager$refreshMerchantInfoCallBack {

    void onMerchantInfoRefreshed();
}
