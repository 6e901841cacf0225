/*
 * Starts crash reporting when the application is created, then on API 14 and newer tracks
 * activities through lifecycle callbacks. A callback sends the user back to SplashActivity in a
 * fresh task whenever an activity is recreated from saved state. A counter of started minus
 * stopped activities detects when the last visible activity stops, and a toast then says the app
 * went to the background, unless the business stack is empty.
 */
package com.fenvetix.cloudbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.fenvetix.cloudbox.activity.SplashActivity;
import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.platform.common.ApplicationEx;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Fabric.Builder;

public class ClientApplication extends ApplicationEx {

    /**
     * Started minus stopped activities; for example A starts (1), B starts (2), A stops (1), B
     * stops (0), and that last stop triggers the background toast.
     */
    int activityCount = 0;

	@Override
	public void onCreate() {
		super.onCreate();
		initLocationSdk();

        if (Build.VERSION.SDK_INT >= 14) {
            this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                    // A non-null bundle means the activity is being rebuilt from saved state, so
                    // the flow restarts at the splash screen and the clear-task flag drops the
                    // existing task.
                    if(bundle!=null){
                        Intent intent=new Intent(activity, SplashActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                    }
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    activityCount--;
                    if (activityCount == 0) {
                        try {
                            // When the business stack is empty, reaching zero started activities
                            // shows no toast.
                            if (isBusinessStackEmpty()) {
                                return;
                            }
                            Context context = ClientApplication.getInstance().getApplicationContext();
                            if (context != null) {
                                android.widget.Toast.makeText(context, getResources().getText(R.string.background_enter_msg), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.getMessage();
                            LogUtil.logEmpty();
                        }
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    activityCount++;
                }
            });
        }
	}

	private void initLocationSdk() {
		// Sets up Fabric with Crashlytics, then tags crash reports with the build time and channel
		// reported by the base application.
		Fabric.with(new Builder(this)
                .a()
        .kits(new Crashlytics())
                .build());
		Crashlytics.setString("BuildTimestamp", getBuildTime());
		Crashlytics.setString("Channel", getChannel());
	}
}
