/*
 * Generic contract that turns an input of type R into a Bolts task yielding T.
 */
package com.quanora.kepler;

import bolts.Task;

public interface KeplerLauncherHelper$TaskGenerator<T, R> 
{

	public abstract Task<T> generate(R r);
}
