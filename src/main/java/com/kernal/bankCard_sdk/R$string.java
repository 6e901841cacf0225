/*
 * Fixed IDs for the user-facing text of the card scanner: hints, titles, button labels, supported
 * card details, and network and activation messages. Code passes these IDs to string lookups, so
 * the text itself lives in the resource files.
 */
package com.kernal.bankCard_sdk;

/** 文字 */
public final class R$string
{
  public static final int take_pic = 0x7f0e03f9;
//使用闪光灯
  public static final int no_flash = 0x7f0e02aa;
//提示语
  public static final int preview_hint_msg = 0x7f0e035a;
  /**
   * Titles for the scan camera and information screens, and for dialogs.
   */
  public static final int title_activity_scan_camera = 0x7f0e040b;
//结果
  public static final int title_activity_show_result = 0x7f0e040c;
  public static final int title_activity_information = 0x7f0e0409;
  public static final int dialog_title = 0x7f0e010b;
//取消
  public static final int cancel = 0x7f0e00a3;
//重拍二次提示 即后面
  public static final int back_confirm = 0x7f0e0074;
//确定
  public static final int confirm = 0x7f0e00d2;
//授权
  public static final int ActivationProgram = 0x7f0e0000;
//支持的银行名称
  public static final int bank_name = 0x7f0e0078;
//支持的银行编号
  public static final int bank_code = 0x7f0e0077;
//支持的银行卡名称
  public static final int card_name = 0x7f0e00a9;
//支持的银行卡类型
  public static final int card_type = 0x7f0e00ad;
//有效期
  public static final int card_date = 0x7f0e00a6;
  /**
   * Shown when a network connection is needed.
   */
  public static final int please_connect_network = 0x7f0e0353;
//切换卡号提示语
  public static final int card_num_hint = 0x7f0e00ab;
//收不到授权文件
  public static final int network_unused = 0x7f0e02a4;
  /**
   * Text for a card type that is not recognized, and the label for online activation.
   */
  public static final int unknow_card_type = 0x7f0e0451;
  public static final int online_activation = 0x7f0e02b3;//在线激活
//激活成功
  public static final int activation_success = 0x7f0e0064;
//授权码 状态枚举
  public static final int toast_code = 0x7f0e0410;
//返回时 是否重拍 吐司提示
  public static final int return_activity_toast = 0x7f0e03b2;
//授权错误提示
  public static final int auth_error_00 = 0x7f0e006e;
  /**
   * Two strings, front and after, used for the message about an overdue authorization.
   */
  public static final int auth_overdue_after = 0x7f0e006f;
  public static final int auth_overdue_front = 0x7f0e0070;
}
