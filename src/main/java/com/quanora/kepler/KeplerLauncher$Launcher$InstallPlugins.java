/*
 * A continuation that takes the module list produced by the previous task and hands it to the
 * launcher's installPlugin, yielding a Void task for the next step.
 */
package com.quanora.kepler;

import com.quanora.kepler.download.Modules;
import bolts.Continuation;
import bolts.Task;

import java.util.List;

class KeplerLauncher$Launcher$InstallPlugins implements Continuation<List<Modules>, Void> {
                final KeplerLauncher$Launcher launcher;

                KeplerLauncher$Launcher$InstallPlugins(KeplerLauncher$Launcher launcher) {
                    this.launcher = launcher;
                }

                @Override
                public Void then(Task<List<Modules>> task) {
                    // In bolts, getResult is null for a faulted or cancelled task, so
                    // installPlugin may be passed null here.
                    launcher.installPlugin(task.getResult());
                    return null;
                }
            }
