/*
 * Fixed integer IDs for the views in the scanning, result and dialog layouts. Activities look
 * views up by these constants, so each value has to match the ID given to the same view in the
 * layouts. They cover the camera preview and its container, the viewfinder, the flash, shutter and
 * camera switch buttons, the retake prompts and the fields that show bank and card details.
 */
package com.kernal.bankCard_sdk;

public final class R$id
{
  //底下导航条 文字的背景
  public static final int lin_edit = 0x7f0801b9;
//返回
  public static final int showbitmap = 0x7f080302;
//快门
  public static final int tackPic_btn_main = 0x7f08032f;
//取景框 中间 线条
  public static final int viewfinder_view = 0x7f0803ba;
  /**
   * Text entry field of the serial dialog, which pairs with serialdialogTextview below.
   */
  public static final int serialdialogEdittext = 0x7f0802ea;
  public static final int flash_camera = 0x7f0800d3;//闪光灯
  public static final int back_camera = 0x7f080047;//切换摄像头
  public static final int imbtn_takepic = 0x7f080166;//拍照
  /**
   * Two more button and help text views on the capture screen, with no description kept in this
   * table.
   */
  public static final int imbtn_eject = 0x7f080163;
  public static final int help_word = 0x7f0800f8;
  
  //无网络参数提示
  public static final int serialdialogTextview = 0x7f0802eb;
  
  /**
   * Background view of the main screen.
   */
  public static final int main_bg_rel = 0x7f080205;//背景部件
  //重拍提示
  public static final int word_show = 0x7f0803d0;
  //确认框按钮
  public static final int OK_show = 0x7f080007;
  //不合格按钮
  public static final int btn_notconform = 0x7f080070;
  //重拍四角显示
  public static final int num1_show = 0x7f080245;
  /**
   * These continue the retake corner markers after num1_show. With num1_show the table has five
   * markers, numbered one to five.
   */
  public static final int num2_show = 0x7f080246;
  public static final int num3_show = 0x7f080247;
  public static final int num4_show = 0x7f080248;
  public static final int num5_show = 0x7f080249;
  
  //显示银行卡剩余次数
  public static final int surplusTimes = 0x7f08031d;
  //相机容器
  public static final int re_c = 0x7f08029d;
  //预览
  public static final int surfaceViwe = 0x7f08031b;
  //上方显示信息 即银行名称界面控件
  public static final int bank_name_view = 0x7f08004a;
  //上方显示信息 即银行编号界面控件
  public static final int bank_code_view = 0x7f080049;
  //上方显示信息 即卡名称界面控件
  public static final int card_name_view = 0x7f080082;
  //上方显示信息 即卡有效期界面控件
  public static final int card_date_view = 0x7f080081;
  //上方显示信息 即卡类型界面控件
  public static final int card_type_view = 0x7f080083;
//授权id
	public static final int ActivationProgram=0x7f080000;
}
