package com.quanora.framework.basiclibrary.bitmapfun.listener;

import com.quanora.framework.basiclibrary.bitmapfun.entity.LoadImageResponse;

/**
 * 图片加载完成回调
 */
public interface LoadImageSimpleListener {

    void finish(LoadImageResponse response);
}
