/*
 * Base of all launchers. launcher() runs a Bolts task chain that starts on the UI thread, runs its
 * config, download and install steps on a background executor, and ends on the UI thread. handle()
 * queues download tasks for the common plugin, for each resource whose stored version lags the
 * config, and for each plugin. It waits for all of them and returns the plugin modules.
 * installPlugin() checks the common plugin and each returned module's MD5 before installing it.
 * Subclasses supply the plugin and resource lists and enterPlugin().
 */
package com.quanora.kepler;

import android.app.Activity;
import android.widget.Toast;

import com.quanora.kepler.api.KeplerCallback;
import com.quanora.kepler.config.ConfigJsonManager;
import com.quanora.kepler.download.Modules;
import com.quanora.kepler.download.ModulesManager;
import com.quanora.kepler.exception.KeplerModuleException;
import com.quanora.kepler.internal.CommonJSONParser;
import com.quanora.kepler.internal.Lists;
import com.quanora.kepler.internal.ModuleValidate;
import com.quanora.kepler.manager.KeplerConfigMgr;
import com.quanora.kepler.plugin.APPluginUtils;
import bolts.Task;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

abstract class KeplerLauncher$Launcher {

        /**
         * The constructor sets these fields once and subclasses read them; the one-argument
         * constructor leaves the callback null and the option string empty.
         */
        Activity activity;
        KeplerCallback keplerCallback;
        String optionJsonStr;

        public KeplerLauncher$Launcher(Activity activity) {
            this(activity, null, "");
        }

        public KeplerLauncher$Launcher(Activity activity, KeplerCallback keplerCallback, String data) {
            this.activity = activity;
            this.keplerCallback = keplerCallback;
            this.optionJsonStr = data;
        }

        protected abstract String moduleName();

        protected abstract Activity getActivity();

        protected abstract String config();

        protected abstract void enterPlugin();

        protected abstract String[] getPlugins();

        protected abstract String[] getResources();

        /**
         * Each onSuccess step runs only if the step before it succeeded, so a fault skips the
         * remaining steps and carries the error forward. continueWith always runs on the UI
         * thread, so it sees both success and failure.
         */
        public void launcher() {

            Task.call(new KeplerLauncher$Launcher$ShowProgressDialog(this), Task.UI_THREAD_EXECUTOR)
                    .onSuccess(new KeplerLauncher$Launcher$LoadChannelConfig(this), Task.BACKGROUND_EXECUTOR)
                    .onSuccess(new KeplerLauncher$Launcher$DownloadModules(this), Task.BACKGROUND_EXECUTOR)
                    .onSuccess(new KeplerLauncher$Launcher$InstallPlugins(this), Task.BACKGROUND_EXECUTOR)
                    .continueWith(new KeplerLauncher$Launcher$FinishLaunch(this), Task.UI_THREAD_EXECUTOR);
        }

        /**
         * Blocks the background thread until every queued download has ended. Any error, checked
         * or not, is rethrown unwrapped through sneakyThrow.
         */
        protected List<Modules> handle() {
            try {
            List<Modules> result = Lists.newArrayList();

            List<Task<Void>> tasks = Lists.newArrayList();

            Modules modules;
            //处理插件
            String[] plugins = getPlugins();
            String[] resources = getResources();
            //公共插件
            JSONObject commonJsonObject = ConfigJsonManager.getInstance().getConfigJSONObject("common.json");
            modules = new Modules(commonJsonObject);
            // A task is queued only when isE returns true for the module; the common module itself
            // is never added to result.
            if (ModulesManager.getInstance().isE(modules)) {
                tasks.add(KeplerLauncherHelper.createPluginTask(modules));
            }

            //需要下载并安装的模块
            //处理资源,这里包括安装本地的和下载的
            for (String htmlJsonAssetsUrl : resources) {

                JSONObject resourceConfigJSONObject = ConfigJsonManager.getInstance().getResourceConfigJSONObject(htmlJsonAssetsUrl);
                // Takes the text between the last slash and the first dot; for example,
                // "web/loan.json" gives "loan". With no slash, lastIndexOf returns -1, so the
                // substring starts at 0.
                String moduleName = htmlJsonAssetsUrl.substring(
                        Math.max(htmlJsonAssetsUrl.lastIndexOf("/") + 1, 0),
                        htmlJsonAssetsUrl.indexOf("."));

                //说明资源都在同一个环境里
                String env = resourceConfigJSONObject.optString("env");

                // In production every resource config must be marked PRODUCTION, ignoring case; a
                // missing env reads as "" and also fails here.
                if (KeplerConfigMgr.getInstance().isPrdEnv()
                        && !env.equalsIgnoreCase("PRODUCTION")) {
                    throw new KeplerModuleException("环境异常");
                }

                JSONObject dataObject = resourceConfigJSONObject.getJSONObject("data");
                Map<String, JSONObject> jsonObjectMap = new CommonJSONParser().parseJson2Map(dataObject);

                // The original-version entry is required because it serves both as the fallback
                // entry and as the source of the latest version.
                if (!jsonObjectMap.containsKey(ConfigJsonManager.ORIGINAL_VERSION)) {
                    throw new KeplerModuleException("模块配置异常");
                }

                Modules localModule = ModulesManager.getInstance().load(moduleName);

                // Without a stored module or a stored version, the resource is treated as being at
                // the original version.
                String currentVersion = ConfigJsonManager.ORIGINAL_VERSION;
                String lastVersion;
                if (localModule != null && localModule.getLastVersion() != null) {
                    currentVersion = localModule.getLastVersion();
                }
                //当前最新增量版本
                lastVersion = getLatestVer(jsonObjectMap);

                Modules lastModule = getModuleByVersion(currentVersion, jsonObjectMap);
                // Versions are compared as longs, so a non-numeric value throws
                // NumberFormatException, which the outer catch rethrows. Only a resource strictly
                // behind the latest version gets a download task, built from the config entry for
                // its current version.
                if (Long.parseLong(currentVersion) < Long.parseLong(lastVersion)) {
                    if (lastModule != null) {
                        tasks.add(KeplerLauncherHelper.createHtmlTask(lastModule));
                    } else {
                        throw new KeplerModuleException("模块配置异常");
                    }
                }
            }

            //处理插件list
            for (String plugin : plugins) {
                JSONObject jsonObject = ConfigJsonManager.getInstance().getConfigJSONObject(plugin);
                modules = new Modules(jsonObject);
                if (ModulesManager.getInstance().isE(modules)) {
                    tasks.add(KeplerLauncherHelper.createPluginTask(modules));
                }
                result.add(modules);
            }

            // whenAll completes only after every task has ended, and it reports a fault if any
            // task failed.
            Task<Void> allTasks = Task.whenAll(tasks);
            allTasks.waitForCompletion();
            if (allTasks.isFaulted()) {
                throw sneakyThrow(allTasks.getError());
            }
            return result;
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        //获取当前插件最新版本号
        private String getLatestVer(Map<String, JSONObject> jsonObjectMap) {
            // The latest version is read from the original-version entry's last-version field
            // rather than by scanning keys; it stays empty when the map is null.
            String maxVersion = "";
            Modules modules = getModuleByVersion(ConfigJsonManager.ORIGINAL_VERSION, jsonObjectMap);
            if (modules != null) {
                maxVersion = modules.getLastVersion();
            }
            return maxVersion;
        }

        private Modules getModuleByVersion(String version, Map<String, JSONObject> jsonObjectMap) {
            Modules resModules = null;
            if (null == jsonObjectMap || null == version) {
                return resModules;
            }

            //检测jsonObjectMap中含有version
            JSONObject jsonObject = jsonObjectMap.get(version);

            // An unknown version falls back to the original-version entry, so null is returned
            // only when the map or the version is null.
            if (jsonObject == null) {
                jsonObject = jsonObjectMap.get(ConfigJsonManager.ORIGINAL_VERSION);
            }

            resModules = new Modules(jsonObject);
            return resModules;
        }

        final void installPlugin(List<Modules> result) {
            // The common plugin is checked first. A module that fails is cleared through
            // ModulesManager before the throw, and modules after it are neither checked nor
            // installed.
            if (!ModuleValidate.validateCommonPlugin(getActivity(),
                    "commonplugin")) {
                ModulesManager.getInstance().clear(activity, "commonplugin");
                throw new KeplerModuleException("插件校验失败");
            }

            for (Modules modules : result) {
                if (!ModuleValidate.validateModuleMd5(getActivity(),
                        modules.getModulesName(), modules.getMd5())) {
                    ModulesManager.getInstance().clear(activity, modules.getModulesName());
                    throw new KeplerModuleException("插件校验失败");
                }
                APPluginUtils.installPlugins(getActivity(), modules.getModulesName(), new String[]{"commonplugin"});
            }
        }

        protected void showTaskFaultedTips(Exception e) {
            String errorMsg = "初始化异常，请重试";
            if (e != null) {
                e.printStackTrace();
                // Any exception other than KeplerModuleException gets the network-error message; a
                // null exception or a KeplerModuleException keeps the generic initialization
                // message.
                if (!(e instanceof KeplerModuleException)) {
                    errorMsg = "网络连接异常，请重试";
                }
            }
            Toast.makeText(activity.getApplicationContext(),
                    errorMsg, Toast.LENGTH_SHORT).show();
        }

        // Rethrows any throwable, including checked ones, without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
