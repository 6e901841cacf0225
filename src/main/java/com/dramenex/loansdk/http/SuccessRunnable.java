/*
 * Delivers a response body that was read on the worker thread to the task's callback on the
 * Handler's thread.
 */
package com.dramenex.loansdk.http;

class SuccessRunnable implements Runnable {

	final RequestTask task;
	final String message;

	SuccessRunnable(RequestTask task, String message) {
		this.task = task;
		this.message = message;
	}

	public void run() {
		task.callback.onSuccess(message);
	}
}
