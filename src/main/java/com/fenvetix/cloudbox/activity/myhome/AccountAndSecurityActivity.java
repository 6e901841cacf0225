/*
 * Shows the account and security screen and adjusts its items to the logged-in user and merchant.
 * initPage binds the views, then refreshItems calls fillItems. fillItems reads merchant info and
 * the session user from ApplicationEx and sets visibility and labels from the pay-password,
 * question and gesture flags; onResume repeats that refresh. onViewClick sends each click to a
 * BusinessLauncher key or a confirmation dialog, using the user and merchantInfo left by the
 * latest refresh. Leaving the shop sends a delete-clerk request and refreshes merchant info before
 * finishing; logout goes through LoginUtil, from a dialog or after the logout page returns
 * RESULT_OK.
 */
package com.fenvetix.cloudbox.activity.myhome;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.fenvetix.cloudbox.R;
import com.fenvetix.foundation.net.Response;
import com.fenvetix.foundation.util.ToastUtil;
import com.fenvetix.platform.activity.AppBaseActivity;
import com.fenvetix.platform.activity.login.UserLoginManager;
import com.fenvetix.platform.activity.login.UserLoginManager$refreshMerchantInfoCallBack;
import com.fenvetix.platform.bean.MerchantInfo;
import com.fenvetix.platform.bean.User;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.common.LoginUtil;
import com.fenvetix.platform.launcher.BusinessLauncher;
import com.fenvetix.platform.net.LKLCallbackHandler;
import com.fenvetix.platform.net.LKLResponse;
import com.fenvetix.platform.net.LKLRequest;
import com.fenvetix.platform.request.CommonRequestFactory;
import com.fenvetix.ui.common.DialogUtil;
import com.fenvetix.ui.component.LabelItemView;
import com.fenvetix.ui.dialog.AlertDialog;

/**
 * 账号与安全页面
 */
public class AccountAndSecurityActivity extends AppBaseActivity {

    /**
     * Filled by fillItems on every refresh. The click handlers read user and merchantInfo, so
     * they see the data from the last refresh.
     */
    Context activityContext;
    User user;
    MerchantInfo merchantInfo;
    /**
     * Tags the logout page launched from item_logout. onActivityResult matches this value (0x87,
     * that is 135) to decide whether to finish logging out.
     */
    private final int requestCode = 0x87;

    @Override
    protected final void initPage() {
        // Binding must come before refreshItems, because fillItems writes straight to the bound
        // fields.
        activityContext = this;
        setContentView(R.layout.layout_account);
        bindViews();
        refreshItems();
    }



    private LabelItemView loginDeviceItem;//登录设备管理
    private LabelItemView exitShopItem;
    private LabelItemView loginPswItem;
    private LabelItemView payPswItem;
    private LabelItemView backPayItem;
    private LabelItemView questionItem;
    private LabelItemView gestureItem;
    private View paySection;
    private View otherSection;
    private Button logoutButton;

    @Override
    protected void onResume() {
        // Refreshing again here lets changes made on launched pages, such as setting a pay
        // password, a question or gestures, show when the user comes back.
        super.onResume();
        refreshItems();
    }

    private void refreshItems() {
        // Any exception from fillItems, such as a missing view or a null value, is printed and
        // dropped. Views updated before the throw keep their new state.
        try {
            fillItems();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every view is null-checked before a listener is set, so a layout lacking an item still
     * opens. fillItems does no such check, so there a missing view throws and is caught in
     * refreshItems.
     */
    private void bindViews(){
        loginDeviceItem = findViewById(R.id.item_login_device);
        exitShopItem = findViewById(R.id.item_exit_shop);
        loginPswItem = findViewById(R.id.item_login_psw);
        payPswItem = findViewById(R.id.item_pay_psw);
        backPayItem = findViewById(R.id.item_back_pay);
        questionItem = findViewById(R.id.item_question);
        gestureItem = findViewById(R.id.item_gesture_psw);
        logoutButton = findViewById(R.id.btn_login_out);
        paySection = findViewById(R.id.pay_type);
        otherSection = findViewById(R.id.other);

        if (exitShopItem != null) {
            exitShopItem.setOnClickListener(this);
        }
        if (loginPswItem != null) {
            loginPswItem.setOnClickListener(this);
        }
        if (payPswItem != null) {
            payPswItem.setOnClickListener(this);
        }
        if (backPayItem  != null) {
            backPayItem.setOnClickListener(this);
        }

        if (questionItem  != null) {
            questionItem.setOnClickListener(this);
        }
        if (gestureItem  != null) {
            gestureItem.setOnClickListener(this);
        }

        if (loginDeviceItem  != null) {
            loginDeviceItem.setOnClickListener(this);
        }

        if (logoutButton  != null) {
            logoutButton.setOnClickListener(this);
        }
        // The protocol and logout items are kept only as locals, because nothing outside click
        // routing touches them.
        LabelItemView itemProtocol =  findViewById(R.id.item_protocol);
        if (itemProtocol  != null) {
            itemProtocol.setOnClickListener(this);
        }
        LabelItemView itemLogout =  findViewById(R.id.item_logout);
        if (itemLogout  != null) {
            itemLogout.setOnClickListener(this);
        }


    }

    private void fillItems() {
        // Both are read again from ApplicationEx on every refresh, so the click handlers act on
        // the latest session state.
        merchantInfo = ApplicationEx.getInstance().getMerchantInfo();
        user = ApplicationEx.getInstance().getSession().getUser();
            // With a pay password set, the item offers changing it, and the pay section, back-pay
            // and question items appear. Without one, it offers setting it and those three are
            // hidden. The gesture and login-device items show in both cases.
            if (user.getTrsPasswordFlag()) {
                payPswItem.setVisibility(View.VISIBLE);
                payPswItem.setLeftText(getResources().getText(R.string.modify_pay_psw));
                backPayItem.setVisibility(View.VISIBLE);
                backPayItem.setVisibility(View.VISIBLE);
                paySection.setVisibility(View.VISIBLE);
                // The question label switches between modify and set by the same flag that
                // onViewClick uses to choose modifyquestion or setquestion.
                if (user.getQuestionFlag()) {
                    questionItem.setLeftTextRes(R.string.modify_question);
                }
                else {
                    questionItem.setLeftTextRes(R.string.set_question);
                }
                questionItem.setVisibility(View.VISIBLE);
                gestureItem.setVisibility(View.VISIBLE);
                loginDeviceItem.setVisibility(View.VISIBLE);
            }
            else {
                payPswItem.setVisibility(View.VISIBLE);
                payPswItem.setLeftText(getResources().getText(R.string.set_pay_psw));
                backPayItem.setVisibility(View.GONE);
                questionItem.setVisibility(View.GONE);
                backPayItem.setVisibility(View.GONE);
                paySection.setVisibility(View.GONE);
                gestureItem.setVisibility(View.VISIBLE);
                loginDeviceItem.setVisibility(View.VISIBLE);
            }
            // Exit-shop is offered only when the merchant type is "2". A null type throws and is
            // caught in refreshItems.
            if (merchantInfo.getType().equalsIgnoreCase("2")){
                exitShopItem.setVisibility(View.VISIBLE);
            } else{
                exitShopItem.setVisibility(View.GONE);
            }
            // Reads the gesture flag from the session user again rather than from the user field;
            // the right-hand text then reads enabled or not enabled.
            if (ApplicationEx.getInstance().getSession().getUser().hasGesturePassword()) {
                setGestureStatus("已开启");
            } else {
                setGestureStatus("未开启");
            }


    }

    private void setGestureStatus(String status) {
        // Sets the text and makes it visible in one step, so both callers in fillItems get a shown
        // status.
        gestureItem.setRightText(status);
        gestureItem.setRightTextVisibility(View.VISIBLE);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        // Each branch maps a view id to a launcher key or a dialog; ids with no case fall to
        // default and do nothing.
        switch (v.getId()) {

            // Picks the target by the same flag that chose the item's label in fillItems.
            case R.id.item_pay_psw:{
                //修改支付密码
                if (user.getTrsPasswordFlag()){
                    BusinessLauncher.getInstance().launch("modifypaypsw");
                }else{
                    //设置支付密码
                    BusinessLauncher.getInstance().launch("setpay");
                }
                break;
            }
            case R.id.item_question:{
                if (user.getQuestionFlag()) {
                    BusinessLauncher.getInstance().launch("modifyquestion");
                }
                else {
                    BusinessLauncher.getInstance().launch("setquestion");
                }
                break;
            }
            case R.id.btn_login_out: {

              showLogoutDialog();
            }
            break;
            case R.id.item_exit_shop: {
                showExitShopDialog();
            }
            break;
            case R.id.item_login_device:{
                //登录设备管理
                BusinessLauncher.getInstance().launch("loginDevice");
                break;
            }

            case R.id.item_login_psw:{
                //修改登录密码
                BusinessLauncher.getInstance().launch("modifyloginpsw");
                break;
            }
                //切换手势密码
            case R.id.item_gesture_psw:{
                //切换手势密码
                BusinessLauncher.getInstance().launch("gesturepsw");
                break;
            }
            case R.id.item_back_pay:{

                // Back-pay needs a security question. Without one, an alert offers to set it, and
                // only its second button (index 1) launches setquestion. The return ends the
                // handler the same way break would.
                if (!user.getQuestionFlag()) {
                    AlertDialog dialog = DialogUtil.createAlertDialog(getString(R.string.hint),
                            getString(R.string.unset_question_forbid_set_paypsw),
                            getString(R.string.cancel), getString(R.string.set_question), new AlertDialog.AlertDialogDelegate() {
                                @Override
                                public void onButtonClick(AlertDialog dialog, View view, int which) {
                                    super.onButtonClick(dialog, view, which);
                                    if (1 == which) {
                                        BusinessLauncher.getInstance().launch("setquestion");
                                    }
                                }
                            });
                    dialog.show( getSupportFragmentManager());
                    return;
                }

                else{

                    BusinessLauncher.getInstance().launch("backpay");
                }

                break;
            }
            case R.id.item_protocol :{
                //跳转到开通协议
                BusinessLauncher.getInstance().launchActivity(".activity.myhome.ProtocolAndPermission");
                break;
            }
            case R.id.item_logout:{
                // Launched for result with requestCode, so onActivityResult can finish the logout
                // once the page returns RESULT_OK.
                BusinessLauncher.getInstance().launchForResult(this,"logout", new Intent(), requestCode);
                break;
            }
            default:
                break;
        }
    }



    /**
     * 退出店铺确认对话框
     */
    private void showExitShopDialog() {
        // Button 0 only dismisses. Button 1 sends the delete-clerk request for the merchant id and
        // user id taken in the last fillItems.
        AlertDialog dataInfoDialog = new AlertDialog();
        dataInfoDialog.setMessage(getString(R.string.leaveShop));
        dataInfoDialog.setTitle(getString(R.string.hintShop));
        dataInfoDialog.setButtonTexts(new String[]{getString(R.string.relogin), getString(R.string.cancel_goback)});
        dataInfoDialog.setButtonColors(R.color.fenvetix_red, 0);
        dataInfoDialog.setDelegate(new AlertDialog.AlertDialogDelegate() {
            @Override
            public void onButtonClick(AlertDialog dialog, View v, int index) {
                super.onButtonClick(dialog, v, index);
                switch (index) {
                    case 0:
                        dialog.dismiss();
                        break;
                    case 1: {
                        LKLRequest request=CommonRequestFactory.createDeleteClerkRequest((merchantInfo.getMerchantId()),user.getUserId());
                        request.setCallback(new LKLCallbackHandler(AccountAndSecurityActivity.this)
                        {
                            @Override
                            protected void onSuccess(LKLResponse response, Response rawResponse) {
                                super.onSuccess(response, rawResponse);
                                // A null response, or any return code other than TS0000 (compared
                                // ignoring case), counts as failure; the dialog then stays open.
                                if (response == null||(!response.returnCode.equalsIgnoreCase("TS0000"))) {
                                    ToastUtil.showToast(AccountAndSecurityActivity.this,"退出店铺失败");
                                } else {
                                    // On success, merchant info is refreshed first. Only in its
                                    // callback is the dialog dismissed, a success toast shown and
                                    // the activity finished, so the stored merchant data is
                                    // current before the page closes.
                                    UserLoginManager.getInstance().refreshMerchantInfo(AccountAndSecurityActivity.this, new UserLoginManager$refreshMerchantInfoCallBack() {
                                        @Override
                                        public void onMerchantInfoRefreshed() {
                                            dialog.dismiss();
                                            ToastUtil.showToast(AccountAndSecurityActivity.this,"退出店铺成功");
                                            AccountAndSecurityActivity.this.finish();
                                        }
                                    });
                                }
                            }
                            @Override
                            protected void onComplete(boolean success, LKLResponse response, Response rawResponse, Throwable tr) {
                                super.onComplete(success, response, rawResponse, tr);

                            }
                        });
                        request.send();
                        break;
                    }
                    default:
                }
            }
        });
        dataInfoDialog.show(getSupportFragmentManager());
    }


    /**
     * 退出登录确认对话框
     */
    private void showLogoutDialog() {
        // Same button layout as the exit-shop dialog: index 0 dismisses, and index 1 dismisses and
        // then logs out through LoginUtil.
        AlertDialog dataInfoDialog = new AlertDialog();
        dataInfoDialog.setMessage(getString(R.string.logout));
        dataInfoDialog.setButtonTexts(new String[]{getString(R.string.relogin), getString(R.string.cancel_goback)});
        dataInfoDialog.setButtonColors(R.color.fenvetix_red, 0);
        dataInfoDialog.setDelegate(new AlertDialog.AlertDialogDelegate() {
            @Override
            public void onButtonClick(AlertDialog dialog, View v, int index) {
                super.onButtonClick(dialog, v, index);
                switch (index) {
                    case 0:
                        dialog.dismiss();
                        break;
                    case 1:
                        dialog.dismiss();
                        LoginUtil.logoutWithRequest(activityContext);
                        break;
                    default:
                }
            }

              });
        dataInfoDialog.show(getSupportFragmentManager());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the field, hence this.requestCode. Other request codes and results
        // other than RESULT_OK are ignored.
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                LoginUtil.logoutWithRequest(activityContext);
            }
        }
    }
}
