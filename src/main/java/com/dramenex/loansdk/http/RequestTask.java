/*
 * Performs one HTTP request on a worker thread and hands the outcome to the caller's Handler. run
 * builds the URL through HttpUtil and, because requestMethod is fixed at 2, always sends a POST
 * with the form-encoded params as its body. It reads the whole body on a 200 response. It then
 * posts a SuccessRunnable, ErrorCodeRunnable or NetworkErrorRunnable, and each of these calls the
 * shared callback on the handler's thread.
 */
package com.dramenex.loansdk.http;

import android.os.Handler;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

final class RequestTask implements Runnable {

	final String path;
	final Map params;
	// 1 为 GET，2 为 POST
	final int requestMethod = 2;
	final Handler handler;
	final ResultCallback callback;

	RequestTask(String path, Map params, Handler handler,
				ResultCallback callback) {
		this.path = path;
		this.params = params;
		this.handler = handler;
		this.callback = callback;
	}

	public final void run() {
		URL url = HttpUtil.buildUrl(requestMethod, path, params);

		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.setReadTimeout(5000);
			connection.setConnectTimeout(5000);
			// 设置Content-Type，使用application/x-www-form-urlencoded格式
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Charset", "UTF-8");// 设置编码类型

			switch (requestMethod) {
				case 1:
					connection.setRequestMethod("GET");
					connection.connect();
					break;

				case 2:
					// Output must be enabled before connect. The body is written after connect and
					// closed before getResponseCode reads the reply.
					connection.setDoOutput(true);
					connection.setRequestMethod("POST");
					connection.connect();

					DataOutputStream dos = new DataOutputStream(
							connection.getOutputStream());
					dos.writeBytes(HttpUtil.encodeParams(params));
					dos.flush();
					dos.close();
					break;

				default:
					break;
			}

			// Only 200 counts as success, so other 2xx codes such as 204 take the error path.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				BufferedReader br = new BufferedReader(new InputStreamReader(
						connection.getInputStream()));
				String inputLine;
				String resultString = "";
				try {
					while ((inputLine = br.readLine()) != null) {
						// readLine strips line breaks, so a two-line body "a" then "b" arrives as
						// "ab".
						resultString += inputLine;
					}
				}
				finally {
					br.close();
				}

				handler.post(new SuccessRunnable(this, resultString));

			}
			else {
				final int responseCode = connection.getResponseCode();
				final String responseMessage = connection.getResponseMessage();
				handler.post(new ErrorCodeRunnable(this, responseCode, responseMessage));
			}
		}
		catch (IOException e) {
			// Connect or read timeouts of 5000 ms, and other I/O failures, land here and are
			// reported as a generic network error.
			handler.post(new NetworkErrorRunnable(this));
			e.printStackTrace();
		}
		finally {
			// The connection is released on every path, including after an error has been posted.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
