/*
 * Caches three key strings per terminal number in static maps: primary holds the work key,
 * secondary the pin key and tertiary the mac key. Each getter calls loadKeys when its map is
 * missing or empty, and loadKeys fills all three maps from the session user's terminal id.
 * clearKeys empties the maps, so the next get reloads from the current user.
 */
package com.fenvetix.platform.swiper;

import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.bean.User;
import com.fenvetix.platform.common.ApplicationEx;

import java.util.HashMap;
import java.util.Map;

public class TerminalKey {
    private static Map<String, String> primaryKeys;
    private static Map<String, String> secondaryKeys;
    private static Map<String, String> tertiaryKeys;

    public static String getPrimaryKey(String terminalNo) {
        if (primaryKeys == null || primaryKeys.size() == 0) {
            loadKeys();
        }

        // The map is null only when loading stored nothing, because the put methods never create a
        // map for an empty id or key. A map that exists but has no entry for terminalNo returns
        // null instead of "".
        if (primaryKeys == null) return "";
        return primaryKeys.get(terminalNo);
    }

    public static String getSecondaryKey(String terminalNo) {
        if (secondaryKeys == null || secondaryKeys.size() == 0) {
            loadKeys();
        }

        if (secondaryKeys == null) return "";
        return secondaryKeys.get(terminalNo);
    }

    public static String getTertiaryKey(String terminalNo) {
        if (tertiaryKeys == null || tertiaryKeys.size() == 0) {
            loadKeys();
        }

        if (tertiaryKeys == null) return "";
        return tertiaryKeys.get(terminalNo);
    }

    /**
     * Loads all three maps at once even if only one was empty; a key already present for the same
     * terminal id is overwritten.
     */
    private static void loadKeys() {
        User user = ApplicationEx.getInstance().getSession().getUser();
        putTertiaryKey(user.getTerminalId(), user.getMacKey());
        putSecondaryKey(user.getTerminalId(), user.getPinKey());
        putPrimaryKey(user.getTerminalId(), user.getWorkKey());
    }


    public static void putPrimaryKey(String terminalNo, String workKey) {
        // An empty terminal number or key is ignored, leaving the map uncreated or unchanged.
        if (StringUtil.isEmpty(terminalNo) || StringUtil.isEmpty(workKey))
            return;
        if (primaryKeys == null)
            primaryKeys = new HashMap<String, String>();
        primaryKeys.put(terminalNo, workKey);
    }


    public static void putSecondaryKey(String terminalNo, String pinKey) {
        if (StringUtil.isEmpty(terminalNo) || StringUtil.isEmpty(pinKey))
            return;
        if (secondaryKeys == null)
            secondaryKeys = new HashMap<String, String>();
        secondaryKeys.put(terminalNo, pinKey);
    }


    public static void putTertiaryKey(String terminalNo, String macKey) {
        if (StringUtil.isEmpty(terminalNo) || StringUtil.isEmpty(macKey))
            return;
        if (tertiaryKeys == null)
            tertiaryKeys = new HashMap<String, String>();
        tertiaryKeys.put(terminalNo, macKey);
    }

    /**
     * The maps are cleared rather than set to null, so later getters see size 0 and reload.
     */
    public static void clearKeys() {
        if (primaryKeys != null && !primaryKeys.isEmpty())
            primaryKeys.clear();
        if (secondaryKeys != null && !secondaryKeys.isEmpty())
            secondaryKeys.clear();
        if (tertiaryKeys != null && !tertiaryKeys.isEmpty())
            tertiaryKeys.clear();
    }
}
