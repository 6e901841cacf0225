package com.dramenex.loansdk.loan;

/**
 * code is 1 on success; on failure it is the init error code.
 */
public interface LoanOpenListener {
    void onOpenListener(int code, String message);
}
