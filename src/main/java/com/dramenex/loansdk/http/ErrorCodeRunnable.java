/*
 * Carries a non-200 HTTP status and its message from the worker thread to the Handler's thread,
 * where run reports both to the task's callback as one Exception.
 */
package com.dramenex.loansdk.http;

class ErrorCodeRunnable implements Runnable {
	final RequestTask task;
	final int responseCode;
	final String responseMessage;

	ErrorCodeRunnable(RequestTask task, int responseCode, String responseMessage) {
		this.task = task;
		this.responseCode = responseCode;
		this.responseMessage = responseMessage;
	}

	public void run() {
		task.callback.onError(new Exception("responseCode:" + responseCode + ",responseMessage:" + responseMessage));
	}

}
