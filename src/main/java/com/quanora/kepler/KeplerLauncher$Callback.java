/*
 * Receives the outcome of a sub-plugin launch, either completion or failure.
 */
package com.quanora.kepler;

public interface KeplerLauncher$Callback {

    void onCompleted();

    void onFailure();
}
