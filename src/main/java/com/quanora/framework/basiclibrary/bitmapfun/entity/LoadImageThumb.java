/*
 * Request for a system thumbnail identified by a source id and a thumbnail kind. Memory caching is
 * always on, while storage caching and cutting are off. Keys are built from the id, the kind and
 * the size, and the request counts as complete only for the micro or mini thumbnail kinds.
 */
package com.quanora.framework.basiclibrary.bitmapfun.entity;

import android.content.Context;
import android.provider.MediaStore;

import com.quanora.framework.basiclibrary.bitmapfun.util.Utils;

public class LoadImageThumb extends LoadImage {

	private final String THUMB_FLAG = "sample_thumb";
	
	private String mCacheKey = null;
	private String mSrcKey = null;
	private String mLocalPath= null;
	
	private final int mTyle;
	private final int mSourceId;
	private final Context mApplication;

	public LoadImageThumb(ImageWorkspace imageWorksapce,
			Context context, String localPath, int style, int sourceId,
			int width, int height) {
		super(imageWorksapce, width, height, true, false, false);
		// Only the application context is kept, so a cached or queued request does not hold on to
		// an Activity.
		this.mApplication = context.getApplicationContext();
		this.mTyle = style;
		this.mSourceId = sourceId;
		this.mLocalPath= localPath;
	}

	public Context getApplication() {
		return mApplication;
	}

	public int getTyle() {
		return mTyle;
	}

	public int getSourceId() {
		return mSourceId;
	}

	@Override
	public boolean isComplete() {
		// Any kind other than MICRO_KIND or MINI_KIND marks the request as unloadable.
		return mTyle == MediaStore.Images.Thumbnails.MICRO_KIND || mTyle == MediaStore.Images.Thumbnails.MINI_KIND;
	}
	
	@Override
	public String getCacheKey() {
		if (this.mCacheKey == null) {
			// The local path is not part of the key, so two requests with the same id, kind and
			// size share a key even when their paths differ.
			this.mCacheKey = Utils.hashKey(THUMB_FLAG+mSourceId + mTyle + width + height);
		}
		return this.mCacheKey;
	}
	
	@Override
	public String getSrcKey() {
		if(this.mSrcKey == null){
			this.mSrcKey = Utils.hashKey(THUMB_FLAG+mSourceId + mTyle);
		}
		return this.mSrcKey;
	}

	public String getLocalPath() {
		return mLocalPath;
	}
}
