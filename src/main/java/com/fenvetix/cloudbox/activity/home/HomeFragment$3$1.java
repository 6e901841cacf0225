package com.fenvetix.cloudbox.activity.home;

class HomeFragment$3$1 implements Runnable {
    final HomeFragment$3 outerTask;

    HomeFragment$3$1(HomeFragment$3 task) {
        outerTask = task;
    }

    @Override
    public void run() {
        // Closes the pull-to-refresh indicator that onRefresh started.
        this.outerTask.outerFragment.refreshScrollView.finishRefresh();
    }
}
