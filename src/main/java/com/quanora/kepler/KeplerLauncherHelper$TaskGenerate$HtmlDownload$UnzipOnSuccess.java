/*
 * A success callback for an HTML module download: once the zip arrives, it extracts the archive
 * and deletes it, then registers the module with ModulesManager under its module name.
 */
package com.quanora.kepler;

import com.quanora.kepler.download.Downloads;
import com.quanora.kepler.download.ModulesManager;
import com.quanora.kepler.download.UnZips;

class KeplerLauncherHelper$TaskGenerate$HtmlDownload$UnzipOnSuccess implements Downloads.DownloadSuccessCallback {
                final KeplerLauncherHelper$TaskGenerate$HtmlDownload owner;

                KeplerLauncherHelper$TaskGenerate$HtmlDownload$UnzipOnSuccess(KeplerLauncherHelper$TaskGenerate$HtmlDownload owner) {
                    this.owner = owner;
                }

                @Override
                public void success() {
                    UnZips.unzipAndDelZip(owner.modules);
                    // Registration follows unzipping, so the module is recorded only after
                    // unzipAndDelZip returns without throwing.
                    ModulesManager.getInstance().set(owner.modules.getModulesName(), owner.modules);
                }
            }
