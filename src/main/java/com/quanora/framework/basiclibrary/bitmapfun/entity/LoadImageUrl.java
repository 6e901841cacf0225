/*
 * Request for an image at a URL or at a reference that a TokenCallback resolves. It defines the
 * server style names, builds hashed cache and source keys from the URL, size and cut flag, and
 * chooses the real download address in getDownloadUrl. For http URLs on a host matched by
 * isQiNiuImageUrl, the existing query is replaced by a resize query. Any other non-http value is
 * replaced by the URL the TokenCallback returns. The static getCacheKey overloads build unhashed
 * keys from a URL plus a style or size.
 */
package com.quanora.framework.basiclibrary.bitmapfun.entity;

import com.quanora.framework.basiclibrary.bitmapfun.util.Utils;
import com.quanora.framework.basiclibrary.http.HttpHelper;
import com.quanora.framework.basiclibrary.http.listener.TokenCallback;
import com.quanora.framework.basiclibrary.http.util.Tools;

import java.net.URLDecoder;

public class LoadImageUrl extends LoadImage {

    private static final long serialVersionUID = -419151094685156662L;
    /**
     * 默认图片,会缩小
     */
    public static final String STYLE_NAME_IMAGE_SMALL = "small";
    /**
     * 默认图片,边长为160像素
     */
    public static final String STYLE_NAME_IMAGE_SMALL_160 = "small160";
    /**
     * 默认图片,边长为360像素
     */
    public static final String STYLE_NAME_IMAGE_SMALL_360 = "small360";
    /**
     * 默认图片,边长为480像素
     */
    public static final String STYLE_NAME_IMAGE_SMALL_480 = "small480";
    /**
     * 默认图片,边长为600像素
     */
    public static final String STYLE_NAME_IMAGE_SMALL_600 = "small600";
    /**
     * 默认图片,边长为810像素
     */
    public static final String STYLE_NAME_IMAGE_SMALL_810 = "small810";
    /**
     * 剪切图片,并缩小. 边长为80像素
     */
    public static final String STYLE_NAME_CLIP_IMAGE_SMALL_80 = "smallj80";
    /**
     * 剪切图片,并缩小. 边长为120像素
     */
    public static final String STYLE_NAME_CLIP_IMAGE_SMALL_120 = "smallj120";
    /**
     * 剪切图片,并缩小. 边长为160像素
     */
    public static final String STYLE_NAME_CLIP_IMAGE_SMALL_160 = "smallj160";
    /**
     * 剪切图片,并缩小. 边长为200像素
     */
    public static final String STYLE_NAME_CLIP_IMAGE_SMALL_200 = "smallj200";
    /**
     * 剪切图片,并缩小. 边长为270像素
     */
    public static final String STYLE_NAME_CLIP_IMAGE_SMALL_270 = "smallj270";
    /**
     * 视频图片样式
     */
    public static final String STYLE_NAME_VIDEO_IMAGE_SMALL = "vset_small";

    private String mUrl = null;
    
    private String mCacheKey = null;
    
    private String mSrcKey = null;
    
    /**
     * 用于标识相同的文件（如服务器图片，同一图片缩放后，就是不同的请求）
     * @return
     */
    @Override
	public String getSrcKey() {
		if(this.mSrcKey == null){
			// Only the URL is hashed, so every size and cut variant of one URL shares a source
			// key.
			this.mSrcKey = Utils.hashKey(mUrl);
		}
		return this.mSrcKey;
	}

    /**
     * constructor
     *
     * @param imageWorksapce
     * @param url
     */
    public LoadImageUrl(ImageWorkspace imageWorksapce, String url, boolean cacheMemoryAvailable, boolean cacheStoregeAvailable,
    		int width, int height, boolean isCut) {
        super(imageWorksapce,width, height, cacheMemoryAvailable, cacheStoregeAvailable, isCut);
        mUrl = url;
    }
    
    /**
     * constructor
     */
    public LoadImageUrl(ImageWorkspace imageWorksapce, String url,
    		int width, int height){
    	 // Both memory and storage caching are on by default.
    	 this(imageWorksapce, url, true, true, width, height, false);
     }

     /**
      * constructor
     * @param isCut 是否只是返回剪切后的图,True则为剪切,否则为缩略图
      */
     public LoadImageUrl(ImageWorkspace imageWorksapce, String url,
                         int width, int height,boolean isCut){
    	 this(imageWorksapce, url, true, true, width, height, isCut);
     }
    
    /**
     * constructor
     * @param imageWorksapce
     * @param url
     * @param cacheMemoryAvailable
     * @param cacheStoregeAvailable
     */
    public LoadImageUrl(ImageWorkspace imageWorksapce, String url,
    		boolean cacheMemoryAvailable, boolean cacheStoregeAvailable){
    	this(imageWorksapce, url, cacheMemoryAvailable, cacheStoregeAvailable, MAX_WIDTH, MAX_HEIGHT, false);
    }
    
    /**
     * Without cut, a width from 160 to 600 goes to the nearer of its two neighbouring styles, and
     * a tie goes to the larger. For example, 540 is 60 from both 600 and 480, so it gives
     * small600, while 500 gives small480. Widths above 600 and below 810 give small600. With cut,
     * the width is floored to a clip style, and anything below 120 gives smallj80.
     */
    private String getStyleName(int width, boolean isCut){
    	if(!isCut){
    		if(width >= 810){
    			return STYLE_NAME_IMAGE_SMALL_810;
    		}else if(width > 600){
    			return STYLE_NAME_IMAGE_SMALL_600;
    		}else if(width >= 480){
    			if(Math.abs(width - 600) <= Math.abs(width - 480)){
    				return STYLE_NAME_IMAGE_SMALL_600;
    			}else{
    				return STYLE_NAME_IMAGE_SMALL_480;
    			}
    		}else if(width >= 360){
    			if(Math.abs(width - 480) <= Math.abs(width - 360)){
    				return STYLE_NAME_IMAGE_SMALL_480;
    			}else{
    				return STYLE_NAME_IMAGE_SMALL_360;
    			}
    		}else if(width >= 160){
    			if(Math.abs(width - 360) <= Math.abs(width - 160)){
    				return STYLE_NAME_IMAGE_SMALL_360;
    			}else{
    				return STYLE_NAME_IMAGE_SMALL_160;
    			}
    		}else if(width >= 100){
    			return STYLE_NAME_IMAGE_SMALL;
    		}else{
    			return STYLE_NAME_IMAGE_SMALL;
    		}
    	}else{
    		if(width >= 270){
    			return STYLE_NAME_CLIP_IMAGE_SMALL_270;
    		}else if(width >= 200){
    			return STYLE_NAME_CLIP_IMAGE_SMALL_200;
    		}else if(width >= 160){
    			return STYLE_NAME_CLIP_IMAGE_SMALL_160;
    		}else if(width >= 120){
    			return STYLE_NAME_CLIP_IMAGE_SMALL_120;
    		}else{
    			return STYLE_NAME_CLIP_IMAGE_SMALL_80;
    		}
    	}
    }

    @Override
    public boolean isComplete() {
        // Complete whenever Tools.isEmpty reports the URL as non-empty.
        return !Tools.isEmpty(mUrl);
    }

    @Override
    public String getCacheKey() {
        if(this.mCacheKey == null){
            // For example, "u" at 200x150 with cut hashes "u200150true".
            this.mCacheKey = Utils.hashKey(mUrl+width+height+isCut);
        }
        return this.mCacheKey;
    }
    
    /**
     * 获取缓存Key
     * @param url
     * @param styleName
     * @return
     */
    public static String getCacheKey(String url, String styleName) {
        // A null style gives the bare URL, so an unstyled request shares its key with the plain
        // URL.
        if (styleName != null) {
            return url + styleName;
        }
        return url;
    }
    
    /**
     * @param isCut 是否只是返回剪切后的图,True则为剪切,否则为缩略图
     */
    public static String getCacheKey(String url, int width, int height, boolean isCut) {
    	// The size is appended only when both sides are positive and neither equals its default.
    	// For example, 480x960 returns the bare URL because the height equals MAX_HEIGHT.
    	if(width > 0 
    			&& height> 0
    			&& width != MAX_WIDTH
    			&& height != MAX_HEIGHT){
    		return url + width+height+isCut;
    	}
       return url;
   }

    /**
     * 获取图片的原URL
     * @return
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     *   获取将要下载的URL. 七牛图片会加上缩放参数, 否则通过tokenCallback获取地址
     * @param tokenCallback
     * @return
     */
    public String getDownloadUrl(final TokenCallback tokenCallback){
        final String urlKey = getUrl();
        String url= urlKey;
        if(HttpHelper.isHttpUrl(urlKey)){
            final int width = getWidth();
            final int height = getHeight();
            // A non-positive size or an unmatched host leaves the http URL unchanged.
            if(width > 0
                    && height > 0
                    && isQiNiuImageUrl(urlKey)){

                // Drops any existing query so that only the resize query remains; for example,
                // "a.jpg?v=1" at 200x150 with cut becomes "a.jpg?imageView2/1/w/200/h/150".
                if(urlKey.contains("?")){
                    url= urlKey.substring(0, urlKey.indexOf("?"));
                }
                // The cut flag selects mode 1 in the query, and no cut selects mode 2; width and
                // height are passed as given.
                if(isCut){
                    url = url + "?imageView2/1/w/" + width+"/h/"+height;
                }else{
                    url= url + "?imageView2/2/w/" + width+"/h/"+height;
                }
            }
        }else{
            getStyleName(getWidth(), isCut);
            // Here tokenCallback must be non-null, since it is called directly; a null URL from it
            // is returned as null.
            url = tokenCallback.getTokenUrl();
            if(url != null){
                // The single-argument URLDecoder.decode turns percent escapes into characters and
                // '+' into spaces.
                url = URLDecoder.decode(url);
            }
        }

        return url;
    }

    /**
     * 是否为七牛图片格式.
     * <p>
     *     判断标准是URL是否包括qiniudn或fs-txt.imagehost.example字符串
     * </p>
     * @param url 地址
     * @return
     */
    public static boolean isQiNiuImageUrl(String url){
        // Null gives false, and the match is a plain substring test anywhere in the URL, including
        // its query.
        return url != null
                &&( url.contains("qiniudn") ||  url.contains("fs-txt.imagehost.example"));
    }

    @Override
    public String toString() {
        return "LoadImageUrl [mUrl=" + mUrl + ", width=" + width + ", height="
                + height + ", cacheMemoryAvailable=" + cacheMemoryAvailable
                + ", cacheStoregeAvailable=" + cacheStoregeAvailable + "]";
    }

}
