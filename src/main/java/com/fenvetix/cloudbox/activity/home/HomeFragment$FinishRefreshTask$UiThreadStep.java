/*
 * Ends the pull-to-refresh state of the outer fragment's scroll view.
 * HomeFragment$FinishRefreshTask posts it through the activity's runOnUiThread.
 */
package com.fenvetix.cloudbox.activity.home;

class HomeFragment$FinishRefreshTask$UiThreadStep implements Runnable {
    final HomeFragment$FinishRefreshTask outerTask;

    HomeFragment$FinishRefreshTask$UiThreadStep(HomeFragment$FinishRefreshTask task) {
        outerTask = task;
    }

    @Override
    public void run() {
        this.outerTask.outerFragment.refreshScrollView.finishRefresh();
    }
}
