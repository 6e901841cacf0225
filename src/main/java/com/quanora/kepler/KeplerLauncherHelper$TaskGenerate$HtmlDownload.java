/*
 * A task body that starts the zip download for one HTML module, passing a callback that keeps a
 * reference to this object so it can reach the same module on success.
 */
package com.quanora.kepler;

import com.quanora.kepler.download.Downloads;
import com.quanora.kepler.download.Modules;

import java.util.concurrent.Callable;

class KeplerLauncherHelper$TaskGenerate$HtmlDownload implements Callable<Void> {
                final KeplerLauncherHelper$TaskGenerate owner;

                /**
                 * This is the module to download; the success callback reads it through
                 * owner.modules both to unzip it and to register it.
                 */
                final Modules modules;

                KeplerLauncherHelper$TaskGenerate$HtmlDownload(KeplerLauncherHelper$TaskGenerate owner, Modules modules) {
                    this.owner = owner;
                    this.modules = modules;
                }

                @Override
                public Void call() {
                    // The call returns right after handing off to downloadZip; unzipping and
                    // registration happen only in the success callback.
                    Downloads.downloadZip(modules, new KeplerLauncherHelper$TaskGenerate$HtmlDownload$UnzipOnSuccess(this));

                    return null;
                }
            }
