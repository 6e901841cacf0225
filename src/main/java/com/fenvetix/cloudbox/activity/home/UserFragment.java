package com.fenvetix.cloudbox.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.cloudbox.R;
import com.fenvetix.cloudbox.activity.HomeActivity;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.bean.User;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.launcher.BusinessLauncher;
import com.fenvetix.ui.component.NavigationBar;

/**
 * "我" tab: shows the logged-in mobile number and opens the personal pages (wallet, account and
 * security, about). A red mark shows while HomeActivity reports unread messages.
 */
public class UserFragment extends BaseFragment {

    private HomeActivity homeActivity;
    private View rootView;
    private NavigationBar navigationBar;
    private TextView mobileText;
    private ImageView newMessageImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeActivity = (HomeActivity) getActivity();
        rootView = inflater.inflate(R.layout.fragment_user, null);
        mobileText = (TextView) rootView.findViewById(R.id.user_mobile);
        newMessageImage = (ImageView) rootView.findViewById(R.id.user_new_message);
        rootView.findViewById(R.id.user_item_wallet).setOnClickListener(this);
        rootView.findViewById(R.id.user_item_account).setOnClickListener(this);
        rootView.findViewById(R.id.user_item_about).setOnClickListener(this);
        // The shared bar still carries the last tab's settings, so it is set up on every view
        // creation, i.e. each time this tab is shown.
        setNavigationTheme(homeActivity.hasNotification);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    /**
     * Sets the shared navigation bar for this tab and shows or hides the unread-message mark.
     */
    public final void setNavigationTheme(boolean hasNotification) {
        navigationBar = homeActivity.getNavigationBar();
        navigationBar.setTitle("我");
        navigationBar.setBackVisibility(View.GONE);
        navigationBar.setRightVisibility(View.GONE);
        if (newMessageImage != null) {
            newMessageImage.setVisibility(hasNotification ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the mobile number with its middle four digits hidden, e.g. 138****5678.
     */
    private void showUser() {
        User user = ApplicationEx.getInstance().getSession().getUser();
        String mobile = user == null ? "" : user.getMobile();
        if (StringUtil.isValidString(mobile) && mobile.length() == 11) {
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        mobileText.setText(mobile == null ? "" : mobile);
    }

    @Override
    protected final void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.user_item_wallet:
                BusinessLauncher.getInstance().launchActivity(".activity.myhome.Wallet");
                break;
            case R.id.user_item_account:
                BusinessLauncher.getInstance().launch("accountandsecurity");
                break;
            case R.id.user_item_about:
                BusinessLauncher.getInstance().launchActivity(".activity.myhome.AboutApp");
                break;
            default:
                break;
        }
    }
}
