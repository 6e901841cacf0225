package com.quanora.kepler;

import com.quanora.kepler.download.Downloads;
import com.quanora.kepler.download.Modules;

import java.util.concurrent.Callable;

class KeplerLauncherHelper$TaskGenerate$2$1 implements Callable<Void> {
                final KeplerLauncherHelper$TaskGenerate owner;

                final Modules modules;

                KeplerLauncherHelper$TaskGenerate$2$1(KeplerLauncherHelper$TaskGenerate owner, Modules modules) {
                    this.owner = owner;
                    this.modules = modules;
                }

                @Override
                public Void call() {
                    Downloads.downloadZip(modules, new KeplerLauncherHelper$TaskGenerate$2$1$1(this));

                    return null;
                }
            }
