// Stand-in for the SDK's repackaged Cordova 4+-style bridge: reads a Cordova config file from
// res/xml/<name>.xml: <feature name="Service"><param name="android-package" value="class"/></feature>
// and <preference name="" value=""/>.
package com.galsanex.cordova;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class ConfigXmlParser {
    private static final String TAG = "ConfigXmlParser";

    private final String xmlName;
    private final ArrayList<PluginEntry> pluginEntries = new ArrayList<PluginEntry>();
    private final CordovaPreferences prefs = new CordovaPreferences();

    /**
     * @param xmlName the resource name under res/xml, without ".xml"
     */
    public ConfigXmlParser(String xmlName) {
        this.xmlName = xmlName;
    }

    public ArrayList<PluginEntry> getPluginEntries() {
        return pluginEntries;
    }

    public CordovaPreferences getPreferences() {
        return prefs;
    }

    public void parse(Context context) {
        int id = context.getResources().getIdentifier(xmlName, "xml", context.getPackageName());
        if (id == 0) {
            Log.e(TAG, "res/xml/" + xmlName + ".xml is missing");
            return;
        }
        XmlResourceParser xml = context.getResources().getXml(id);
        try {
            String service = null;
            String pluginClass = null;
            int eventType = xml.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    String name = xml.getName();
                    if ("feature".equals(name)) {
                        service = xml.getAttributeValue(null, "name");
                        pluginClass = null;
                    } else if (service != null && "param".equals(name)
                            && "android-package".equals(xml.getAttributeValue(null, "name"))) {
                        pluginClass = xml.getAttributeValue(null, "value");
                    } else if ("preference".equals(name)) {
                        prefs.set(xml.getAttributeValue(null, "name"), xml.getAttributeValue(null, "value"));
                    }
                } else if (eventType == XmlPullParser.END_TAG && "feature".equals(xml.getName())) {
                    if (service != null && pluginClass != null) {
                        pluginEntries.add(new PluginEntry(service, pluginClass));
                    }
                    service = null;
                }
                eventType = xml.next();
            }
        } catch (Exception e) {
            Log.e(TAG, "Cannot read res/xml/" + xmlName + ".xml", e);
        } finally {
            xml.close();
        }
    }
}
