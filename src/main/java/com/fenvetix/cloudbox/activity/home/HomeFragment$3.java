package com.fenvetix.cloudbox.activity.home;

class HomeFragment$3 implements Runnable {
    final HomeFragment outerFragment;

    HomeFragment$3(HomeFragment fragment) {
        outerFragment = fragment;
    }

    @Override
    public void run() {
        // Hops to the UI thread, because finishRefresh changes views.
        this.outerFragment.homeActivity.runOnUiThread(new HomeFragment$3$1(this));
    }
}
