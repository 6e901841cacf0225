/*
 * Runs after the delay set in HomeFragment.onRefresh and hands the step that ends the refresh to
 * the activity's UI thread through runOnUiThread.
 */
package com.fenvetix.cloudbox.activity.home;

class HomeFragment$FinishRefreshTask implements Runnable {
    final HomeFragment outerFragment;

    HomeFragment$FinishRefreshTask(HomeFragment fragment) {
        outerFragment = fragment;
    }

    @Override
    public void run() {
        this.outerFragment.homeActivity.runOnUiThread(new HomeFragment$FinishRefreshTask$UiThreadStep(this));
    }
}
