/*
 * Opens the drawingMoney business when the withdraw label is tapped. HomeFragment$ReplyHandler
 * installs this listener when a withdrawal-info reply (message 3) arrives.
 */
package com.fenvetix.cloudbox.activity.home;

import android.view.View;

import com.fenvetix.platform.launcher.BusinessLauncher;

class HomeFragment$ReplyHandler$WithdrawClickListener implements View.OnClickListener {
    final HomeFragment$ReplyHandler outerHandler;

    HomeFragment$ReplyHandler$WithdrawClickListener(HomeFragment$ReplyHandler handler) {
        outerHandler = handler;
    }

    @Override
    public void onClick(View view) {
        BusinessLauncher.getInstance().launch("drawingMoney");
    }
}
