package com.quanora.kepler;

import com.quanora.kepler.download.Modules;
import bolts.Continuation;
import bolts.Task;

import java.util.List;

class KeplerLauncher$Launcher$3 implements Continuation<Void, List<Modules>> {
                final KeplerLauncher$Launcher launcher;

                KeplerLauncher$Launcher$3(KeplerLauncher$Launcher launcher) {
                    this.launcher = launcher;
                }

                @Override
                public List<Modules> then(Task<Void> task) {
                    return launcher.handle();
                }
            }
