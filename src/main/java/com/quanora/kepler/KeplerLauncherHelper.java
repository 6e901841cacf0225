/*
 * Static shortcuts that start an HTML or plugin download task for a module through the matching
 * TaskGenerate constant.
 */
package com.quanora.kepler;

import com.quanora.kepler.download.Modules;
import bolts.Task;

public final class KeplerLauncherHelper {

    public static Task<Void> createHtmlTask(Modules module) {
        return KeplerLauncherHelper$TaskGenerate.HTML.generate(module);
    }

    public static Task<Void> createPluginTask(Modules module) {
        return KeplerLauncherHelper$TaskGenerate.PLUGIN.generate(module);
    }

}
