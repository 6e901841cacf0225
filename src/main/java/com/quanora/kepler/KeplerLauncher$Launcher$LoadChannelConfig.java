/*
 * A launch step that reads the channel configuration through the launcher's activity and stores
 * the text on the ConfigJsonManager singleton; the incoming task and its outcome are ignored.
 */
package com.quanora.kepler;

import com.quanora.kepler.config.ConfigJsonManager;
import bolts.Continuation;
import bolts.Task;

class KeplerLauncher$Launcher$LoadChannelConfig implements Continuation<Void, Void> {
                final KeplerLauncher$Launcher launcher;

                KeplerLauncher$Launcher$LoadChannelConfig(KeplerLauncher$Launcher launcher) {
                    this.launcher = launcher;
                }

                @Override
                public Void then(Task<Void> task) {
                    //读取并保存配置文件
                    String configJsonContent = ConfigJsonManager.getInstance().interceptAndCacheChannelConfigStream(launcher.activity);
                    // The content returned by the intercept-and-cache call is stored as it is,
                    // with no check, on the same shared manager instance.
                    ConfigJsonManager.getInstance().setConfigChannel(configJsonContent);
                    return null;
                }
            }
