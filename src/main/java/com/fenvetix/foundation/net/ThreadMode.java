package com.fenvetix.foundation.net;

/**
 * Thread on which a request's callbacks run.
 */
public enum ThreadMode {
    /**
     * The main thread (default).
     */
    MAIN,
    /**
     * The thread that sent the request, through its Looper; a sending thread without a Looper gets
     * the callbacks on the network thread.
     */
    SENDING
}
