/*
 * A callable that opens the progress dialog on the launcher's activity; FinishLaunch later closes
 * that dialog, and the Void result is always null.
 */
package com.quanora.kepler;

import com.quanora.kepler.ui.KeplerDialog;

import java.util.concurrent.Callable;

class KeplerLauncher$Launcher$ShowProgressDialog implements Callable<Void> {
                final KeplerLauncher$Launcher launcher;

                KeplerLauncher$Launcher$ShowProgressDialog(KeplerLauncher$Launcher launcher) {
                    this.launcher = launcher;
                }

                @Override
                public Void call() {
                    // This reads launcher.activity, so the launcher must already hold its activity
                    // when the callable runs.
                    KeplerDialog.showProcessDialog(launcher.activity);
                    return null;
                }
            }
