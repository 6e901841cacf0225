/*
 * Lists the login behaviors as two flags each: whether allowsAuth is permitted and whether
 * web-view auth is permitted, so SSO_ONLY forbids web view and SUPPRESS_SSO forbids the first
 * path.
 */
package com.quanora.kepler.login;

public enum LoginBehavior {
    SSO_WITH_FALLBACK(true, true),
    SSO_ONLY(true, false),
    SUPPRESS_SSO(false, true);

    private final boolean allowsAuth;
    private final boolean allowsWebViewAuth;

    private LoginBehavior(boolean allowsKatanaAuth, boolean allowsWebViewAuth) {
        this.allowsAuth = allowsKatanaAuth;
        this.allowsWebViewAuth = allowsWebViewAuth;
    }

    final boolean allowsAuth() {
        return this.allowsAuth;
    }

    final boolean allowsWebViewAuth() {
        return this.allowsWebViewAuth;
    }
}
