// Stand-in for the SDK's repackaged Cordova 4+-style bridge: one <feature> of the Cordova config
// file, a service name and the plugin class that serves it.
package com.galsanex.cordova;

public final class PluginEntry {
    public final String service;
    public final String pluginClass;

    public PluginEntry(String service, String pluginClass) {
        this.service = service;
        this.pluginClass = pluginClass;
    }
}
