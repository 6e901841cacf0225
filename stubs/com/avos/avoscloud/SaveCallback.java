/*
 * Stand-in for LeanCloud's save callback (com.avos.avoscloud.SaveCallback): done(null) on success,
 * done(error) otherwise.
 */
package com.avos.avoscloud;

public abstract class SaveCallback {

    public abstract void done(AVException e);
}
