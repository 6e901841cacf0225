/*
 * Turns a module into a running background Bolts task. PLUGIN wraps the module in a plugin
 * download callable and HTML wraps it in an HTML download callable; each callable receives both
 * the constant and the module. Task.callInBackground schedules the work immediately, so every
 * generate call starts one download. withNarrowedType returns the constant itself, typed as the
 * enum.
 */
package com.quanora.kepler;

import com.quanora.kepler.download.Modules;
import bolts.Task;

enum KeplerLauncherHelper$TaskGenerate implements KeplerLauncherHelper$TaskGenerator<Void, Modules> {

    PLUGIN {
        @Override
        public final Task<Void> generate(final Modules modules) {
            return Task.callInBackground(new KeplerLauncherHelper$TaskGenerate$PluginDownload(this, modules));
        }

        @Override
        public final String toString() {
            return "TaskGenerate.PLUGIN";
        }

        @Override
        KeplerLauncherHelper$TaskGenerate withNarrowedType() {
            return this;
        }
    }, HTML {
        @Override
        public final Task<Void> generate(final Modules modules) {
            return Task.callInBackground(new KeplerLauncherHelper$TaskGenerate$HtmlDownload(this, modules));
        }

        @Override
        public final String toString() {
            return "TaskGenerate.HTML";
        }

        @Override
        KeplerLauncherHelper$TaskGenerate withNarrowedType() {
            return this;
        }
    };

    KeplerLauncherHelper$TaskGenerate() {
    }

    abstract KeplerLauncherHelper$TaskGenerate withNarrowedType();
}
