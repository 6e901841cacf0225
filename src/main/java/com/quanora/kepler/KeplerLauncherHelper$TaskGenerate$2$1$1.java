package com.quanora.kepler;

import com.quanora.kepler.download.Downloads;
import com.quanora.kepler.download.ModulesManager;
import com.quanora.kepler.download.UnZips;

class KeplerLauncherHelper$TaskGenerate$2$1$1 implements Downloads.DownloadSuccessCallback {
                final KeplerLauncherHelper$TaskGenerate$2$1 owner;

                KeplerLauncherHelper$TaskGenerate$2$1$1(KeplerLauncherHelper$TaskGenerate$2$1 owner) {
                    this.owner = owner;
                }

                @Override
                public void success() {
                    UnZips.unzipAndDelZip(owner.modules);
                    ModulesManager.getInstance().set(owner.modules.getModulesName(), owner.modules);
                }
            }
