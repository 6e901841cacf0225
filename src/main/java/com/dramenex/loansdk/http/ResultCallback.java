/*
 * Receives the outcome of a request on the thread of the Handler passed to HttpUtil.post.
 */
package com.dramenex.loansdk.http;

public interface ResultCallback {

	void onError(Exception e);

	void onSuccess(String message);
}
