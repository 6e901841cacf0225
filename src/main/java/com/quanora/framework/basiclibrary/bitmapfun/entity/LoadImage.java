/*
 * Abstract base for one image load request. It carries the owning workspace, the target size,
 * flags for memory and storage caching, and a flag that asks the server to cut the image.
 * Subclasses supply the completeness check and the cache and source keys. A listener and handler
 * set through setLoadListener decide how the static helpers updateDownloadProgress and
 * finishDownload deliver progress and finish callbacks. Two further static helpers map between
 * pixel widths and the style names defined in LoadImageUrl.
 */
package com.quanora.framework.basiclibrary.bitmapfun.entity;

import android.os.Handler;
import android.os.Looper;

import com.quanora.framework.basiclibrary.bitmapfun.listener.LoadImageProgressListener;
import com.quanora.framework.basiclibrary.bitmapfun.listener.LoadImageSimpleListener;
import com.quanora.framework.basiclibrary.log.PALog;

import java.io.Serializable;

/**
 * ImageCacheManager中用于标记要读取的图片数据,其子类均都应有自己的id,
 * 此id时使用cacheKey保证的，
 * 如果两个LoadImage的id重复，会被认为是相同的请求
 */
public abstract class LoadImage implements Serializable {
	
	private static final String TAG= "LoadImage";
	private static final long serialVersionUID = -1553083837863333470L;
	
	/**
	 * Default target size, used when a subclass constructor takes no size; the static
	 * LoadImageUrl.getCacheKey also compares against it to detect a default-size request.
	 */
	public static final int MAX_WIDTH= 960;
	public static final int MAX_HEIGHT= 960;
	
	private ImageWorkspace mImageWorksapce;

	private int loadingImageResId;
	
	/**
	 * Field initializers such as isCut = false and width = MAX_WIDTH run after super() but before
	 * this body, so the constructor arguments always replace those defaults.
	 */
	public LoadImage(final ImageWorkspace imageWorksapce, int width,
			int height, boolean cacheMemoryAvailable, boolean cacheStoregeAvailable, boolean isCut) {
		super();
		mImageWorksapce = imageWorksapce;
		
		this.width = width;
		this.height = height;
		this.cacheMemoryAvailable = cacheMemoryAvailable;
		this.cacheStoregeAvailable = cacheStoregeAvailable;
		this.isCut = isCut;
	}

	public ImageWorkspace getImageWorksapce() {
		return mImageWorksapce;
	}
	
	private Handler mHandler;
	private LoadImageSimpleListener mListener;

	/**
	 * The handler may be null; the static callback helpers then fall back to their thread-based
	 * path instead of posting.
	 */
	public void setLoadListener(LoadImageSimpleListener l, Handler handler){
		mListener= l;
		mHandler= handler;
	}
	
	public LoadImageSimpleListener getListener() {
		return mListener;
	}
	
	public abstract boolean isComplete();
	
	/**
	 * 是否剪切图片，此字段只是表示是否让服务器剪切图片
	 */
	protected boolean isCut= false;
	
	public boolean isCut() {
		return isCut;
	}

	public void setCut(boolean isCut) {
		this.isCut = isCut;
	}
	
	protected int width= MAX_WIDTH;
	protected int height= MAX_HEIGHT;
	
	public int getWidth() {
		return width;
	}
	
	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}
	
	public void setHeight(int height) {
		this.height = height;
	}

	public int getLoadingImageResId() {
		return loadingImageResId;
	}
	
	/**
	 * 是否使用缓存策略，若此项为真
	 * 图片将会进入ImageCacheManager内部缓存
	 */
	protected boolean cacheMemoryAvailable= false;
	
	public boolean isCacheMemoryAvailable() {
		return cacheMemoryAvailable;
	}
	
	public void setCacheMemoryAvailable(boolean cacheMemoryAvailable) {
		this.cacheMemoryAvailable = cacheMemoryAvailable;
	}
	
	protected boolean cacheStoregeAvailable = false;
	
	public boolean isCacheStoregeAvailable() {
		return cacheStoregeAvailable;
	}
	
	public void setCacheStoregeAvailable(boolean cacheStoregeAvailable) {
		this.cacheStoregeAvailable = cacheStoregeAvailable;
	}
	
	/**
	 * 用于生成id
	 */
	public abstract String getCacheKey();
	/**
	 * 用于标识相同的文件（如服务器图片，同一图片缩放后，就是不同的请求）
	 */
	public abstract String getSrcKey(); 

	public Handler getHandler() {
		return mHandler;
	}
	
	/**
	 * Maps a style name to its pixel width; for example, "small480" gives 480. Unknown names give
	 * 100, and so does null, because each test calls equals on the literal.
	 */
	public static int getWidthByStyleName(String styleName){
		int width= 100;
		if ("small810".equals(styleName)) {
			return 810;
		}else if("small600".equals(styleName)){
			return 600;
		}else if("small480".equals(styleName)){
			return 480;
		}else if("small360".equals(styleName)){
			return 360;
		}else if("small160".equals(styleName)){
			return 160;
		}
		return width;
	};
	
	/**
	 * Does nothing unless the listener is a LoadImageProgressListener. With a handler, the call is
	 * always posted, even when the caller already runs on that handler's thread. Without a
	 * handler, the listener runs on a new thread only when this is called from the main looper;
	 * from any other thread, no progress call is made.
	 */
	public static void updateDownloadProgress(final LoadImage loadImage, final float progressValue, final long downloadedValue, final long totalValue){
		if(loadImage.getListener() instanceof LoadImageProgressListener){
			Handler handler= loadImage.getHandler();
			final LoadImageProgressListener progressListener= (LoadImageProgressListener) loadImage.getListener();
			if(handler != null){
				PALog.debug(TAG, "imagecache manager threadName:"+Thread.currentThread().getName()+" UI线程回调  progress  当前进度:"+progressValue+"  当前下载:"+downloadedValue+"  总长度:"+totalValue);
				handler.post(new Runnable() {
					@Override
					public void run() {
						progressListener.progress(loadImage, progressValue, downloadedValue, totalValue);
					}
				});
			}else{
				PALog.debug(TAG, "imagecache manager threadName:"+Thread.currentThread().getName()+" 非UI线程回调  progress  当前进度:"+progressValue+"  当前下载:"+downloadedValue+"  总长度:"+totalValue);
				try {
					if(Looper.getMainLooper() == Looper.myLooper()){
						@SuppressWarnings("unused")
						Thread thread= new Thread(new Runnable() {
							@Override
							public void run() {
								progressListener.progress(loadImage, progressValue, downloadedValue, totalValue);
							}
						});
						thread.start();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure while starting the fallback thread is printed and then rethrown
					// unchecked, so it reaches the downloading caller.
					throw new RuntimeException("程序崩溃");
				}
			}
		}
	}

	/**
	 * loadResponse.getImage() must be non-null, since it is dereferenced at once. A null listener
	 * fails the instanceof test, so no callback is made.
	 */
	public static void finishDownload(final LoadImageResponse loadResponse){
		LoadImage loadImage= loadResponse.getImage();
		PALog.debug(TAG, "imagecache manager threadName:"+Thread.currentThread().getName()+" 回调 finish  "+loadResponse);
		if(loadImage.getListener() instanceof LoadImageSimpleListener){
			Handler handler= loadImage.getHandler();
			final LoadImageSimpleListener simpleListener= loadImage.getListener();
			if(handler != null){
				// Runs finish inline when the caller is already on the handler's looper, and posts
				// it otherwise, so finish always runs on the handler's thread.
				if(handler.getLooper() != Looper.myLooper()){
					handler.post(new Runnable() {
						@Override
						public void run() {
							simpleListener.finish(loadResponse);
						}
					});
				}else{
					simpleListener.finish(loadResponse);
				}
			}else{
				try {
					if(Looper.getMainLooper() == Looper.myLooper()){
						@SuppressWarnings("unused")
						Thread thread= new Thread(new Runnable() {
							@Override
							public void run() {
								simpleListener.finish(loadResponse);
							}
						});
						thread.start();
					}
				} catch (Exception e) {
					e.printStackTrace();
					throw new RuntimeException("程序崩溃");
				}
			}
		}
	}

	/**
	 * Floors a width to the largest style threshold it reaches; for example, 700 gives small600
	 * and 50 gives small. Round trip: getWidthByStyleName("small480") gives 480, and 480 maps back
	 * to small480.
	 */
	public static String getStyleNameByWidth(int width){
		if(width >= 810){
			return LoadImageUrl.STYLE_NAME_IMAGE_SMALL_810;
		}else if(width >= 600){
			return LoadImageUrl.STYLE_NAME_IMAGE_SMALL_600;
		}else if(width >= 480){
			return LoadImageUrl.STYLE_NAME_IMAGE_SMALL_480;
		}else if(width >= 360){
			return LoadImageUrl.STYLE_NAME_IMAGE_SMALL_360;
		}else if(width >= 160){
			return LoadImageUrl.STYLE_NAME_IMAGE_SMALL_160;
		}else if(width >= 100){
			return LoadImageUrl.STYLE_NAME_IMAGE_SMALL;
		}else{
			return LoadImageUrl.STYLE_NAME_IMAGE_SMALL;
		}
	}

}
