package com.quanora.framework.basiclibrary.bitmapfun.listener;

import com.quanora.framework.basiclibrary.bitmapfun.entity.LoadImage;

/**
 * 图片加载完成及下载进度回调
 */
public interface LoadImageProgressListener extends LoadImageSimpleListener {

    void progress(LoadImage loadImage, float progress, long downloaded, long total);
}
