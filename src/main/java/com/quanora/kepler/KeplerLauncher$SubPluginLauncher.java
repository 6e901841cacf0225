/*
 * Launches a general plugin described by a config string from the caller instead of fixed lists.
 * It overrides handle() to download the single module found under the config's data key, and it
 * reports the outcome through the optional Callback instead of opening an activity.
 */
package com.quanora.kepler;

import android.app.Activity;

import com.quanora.kepler.config.ConfigJsonManager;
import com.quanora.kepler.download.Modules;
import com.quanora.kepler.download.ModulesManager;
import com.quanora.kepler.internal.Lists;
import bolts.Task;

import java.util.List;

import org.json.JSONObject;

public class KeplerLauncher$SubPluginLauncher extends KeplerLauncher$Launcher {

        private KeplerLauncher$Callback back;
        private String config;

        public KeplerLauncher$SubPluginLauncher(Activity activity, String config, KeplerLauncher$Callback callback) {
            // The one-argument base constructor leaves keplerCallback null and optionJsonStr
            // empty, so only back reports the result.
            super(activity);
            this.config = config;
            this.back = callback;
        }

        @Override
        protected Activity getActivity() {
            return activity;
        }

        @Override
        protected String config() {
            return config;
        }

        @Override
        protected List<Modules> handle() {
            // ConfigJsonManager parses and caches the config string. If the config has no data
            // object, optJSONObject returns null and that null is passed on to Modules.
            JSONObject configObject = ConfigJsonManager.getInstance().interceptAndCacheConfigStream(config());


            List<Modules> result = Lists.newArrayList();
            List<Task<Void>> tasks = Lists.newArrayList();

            JSONObject data = configObject.optJSONObject("data");

            Modules temp = new Modules(data);
            if (ModulesManager.getInstance().isE(temp)) {
                tasks.add(KeplerLauncherHelper.createPluginTask(temp));
            }
            // The module is returned whether or not a download task was queued for it.
            result.add(temp);

            try {
                Task<Void> allTasks = Task.whenAll(tasks);
                allTasks.waitForCompletion();
                if (allTasks.isFaulted()) {
                    // Unlike the base class, this wraps faults in a RuntimeException instead of
                    // rethrowing them unchanged.
                    throw new RuntimeException(allTasks.getError());
                }
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return result;
        }

        @Override
        protected void enterPlugin() {
            if (back != null)
                back.onCompleted();
        }

        @Override
        protected void showTaskFaultedTips(Exception e) {
            // The callback learns of the failure before the toast is shown.
            if (back != null)
                back.onFailure();
            super.showTaskFaultedTips(e);
        }

        @Override
        protected String moduleName() {
            return "";
        }

        @Override
        protected String[] getPlugins() {
            return new String[0];
        }

        @Override
        protected String[] getResources() {
            return new String[0];
        }
    }
