/*
 * Shows the wallet balance page with items for charging, transferring and transaction records.
 * initPage sets the layout and binds the items, and onViewClick turns each click into a
 * BusinessLauncher key.
 */
package com.fenvetix.cloudbox.activity.myhome;

import android.view.View;

import com.fenvetix.cloudbox.R;
import com.fenvetix.platform.activity.AppBaseActivity;
import com.fenvetix.platform.launcher.BusinessLauncher;
import com.fenvetix.ui.component.LabelItemView;

public class MyWalletActivity extends AppBaseActivity implements View.OnClickListener {


    @Override
    protected final void initPage() {
        setContentView(R.layout.activity_my_wallet);
        bindViews();
    }

    private LabelItemView chargeItem;
    private LabelItemView transferItem;
    private LabelItemView recordItem;

    private void bindViews(){
        // The title is set in code on navigationBar, which is inherited from AppBaseActivity.
        navigationBar.setTitle("钱包余额");
        chargeItem = (LabelItemView) findViewById(R.id.item_charge);
        transferItem = (LabelItemView) findViewById(R.id.item_transfer);
        recordItem = (LabelItemView) findViewById(R.id.item_record);

        // These calls use the found views directly, so the layout must contain all three ids.
        chargeItem.setOnClickListener(this);
        transferItem.setOnClickListener(this);
        recordItem.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(final View view) {
        super.onViewClick(view);
        // An id without a case falls through the switch and does nothing.
        switch (view.getId()){
            case R.id.item_charge:
                BusinessLauncher.getInstance().launch("walletCharge");
                break;
            case R.id.item_transfer:
                BusinessLauncher.getInstance().launch("walletTransfer");
                break;
            case R.id.item_record:
                BusinessLauncher.getInstance().launch("transRecord");
                break;
        }

    }
}
