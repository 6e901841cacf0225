/*
 * A task body that starts the APK download for one plugin module and supplies a callback that
 * installs and registers the plugin once the download succeeds.
 */
package com.quanora.kepler;

import com.quanora.kepler.download.Downloads;
import com.quanora.kepler.download.Modules;

import java.util.concurrent.Callable;

class KeplerLauncherHelper$TaskGenerate$PluginDownload implements Callable<Void> {
                final KeplerLauncherHelper$TaskGenerate owner;

                /**
                 * This is the module to fetch; the success callback reads it back through
                 * owner.modules to build the install path and the registration key.
                 */
                final Modules modules;

                KeplerLauncherHelper$TaskGenerate$PluginDownload(KeplerLauncherHelper$TaskGenerate owner, Modules modules) {
                    this.owner = owner;
                    this.modules = modules;
                }

                @Override
                public Void call() {
                    // The call returns null straight after downloadApk; installation is not done
                    // here but in the success callback.
                    Downloads.downloadApk(modules, new KeplerLauncherHelper$TaskGenerate$PluginDownload$InstallOnSuccess(this));
                    return null;
                }
            }
