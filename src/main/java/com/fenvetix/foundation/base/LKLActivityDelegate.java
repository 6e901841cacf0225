package com.fenvetix.foundation.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Activity生命周期代理: LKLActionBarActivity reports each lifecycle step of its activity here, after
 * the framework's own handling. Every hook does nothing by default; subclasses pick the ones they
 * need.
 */
public class LKLActivityDelegate {

    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
