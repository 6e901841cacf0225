/*
 * Base class for listeners that react when ModulesManager replaces a cached module description
 * with a different one. A subclass implements onCurrentModulesChanged. The constructor registers a
 * local broadcast receiver at once. startTracking and stopTracking toggle that registration,
 * guarded by the isTracking flag.
 */
package com.quanora.kepler.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.quanora.kepler.KeplerSdk;
import com.quanora.kepler.internal.Validate;

public abstract class ModulesTracker {

    class ModulesBroadcastReceiver extends BroadcastReceiver {
        ModulesBroadcastReceiver() {
        }

        /**
         * Checks the action again before reading the two Parcelable extras and passing them to the
         * subclass.
         */
        public void onReceive(Context context, Intent intent) {
            if (ModulesManager.ACTION_CURRENT_MODULES_CHANGED.equals(intent.getAction())) {
                Modules oldModules = intent.getParcelableExtra(ModulesManager.EXTRA_OLD_MODULES);
                Modules newModules = intent.getParcelableExtra(ModulesManager.EXTRA_NEW_MODULES);

                onCurrentModulesChanged(oldModules, newModules);
            }
        }
    }

    private final BroadcastReceiver receiver;
    private final LocalBroadcastManager broadcastManager;
    private boolean isTracking;

    /**
     * Fails through Validate if the SDK is not initialized. Tracking starts before any subclass
     * constructor body runs.
     */
    public ModulesTracker() {
        isTracking = false;
        Validate.sdkInitialized();
        this.receiver = new ModulesBroadcastReceiver();
        this.broadcastManager = LocalBroadcastManager.getInstance(KeplerSdk.getApplicationContext());
        startTracking();
    }

    /**
     * The isTracking check prevents registering the same receiver twice.
     */
    public void startTracking() {
        if (!isTracking) {
            addBroadcastReceiver();
            isTracking = true;
        }
    }

    /**
     * Unregisters only while registered, so repeated calls do nothing.
     */
    public void stopTracking() {
        if (isTracking) {
            this.broadcastManager.unregisterReceiver(this.receiver);
            isTracking = false;
        }
    }

    public boolean isTracking() {
        return this.isTracking;
    }

    private void addBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ModulesManager.ACTION_CURRENT_MODULES_CHANGED);
        this.broadcastManager.registerReceiver(this.receiver, filter);
    }

    protected abstract void onCurrentModulesChanged(Modules oldModules, Modules newModules);

}
