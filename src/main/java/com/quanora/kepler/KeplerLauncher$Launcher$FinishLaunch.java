/*
 * This is the last launch step. It closes the progress dialog, then either reports the preceding
 * task's error or enters the plugin when that task completed.
 */
package com.quanora.kepler;

import bolts.Continuation;
import bolts.Task;
import com.quanora.kepler.ui.KeplerDialog;

class KeplerLauncher$Launcher$FinishLaunch implements Continuation<Void, Void> {
                final KeplerLauncher$Launcher launcher;

                KeplerLauncher$Launcher$FinishLaunch(KeplerLauncher$Launcher launcher) {
                    this.launcher = launcher;
                }

                @Override
                public Void then(Task<Void> task) {
                    // The dialog is closed before either branch, so it is dismissed on failure and
                    // on success alike.
                    KeplerDialog.closeProcessDialog();
                    // The fault check must come first, because in bolts a faulted task also counts
                    // as completed; with the branches swapped, a failure would enter the plugin.
                    if (task.isFaulted()) {
                        launcher.showTaskFaultedTips(task.getError());
                    } else if (task.isCompleted()) {
                        launcher.enterPlugin();
                    }
                    return null;
                }
            }
