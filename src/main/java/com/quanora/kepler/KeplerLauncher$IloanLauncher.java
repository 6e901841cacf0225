/*
 * Starts the iloan flow. The base launcher pipeline prepares the iloan plugins and resources
 * listed in ConfigJsonManager, then enterPlugin passes control to the plugin proxy activity.
 * Before that, the caller's KeplerCallback is registered under the iloan start action so the
 * plugin side can find it, and the caller's JSON option string travels in the intent.
 */
package com.quanora.kepler;

import android.app.Activity;
import android.content.Intent;

import com.quanora.kepler.api.KeplerCallback;
import com.quanora.kepler.config.ConfigJsonManager;
import com.quanora.kepler.internal.Constants;
import com.quanora.kepler.manager.KeplerCallbackMgr;
import com.quanora.kepler.plugin.APPluginProxyActivity;

public class KeplerLauncher$IloanLauncher extends KeplerLauncher$Launcher {

        public KeplerLauncher$IloanLauncher(Activity activity, KeplerCallback keplerCallback, String data) {
            super(activity, keplerCallback, data);
        }

        @Override
        protected Activity getActivity() {
            return activity;
        }

        @Override
        protected String config() {
            return ConfigJsonManager.getInstance().getConfigJsonUrl();
        }

        @Override
        protected String moduleName() {
            return KeplerLauncher$ModulesName.ILoan.toModulesName();
        }

        @Override
        protected void enterPlugin() {
            // Registration happens before the activity opens, so the callback is already in place
            // under this action when the plugin starts running.
            KeplerCallbackMgr.getInstance().registerCallback(Constants.ACTION_START_ILOAN, keplerCallback);
            Intent intent = new Intent(getActivity(), APPluginProxyActivity.class);
            intent.putExtra("PARAM_PLUGIN_INTERNAL_ACTIVITIES_ONLY", true);
            intent.putExtra("action", Constants.ACTION_START_ILOAN);
            intent.putExtra("data", optionJsonStr);
            // Request code 1 marks the result as belonging to iloan; the oloan launcher uses 2.
            APPluginProxyActivity.openActivityForResult(getActivity(), new String[]{"commonplugin"},
                    "iloanplugin",
                    "",
                    "com.quanora.plugin.iloan.api.ILoanLauncherActivity", intent, 1);
        }

        @Override
        protected String[] getPlugins() {
            return ConfigJsonManager.ILOAN_PLUGINS;
        }

        @Override
        protected String[] getResources() {
            return ConfigJsonManager.ILOAN_RESOURCES;
        }
    }
