/*
 * Request for a local image file that is scaled and cached. The path and requested size feed
 * hashed cache and source keys, and the request counts as complete only when the path names an
 * existing regular file. Storage caching and cutting are fixed or defaulted to off through the
 * constructor chain.
 */
package com.quanora.framework.basiclibrary.bitmapfun.entity;

import com.quanora.framework.basiclibrary.bitmapfun.util.Utils;

import java.io.File;

/**
 * 本地File文件，工作原理为缩放本地文件，并进行缓存
 */
public class LoadImageFile extends LoadImage {

	private static final long serialVersionUID = 7104020755219869839L;

	/**
	 * Both keys are computed on first use and then kept, so size or cut changes made later through
	 * the setters do not change them.
	 */
	private String mCacheKey= null;
	private String mSrcKey= null;

	private String mLocalPath;
	
	public LoadImageFile(ImageWorkspace imageWorksapce, String localPath,
			boolean cacheMemoryAvailable,
			boolean cacheStoregeAvailable,
			int width, int height) {
		super(imageWorksapce, width, height, cacheMemoryAvailable, cacheStoregeAvailable, false);
		mLocalPath= localPath;
	}

	public LoadImageFile(ImageWorkspace imageWorksapce, String localPath) {
		this(imageWorksapce, localPath, false);
	}
	
	public LoadImageFile(ImageWorkspace imageWorksapce, String localPath,
			boolean cacheMemoryAvailable) {
		this(imageWorksapce, localPath, cacheMemoryAvailable, MAX_WIDTH, MAX_HEIGHT);
	}
	
	public LoadImageFile(ImageWorkspace imageWorksapce, String localPath,
			boolean cacheMemoryAvailable, int width, int height) {
		this(imageWorksapce, localPath, cacheMemoryAvailable, false, width, height);
	}
	
	public LoadImageFile(ImageWorkspace imageWorksapce, String localPath,
			boolean cacheMemoryAvailable,
			String styleName) {
		// One style width is used for both sides; for example, "small360" requests 360x360.
		this(imageWorksapce, localPath, cacheMemoryAvailable, false, getWidthByStyleName(styleName), getWidthByStyleName(styleName));
	}
	
	@Override
	public boolean isComplete() {
		// File.isFile is false for missing paths and for directories, so neither is loadable.
		return mLocalPath != null && new File(mLocalPath).isFile();
	}
	
	@Override
	public String getCacheKey() {
		if(this.mCacheKey == null){
			// Concatenates before hashing; for example, "/a.jpg" at 960x960 without cut hashes
			// "/a.jpg960960false", so each size gets its own key.
			this.mCacheKey = Utils.hashKey(mLocalPath+width+height+isCut);
		}
		return this.mCacheKey;
	}
	
	@Override
	public String getSrcKey() {
		if(this.mSrcKey == null){
			// Only the path is hashed, so every size of the same file shares one source key.
			this.mSrcKey = Utils.hashKey(mLocalPath);
		}
		return this.mSrcKey;
	}

	public String getLocalPath() {
		return mLocalPath;
	}
	
	@Override
	public String toString() {
		return "LoadImageFile [mLocalPath=" + mLocalPath + ", width=" + width
				+ ", height=" + height + ", cacheMemoryAvailable="
				+ cacheMemoryAvailable + ", cacheStoregeAvailable="
				+ cacheStoregeAvailable + "]";
	}

}
