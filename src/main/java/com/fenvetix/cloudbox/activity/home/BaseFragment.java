/*
 * Base for the home tab fragments. It reports each resumed page to StatisticManager under a fixed
 * name, and keeps the fragment registered on the default EventBus from onStart to onStop. Repeated
 * clicks on the same view are filtered out before they reach onViewClick.
 */
package com.fenvetix.cloudbox.activity.home;

import android.support.v4.app.Fragment;
import android.view.View;

import com.fenvetix.platform.statistic.StatisticManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    private long lastClickTime = 0;
    private long lastClickViewId = 0;
    private static long clickInterval = 800;

    /***
     * 页面名字
     */
    private String currentName;
    /***
     * 页面名字列表
     */
    private final static Map<String, String> fragmentNames = new HashMap<String, String>();

    static {
        fragmentNames.put(HomeFragment.class.getSimpleName(), "HomeFragment");
        fragmentNames.put(RecordFragment.class.getSimpleName(), "RecordFragment");
        fragmentNames.put(UserFragment.class.getSimpleName(), "UserFragment");
    }

    @Override
    public void onResume() {
        currentName = getClass().getSimpleName();
        // A subclass not listed in fragmentNames is tracked with null, since get finds no entry.
        StatisticManager.getInstance().trackFragmentPage(fragmentNames.get(currentName));
        super.onResume();
    }

    @Override
    public void onStart() {
        // EventBus rejects a class with no @Subscribe method, and the empty onEvent below gives
        // every subclass one.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View v) {
        if (!isRapidClick(v)) {
            onViewClick(v);

        }
    }

    protected void onViewClick(View v) {
    }

    /***
     * 判断是否为快速点击
     */
    private boolean isRapidClick(View v) {
        // The time is updated even when a click is dropped, so the window restarts. Example:
        // clicks on one view at 0, 500 and 1000 ms let only the first through, because each gap is
        // under 800 ms.
        if (System.currentTimeMillis() - lastClickTime < clickInterval && lastClickViewId == v.getId()) {
            lastClickTime = System.currentTimeMillis();
            return true;
        } else {
            lastClickTime = System.currentTimeMillis();
            lastClickViewId = v.getId();
            return false;
        }
    }

    @Subscribe
    public void onEvent(Object event) {
    }


}
