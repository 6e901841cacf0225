/*
 * Stand-in for TongDun's start-up error (cn.tongdun.android.shell.gfd.exception.FMException).
 */
package cn.tongdun.android.shell.gfd.exception;

public class FMException extends Exception {

    public FMException(String message) {
        super(message);
    }
}
