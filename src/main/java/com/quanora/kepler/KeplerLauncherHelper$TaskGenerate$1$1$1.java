package com.quanora.kepler;

import com.quanora.kepler.download.Downloads;
import com.quanora.kepler.download.ModulesManager;
import com.quanora.kepler.internal.Files;
import com.quanora.kepler.plugin.APPluginUtils;

import java.io.File;

class KeplerLauncherHelper$TaskGenerate$1$1$1 implements Downloads.DownloadSuccessCallback {
                final KeplerLauncherHelper$TaskGenerate$1$1 owner;

                KeplerLauncherHelper$TaskGenerate$1$1$1(KeplerLauncherHelper$TaskGenerate$1$1 owner) {
                    this.owner = owner;
                }

                @Override
                public void success() {
                    APPluginUtils.installFromLocal(KeplerSdk.getApplicationContext(),
                            Files.rootDirectoryGenerator() + File.separator + owner.modules.getModulesName());
                    ModulesManager.getInstance().set(owner.modules.getModulesName(), owner.modules);
                }
            }
