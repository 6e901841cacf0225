/*
 * Stores each module description as a JSON string in a private SharedPreferences file, keyed by
 * module name. load parses the stored string back into a Modules. save writes asynchronously
 * through apply.
 */
package com.quanora.kepler.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanora.kepler.KeplerSdk;
import com.quanora.kepler.internal.Defaults;
import com.quanora.kepler.internal.Validate;

import org.json.JSONException;
import org.json.JSONObject;

public final class ModulesCache {

    static final String SHARED_PREFERENCES_NAME = "com.quanora.kepler.AccessTokenManager.SharedPreferences";

    private final SharedPreferences sharedPreferences;

    /**
     * Needs KeplerSdk's application context to be available when it is built.
     */
    ModulesCache() {
        sharedPreferences = KeplerSdk.getApplicationContext().getSharedPreferences(SHARED_PREFERENCES_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * Returns null when nothing usable is stored or the stored text is not valid JSON.
     */
    final Modules load(String modulesName) {
        String modulesStr = sharedPreferences.getString(modulesName, Defaults.defaultValue(String.class));
        if (modulesStr != null) {
            try {
                return new Modules(new JSONObject(modulesStr));
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    final void save(String modulesName, Modules modules) {
        Validate.notNull(modules, "modules");
        JSONObject jsonObject = modules.toJSONObject();
        // Skips the write when serialization failed, leaving any earlier entry in place.
        if (jsonObject != null) {
            sharedPreferences.edit().putString(modulesName, jsonObject.toString()).apply();
        }
    }

    final boolean contains(String modulesName) {
        return sharedPreferences.contains(modulesName);
    }

    final void clear(String modulesName) {
        sharedPreferences.edit().remove(modulesName).apply();
    }
}
