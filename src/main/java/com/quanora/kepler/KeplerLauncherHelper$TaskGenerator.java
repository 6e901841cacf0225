package com.quanora.kepler;

import com.quanora.kepler.task.Task;

public interface KeplerLauncherHelper$TaskGenerator<T, R> 
{

	public abstract Task<T> generate(R r);
}
