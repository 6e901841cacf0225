/*
 * Joins path onto a base folder, which is the package path from PackageFileManager when isAsset is
 * true and otherwise Config's base path followed by "agreement/", with no separator added.
 */
package com.fenvetix.platform.activity.protocal;

import com.fenvetix.platform.common.PackageFileManager;
import com.fenvetix.platform.config.Config;

/**
 * 从外部路径或者asset下获取协议路径
 */
public class ProtocalUtil {
	/**
	 * @param isAsset 是否从assets取数据
	 * @param path    取数据的fileName
	 */
	public static String getAgreementPath(boolean isAsset,String path) {
		String		tempPath = "";
		if(isAsset){
			tempPath = PackageFileManager.getInstance().getPackagePath();
		}else{
			tempPath = Config.getBasePath()+"agreement/";
		}		
		return tempPath+path;
	}
}
