/*
 * Applies query replies to HomeFragment's views and chooses the branch by msg.what. Codes 1, 3 and
 * 5 carry merchant, withdrawal and transaction data in msg.obj. Codes 2, 4 and 6 mark the matching
 * failure and show an empty or retry panel instead. Codes 11 and 12 do the same for the
 * instant-withdrawal account. Codes 13 and 14 re-run HomeFragment.refreshPagerForState, and code
 * 15 opens the privacy dialog. Unknown codes are ignored.
 */
package com.fenvetix.cloudbox.activity.home;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.View;

import com.fenvetix.cloudbox.activity.home.homerequest.HomeRequestManager;
import com.fenvetix.cloudbox.bean.HomeTransactions;
import com.fenvetix.cloudbox.bean.HomeWithdrawals;
import com.fenvetix.cloudbox.common.LKLPrivacyProtocolManager;
import com.fenvetix.platform.bean.MerchantInfo;
import com.fenvetix.platform.dao.UserDao;

import org.json.JSONObject;

/**
 * Reads and writes HomeFragment's package-private view fields directly through outerFragment.
 */
class HomeFragment$ReplyHandler extends Handler {
    final HomeFragment outerFragment;

    HomeFragment$ReplyHandler(HomeFragment fragment) {
        outerFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Merchant info: the pager is rebuilt first for the stored merchantState.
            // showMerchantState then picks the visible panel and starts the follow-up queries.
            case 1://商户信息
                MerchantInfo merchantInfo = (MerchantInfo) msg.obj;
                //刷新
                outerFragment.refreshPagerForState(outerFragment.merchantState);
                //商户状态
                outerFragment.showMerchantState(merchantInfo);
                return;
            case 2://商户异常
                // Only the no-merchant panel stays visible.
                outerFragment.noMerchantLayout.setVisibility(View.VISIBLE);
                outerFragment.noRoleLayout.setVisibility(View.GONE);
                outerFragment.merchantReviewLayout.setVisibility(View.GONE);
                outerFragment.bannerPager.setVisibility(View.GONE);
                return;
            case 3://提款信息
                String balance = "0.00";
                HomeWithdrawals withdrawals = (HomeWithdrawals) msg.obj;
                // The withdrawal panel replaces both the empty panel and the activation panel, and
                // the label gains the tap-to-withdraw action.
                outerFragment.withdrawEmptyLayout.setVisibility(View.GONE);
                outerFragment.withdrawalLayout.setVisibility(View.VISIBLE);
                outerFragment.activateLayout.setVisibility(View.GONE);
                outerFragment.withdrawLabel.setRightText("立即提款");
                outerFragment.withdrawLabel.setRightTextVisibility(View.VISIBLE);
                outerFragment.withdrawLabel.setOnClickListener(new HomeFragment$ReplyHandler$WithdrawClickListener(this));
                // A null balance and the literal text "null" both keep the default, so "null"
                // displays as 0.00.
                if (!"null".equals(withdrawals.getBalance()) && withdrawals.getBalance() != null)
                    balance = withdrawals.getBalance();
                outerFragment.balanceText.setText(balance);
                return;
            // The withdrawal query failed: the empty panel replaces the withdrawal and activation
            // panels.
            case 4://提款异常
                outerFragment.withdrawEmptyLayout.setVisibility(View.VISIBLE);
                outerFragment.withdrawalLayout.setVisibility(View.GONE);
                outerFragment.activateLayout.setVisibility(View.GONE);
                return;
            case 5://流水信息
                String amount = "0.00";
                String count = "0";
                HomeTransactions homeTransactions = (HomeTransactions) msg.obj;
                outerFragment.transactionEmptyLayout.setVisibility(View.GONE);
                outerFragment.transactionSummaryLayout.setVisibility(View.VISIBLE);
                // A null transactions object keeps both defaults, so the card shows amount 0.00
                // and count 0.
                if (homeTransactions != null) {
                    amount = homeTransactions.getTranAmount();
                    count = homeTransactions.getCount();
                }
                outerFragment.todayAmountText.setText(amount);
                // The text before the count is five characters long, so the span starts at index
                // 5. With count "12" it covers indices 5 to 7, which styles only the number.
                SpannableString countText = new SpannableString("今日收款 " + count + " 笔 ");
                countText.setSpan(new HomeFragment$Clickable(outerFragment), 5, 5 + count.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                outerFragment.todayIncomeLabel.setLeftText(countText);
                return;
            // The transaction query failed: the empty panel takes the place of the summary.
            case 6://流水异常
                outerFragment.transactionEmptyLayout.setVisibility(View.VISIBLE);
                outerFragment.transactionSummaryLayout.setVisibility(View.GONE);
                return;
            case 11://查询账户
                JSONObject obj = (JSONObject) msg.obj;
            // Status 1 means the account is open. The flag is stored in UserDao, where it later
            // decides between queryD0Balance and queryD0Info, and the balance is fetched at once.
            if ("1".equals(obj.optString("Status"))) {
                UserDao.getInstance().setD0Status("1");
                Log.e("商户已开通D0,查询DO余额--->>>", "queryD0Banlance2");
                HomeRequestManager.getInstance().queryD0Balance(outerFragment.homeActivity, outerFragment.handler);
                return;
            }
            // Statuses 0 and 2 show the activation panel with an enabled button that opens the
            // increase business, and hide the withdraw label's right-hand action.
            if (("0".equals(obj.optString("Status"))) || ("2".equals(obj.optString("Status")))) {
                outerFragment.withdrawEmptyLayout.setVisibility(View.GONE);
                outerFragment.withdrawalLayout.setVisibility(View.GONE);
                outerFragment.activateLayout.setVisibility(View.VISIBLE);
                outerFragment.increaseButton.setText("开通立即提款服务");
                outerFragment.activateHintText.setText("需要立即提款,请先申请开通");
                outerFragment.increaseButton.setEnabled(true);
                outerFragment.withdrawLabel.setRightText("");
                outerFragment.withdrawLabel.setRightTextVisibility(View.GONE);
                outerFragment.increaseButton.setOnClickListener(new HomeFragment$ReplyHandler$IncreaseClickListener(this));
                return;
            }
            // Any other status, including a missing Status field, shows the same panel with the
            // button disabled and a pending-review hint. No click listener is attached in this
            // branch.
            outerFragment.withdrawEmptyLayout.setVisibility(View.GONE);
            outerFragment.withdrawalLayout.setVisibility(View.GONE);
            outerFragment.activateLayout.setVisibility(View.VISIBLE);
            outerFragment.increaseButton.setText("开通立即提款服务");
            outerFragment.activateHintText.setText("开通\"立即提款\",服务审核中");
            outerFragment.increaseButton.setEnabled(false);
            outerFragment.withdrawLabel.setRightText("");
            outerFragment.withdrawLabel.setRightTextVisibility(View.GONE);
            return;
            // The account query failed: the withdrawal empty panel is shown instead.
            case 12://账户异常
                    outerFragment.withdrawEmptyLayout.setVisibility(View.VISIBLE);
                    outerFragment.withdrawalLayout.setVisibility(View.GONE);
                    outerFragment.activateLayout.setVisibility(View.GONE);
                    return;
            case 13: //刷新服务
            	// The new state is stored in the fragment before the refresh, so later
            	// showMerchantState calls and code 14 see it.
            	outerFragment.merchantState = (Integer)msg.obj;
            	outerFragment.refreshPagerForState(outerFragment.merchantState);
            	return;
            case 14:
            	// Re-applies the stored state without changing it.
            	outerFragment.refreshPagerForState(outerFragment.merchantState);
            	return;
            case 15: //签署隐私协议
        		// Shows the privacy-protocol dialog over the home activity.
        		LKLPrivacyProtocolManager.getInstance().showDialog(outerFragment.homeActivity);
            	return;
            default:
                break;
        }
    }
}
