/*
 * Reacts to navigation-bar taps. Only the back slot, which initNavigationBar gives the buy icon,
 * does anything: it opens the buy page through HomeFragment.openBuy.
 */
package com.fenvetix.cloudbox.activity.home;

import com.fenvetix.ui.component.NavigationBar;

class HomeFragment$NavBarClickListener implements NavigationBar.OnNavBarClickListener {
    final HomeFragment outerFragment;

    HomeFragment$NavBarClickListener(HomeFragment fragment) {
        outerFragment = fragment;
    }

    @Override
    public final void onNavBarItemClick(NavigationBar.NavigationBarItem item) {
        if (item == NavigationBar.NavigationBarItem.back)
            HomeFragment.openBuy();
    }
}
