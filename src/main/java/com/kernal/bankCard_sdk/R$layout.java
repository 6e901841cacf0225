/*
 * Fixed IDs for the screen layouts: the live recognition screen, the result screen, a permission
 * screen, the serial dialog and the scan camera screen.
 */
package com.kernal.bankCard_sdk;

/** 界面布局 */
public final class R$layout
{
  //识别当前界面
  public static final int activity_bank_main = 0x7f0a0025;
  //识别结果界面
  public static final int activity_bank_show_result = 0x7f0a0027;
  /**
   * Layouts for the permission screen, the serial dialog and the scan camera activity.
   */
  public static final int permission_layout = 0x7f0a00b6;
  public static final int serialdialog = 0x7f0a00d7;
  public static final int activity_scan_camera = 0x7f0a004d;
}
