/*
 * Runs as a thread that clears the logcat buffer and starts the command in the command field. It
 * copies each non-empty output line, ended with CRLF, into the output stream until the stream ends
 * or terminate is called. On exit it destroys the process, closes both streams and resets
 * LogcatCollector.instance.
 */
package com.garrador.util;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

class LogcatReader extends Thread {

    private Process process;
    private BufferedReader logReader;
    String command;
    private FileOutputStream output;
    private boolean running = true;

	/**
	 * Only changes a flag, so a reader blocked in readLine notices it after the next line arrives
	 * or the stream ends.
	 */
	public final void terminate() {
		running = false;
	}

	@Override
	public void run() {
		try {

			// clear the existing log buffer before capturing
			process = Runtime.getRuntime().exec("logcat -c");
			process.waitFor();
			process.destroy();
			process = null;

			// command must be set before start, and output must be set too, or every line is
			// skipped.
			process = Runtime.getRuntime().exec(command);
			logReader = new BufferedReader(new InputStreamReader(
					process.getInputStream()), 1024);

			while (running) {
				String line = logReader.readLine();
				if ((line == null) || (!running))
					break;
				if ((line.length() == 0) || (output == null))
					continue;

				output.write((line + "\r\n").getBytes());
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			if (process != null) {
				process.destroy();
				process = null;
			}
			if (logReader != null) {
				try {
					logReader.close();
					logReader = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				output = null;
			}
			LogcatCollector.instance = null;
		}
	}
}
