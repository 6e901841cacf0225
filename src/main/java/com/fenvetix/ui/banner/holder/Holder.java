package com.fenvetix.ui.banner.holder;

import android.view.View;

/**
 * Makes the view of one banner page.
 */
public interface Holder {
    View createView();
}
