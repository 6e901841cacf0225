/*
 * Request for a bitmap from an app resource id. Memory caching is optional, while storage caching
 * and cutting are always off. Keys are prefixed with a fixed flag so they cannot collide with a
 * file path or URL key.
 */
package com.quanora.framework.basiclibrary.bitmapfun.entity;

import com.quanora.framework.basiclibrary.bitmapfun.util.Utils;

public class LoadImageResource extends LoadImage {

	private static final long serialVersionUID = 1L;
	
	private final String RESOURCE_FLAG= "sample_resource";
	
	private String mCacheKey= null;
	private String mSrcKey= null;
	
	private int mResource;
	
	public LoadImageResource(ImageWorkspace imageWorksapce, int resource,
			int width, int height,
			boolean cacheMemoryAvailable) {
		super(imageWorksapce, width, height, cacheMemoryAvailable, false, false);
		mResource= resource;
	}
	
	public LoadImageResource(ImageWorkspace imageWorksapce, int resource,
			boolean cacheMemoryAvailable) {
		super(imageWorksapce, MAX_WIDTH, MAX_HEIGHT, cacheMemoryAvailable, false, false);
		mResource= resource;
	}
	
	@Override
	public String getCacheKey() {
		if(mCacheKey == null){
			// For example, resource 42 at 960x960 hashes "sample_resource42960960"; the source key
			// below drops the size, so all sizes of one resource share it.
			mCacheKey= Utils.hashKey(RESOURCE_FLAG+mResource + width + height);
		}
		return mCacheKey;
	}
	
	@Override
	public String getSrcKey() {
		if(this.mSrcKey == null){
			this.mSrcKey = Utils.hashKey(RESOURCE_FLAG+mResource);
		}
		return mSrcKey;
	}

	@Override
	public boolean isComplete() {
		// Only positive ids count as loadable, so zero or a negative id is rejected.
		return mResource > 0;
	}
	
	public int getResource() {
		return mResource;
	}
	
}
