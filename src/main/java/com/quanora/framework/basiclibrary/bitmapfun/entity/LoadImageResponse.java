/*
 * Result passed to a finish callback, holding the request together with its status and output
 * size.
 */
package com.quanora.framework.basiclibrary.bitmapfun.entity;

/**
 * 图片载入结果通知
 */
public class LoadImageResponse {
	private LoadImage image;
	/**载入状态*/
	private int status;
	/**输出宽度*/
	private int outWidth;
	/**输出高度*/
	private int outHeight;
	public final LoadImage getImage() {
		return image;
	}

	@Override
	public String toString() {
		// Dereferences image for its cache key, so the response must hold a non-null image before
		// it is printed.
		return "  mStatus:" + status
				+ "  mOutWidth:" + outWidth
				+ "  mOutHeight:" + outHeight 
				+ "  "+image.getCacheKey() ;
	}
}
