package com.fenvetix.foundation.net.internal;

/**
 * Lazily created, process-wide single instance.
 */
public abstract class Singleton<T> {

    private volatile T instance;

    protected abstract T createInstance();

    public final T get() {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    result = createInstance();
                    instance = result;
                }
            }
        }
        return result;
    }
}
