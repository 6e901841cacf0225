/*
 * Reports an I/O failure to the task's callback as an Exception on the Handler's thread.
 */
package com.dramenex.loansdk.http;

class NetworkErrorRunnable implements Runnable {
	final RequestTask task;

	NetworkErrorRunnable(RequestTask task) {
		this.task = task;
	}

	public void run() {
		task.callback.onError(new Exception("请检查网络链接"));
	}
}
