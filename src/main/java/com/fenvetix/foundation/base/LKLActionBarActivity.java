package com.fenvetix.foundation.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 基础Activity: an AppCompatActivity that reports its lifecycle to the delegate the subclass
 * supplies. A null delegate is allowed and means nobody listens.
 */
public abstract class LKLActionBarActivity extends AppCompatActivity {

    private LKLActivityDelegate activityDelegate;

    protected abstract LKLActivityDelegate delegate();

    private LKLActivityDelegate getActivityDelegate() {
        if (activityDelegate == null) {
            activityDelegate = delegate();
        }
        return activityDelegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LKLActivityDelegate delegate = getActivityDelegate();
        if (delegate != null) {
            delegate.onCreate(this, savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        LKLActivityDelegate delegate = getActivityDelegate();
        if (delegate != null) {
            delegate.onStart(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LKLActivityDelegate delegate = getActivityDelegate();
        if (delegate != null) {
            delegate.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LKLActivityDelegate delegate = getActivityDelegate();
        if (delegate != null) {
            delegate.onPause(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LKLActivityDelegate delegate = getActivityDelegate();
        if (delegate != null) {
            delegate.onStop(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LKLActivityDelegate delegate = getActivityDelegate();
        if (delegate != null) {
            delegate.onDestroy(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LKLActivityDelegate delegate = getActivityDelegate();
        if (delegate != null) {
            delegate.onActivityResult(this, requestCode, resultCode, data);
        }
    }
}
