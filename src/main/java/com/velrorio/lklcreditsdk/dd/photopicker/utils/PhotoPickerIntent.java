/*
 * Static helpers that write photo-picker options into an Intent's extras under fixed keys, so a
 * caller sets them before starting the picker. Each helper writes one extra and returns nothing.
 */
package com.velrorio.lklcreditsdk.dd.photopicker.utils;

import android.content.Intent;

import java.util.ArrayList;

/**
 * Intent辅助类
 */
@Deprecated
public class PhotoPickerIntent{

	/**
	 * 设置最大选择图片数目
	 */
	public static void setPhotoCount(Intent i,int photoCount) {
		i.putExtra("MAX_COUNT", photoCount);
	}

	/**
	 * 是否显示拍照图标
	 */
	public static void setShowCamera(Intent i,boolean isShowCamera) {
		i.putExtra("SHOW_CAMERA", isShowCamera);
	}

	/**
	 * 是否支持显示Gif图
	 */
	public static void setShowGif(Intent i,boolean showGif) {
		i.putExtra("SHOW_GIF", showGif);
	}
	/**
	 * Stores the grid column count under the lowercase key "column", unlike the uppercase keys
	 * used by the other helpers.
	 */
	public static void setColumn(Intent i,int nColumn){
		i.putExtra("column",nColumn);
	}

	/**
	 * 传入已选照片(传入已选中的照片，在进入页面时，为选中状态)
	 */
	public static void setSelected(Intent i,ArrayList<String> selectedPhotos){
		// Passes the list as an ArrayList<String> extra, so the reading side must fetch it with
		// the matching string-list getter.
		i.putExtra("ORIGINAL_PHOTOS",selectedPhotos);
	}
}
