/*
 * Stand-in for the PullToRefresh library's PullToRefreshWebView as customised by the GFD agent
 * SDK: the refreshable view is the Cordova SystemWebView; a pull may start when the page is
 * scrolled to the top.
 */
package com.galsanex.gfdagent.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import com.galsanex.cordova.engine.SystemWebView;

public class PullToRefreshWebView extends PullToRefreshBase<SystemWebView> {

    public PullToRefreshWebView(Context context) {
        super(context);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SystemWebView createRefreshableView(Context context, AttributeSet attrs) {
        return new SystemWebView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }
}
