/*
 * Parses an XML asset with the XmlPull API and writes six element values into GarraDorConfig's
 * static settings through its setters. loadFromAssets opens the asset, hands the stream to
 * parseConfigXml and closes it afterwards. Parsing walks pull events until END_DOCUMENT and acts
 * only on start tags other than the root "config" element. A setting whose element is absent from
 * the file keeps its current value.
 */
package com.garrador.config;

import android.content.Context;

import com.garrador.util.Validator;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Reads garrador_config.xml from the app assets and copies the recognised elements into
 * GarraDorConfig's static fields.
 */
public class ConfigLoader {
	/**
	 * Lazily created on the first getInstance call and reused after that.
	 */
	private static ConfigLoader instance;
	private ConfigListener listener;
	private String TAG = ConfigLoader.class.getSimpleName();

	public static ConfigLoader getInstance() {
		if (instance == null) {
			instance = new ConfigLoader();
		}
		return instance;
	}

	/**
	 * The setters are static, so calls made through configEntity change GarraDorConfig's shared
	 * fields; the object itself is dropped when parsing ends.
	 */
	private void parseConfigXml(InputStream config) {
		GarraDorConfig configEntity = new GarraDorConfig();

		try {
			String mode = null;

            XmlPullParserFactory xmlFactory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlParser = xmlFactory.newPullParser();
            xmlParser.setInput(config, "UTF-8");
            int eventType = xmlParser.getEventType();

            while (XmlPullParser.END_DOCUMENT != eventType) {
            	switch (eventType) {
				case XmlPullParser.START_TAG:
					String tagName = xmlParser.getName();
					
					if (!Validator.isEqual(tagName, "config")) {
						if (Validator.isEqual(tagName, "isRandomable")) {
							// Boolean.parseBoolean returns true only for "true" in any letter
							// case, so "1" or "yes" stores false.
							configEntity.setRandomable(Boolean.parseBoolean(xmlParser.nextText()));
						}
						
						if (Validator.isEqual(tagName, "actions")) {
							configEntity.setActions(xmlParser.nextText());
						}
						
						if (Validator.isEqual(tagName, "selectActionsNum")) {
	                        // The raw text is stored unchanged, for example "3" becomes
	                        // selectActionsMode "3".
	                        mode = xmlParser.nextText();
	                        configEntity.setSelectActionsMode(mode);
	                    }
						if (Validator.isEqual(tagName, "singleActionDectTime")) {
	                    	// Non-numeric text throws NumberFormatException, which the catch below
	                    	// turns into the end of parsing: elements after this one are not read,
	                    	// and values set before it remain.
	                    	configEntity.setSingleActionDetectTime(Integer.parseInt(xmlParser.nextText()));
	                    }
	                    if (Validator.isEqual(tagName, "isWaterable")) {
	                    	configEntity.setWaterable(Boolean.parseBoolean(xmlParser.nextText()));
	                    }
	                    if (Validator.isEqual(tagName, "openSound")) {
	                        mode = xmlParser.nextText();
	                        configEntity.setOpenSound(Boolean.parseBoolean(mode));
	                    }
					}
					break;
				case XmlPullParser.START_DOCUMENT:

					break;
				case XmlPullParser.END_TAG:

					break;
				}
                // nextText leaves the parser on the element's END_TAG, so this next() moves past
                // it to the following event.
                eventType = xmlParser.next();
            }

        } catch (Exception e) {
             // Any parse or conversion failure is printed and swallowed, so callers get no signal
             // that loading stopped early.
             e.printStackTrace();
        }
	}

	public final void loadFromAssets(Context context) {
		InputStream is = null;
		// Any listener registered before is dropped at the start of each load.
		if (listener != null) {
			listener = null;
		}
		
		try {
			is = context.getAssets().open("garrador_config.xml");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If the asset cannot be opened, GarraDorConfig keeps all its current values.
		if (is != null) {
			parseConfigXml(is);
		} else {
			return;
		}

		try {
			// parseConfigXml catches its own exceptions, so this close is reached after every
			// parse.
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
