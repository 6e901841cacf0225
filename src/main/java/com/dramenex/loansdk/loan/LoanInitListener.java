package com.dramenex.loansdk.loan;

/**
 * Passed to init; open uses its own instance to learn when init finished.
 */
public interface LoanInitListener {

    void onInitSuccess(String message);

    void onInitError(String message, int code);
}
