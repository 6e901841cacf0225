/*
 * Fixed integer IDs for the images used by the card scanning screens, such as viewfinder overlays,
 * flash buttons, the back button and icons. Code hands these constants to resource lookups rather
 * than file names, so each value must match the ID the resource system gives the same image.
 */
package com.kernal.bankCard_sdk;

/** 图片 */
public final class R$drawable
{
  //识别中 闪电 取景框
  public static final int please_word = 0x7f0702b5;
  //底下导航条 文字的背景
  public static final int edit_bg = 0x7f070134;
  //闪光灯背景
  public static final int flash_camera_off = 0x7f070139;  
  //闪光灯背景
  public static final int flash_camera_on = 0x7f07013a;    
  //返回图片
  public static final int bankcard_nav_back = 0x7f070069;
  //拍摄中 闪电 取景框
  public static final int camera_word = 0x7f0700e6;
  //倒计时提示语 图片
  public static final int please_ok = 0x7f0702b4;
  //拍照开始按钮背景
  public static final int tack_pic_btn = 0x7f070317;
  //相机切换照片
  public static final int back_camera_btn=0x7f070068;
  /**
   * Three related lock button images, each looked up by its own ID.
   */
  public static final int locker_btn=0x7f070256;
  public static final int locker_btn_def=0x7f070257;
  public static final int locker_btn_down=0x7f070259;
  /**
   * Launcher and logo images share this table with the scanning screen images.
   */
  public static final int ic_launcher=0x7f0701c0;
  
  public static final int logo_info = 0x7f07025f;

	public static final int icon_512 = 0x7f0701e3;
}
