package com.fenvetix.cloudbox.activity.home;

import android.view.View;

import com.fenvetix.platform.launcher.BusinessLauncher;

class HomeFragment$1$1 implements View.OnClickListener {
    final HomeFragment$1 outerHandler;

    HomeFragment$1$1(HomeFragment$1 handler) {
        outerHandler = handler;
    }

    @Override
    public void onClick(View view) {
        // Tapping the withdraw label while a balance is shown opens drawing money.
        BusinessLauncher.getInstance().launch("drawingMoney");
    }
}
