/*
 * Declares a hook for passing on activity results, and a factory that builds a new
 * CallbackManagerImpl on each call.
 */
package com.quanora.kepler.internal;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
