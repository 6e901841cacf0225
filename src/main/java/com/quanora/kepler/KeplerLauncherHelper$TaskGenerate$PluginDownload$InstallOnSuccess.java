/*
 * A success callback for a plugin APK download: it installs the plugin from a local path built
 * from the files root directory and the module name, then records the module in ModulesManager
 * under that name.
 */
package com.quanora.kepler;

import com.quanora.kepler.download.Downloads;
import com.quanora.kepler.download.ModulesManager;
import com.quanora.kepler.internal.Files;
import com.quanora.kepler.plugin.APPluginUtils;

import java.io.File;

class KeplerLauncherHelper$TaskGenerate$PluginDownload$InstallOnSuccess implements Downloads.DownloadSuccessCallback {
                final KeplerLauncherHelper$TaskGenerate$PluginDownload owner;

                KeplerLauncherHelper$TaskGenerate$PluginDownload$InstallOnSuccess(KeplerLauncherHelper$TaskGenerate$PluginDownload owner) {
                    this.owner = owner;
                }

                @Override
                public void success() {
                    // The path is the root directory, the platform separator, then the module
                    // name; for example, root "/data/k" with name "pay" gives "/data/k/pay".
                    APPluginUtils.installFromLocal(KeplerSdk.getApplicationContext(),
                            Files.rootDirectoryGenerator() + File.separator + owner.modules.getModulesName());
                    // Registration comes after installFromLocal, so the module is recorded only if
                    // installation returns without throwing.
                    ModulesManager.getInstance().set(owner.modules.getModulesName(), owner.modules);
                }
            }
