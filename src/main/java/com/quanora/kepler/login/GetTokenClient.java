/*
 * Builds a platform service client for one application id, passing three fixed integer constants
 * upward and adding nothing to the request bundle.
 */
package com.quanora.kepler.login;

import android.content.Context;
import android.os.Bundle;

import com.quanora.kepler.internal.PlatformServiceClient;

final class GetTokenClient extends PlatformServiceClient {
    GetTokenClient(Context context, String applicationId) {
        super(context, 65536, 65537, 20170518, applicationId);
    }

    protected final void populateRequestBundle(Bundle data) {
    }
}
