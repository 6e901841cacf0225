/*
 * A bolts continuation that ignores the finished Void task and produces the module list returned
 * by the launcher's handle method as the result of this step.
 */
package com.quanora.kepler;

import com.quanora.kepler.download.Modules;
import bolts.Continuation;
import bolts.Task;

import java.util.List;

class KeplerLauncher$Launcher$DownloadModules implements Continuation<Void, List<Modules>> {
                final KeplerLauncher$Launcher launcher;

                KeplerLauncher$Launcher$DownloadModules(KeplerLauncher$Launcher launcher) {
                    this.launcher = launcher;
                }

                /**
                 * The incoming task is never read, so an error in it is not examined here, and
                 * whatever handle returns becomes this step's result.
                 */
                @Override
                public List<Modules> then(Task<Void> task) {
                    return launcher.handle();
                }
            }
