package com.kernal.bankCard_sdk;

/** 颜色 */
public final class R$color
{
  //文字颜色
  public static final int result_view = 0x7f0501a6;
  //透明
  public static final int transparent = 0x7f0501d2;
  //取景框 框 颜色
  public static final int viewfinder_frame = 0x7f0501e1;
  //取景框 电子线 颜色
  public static final int viewfinder_laser = 0x7f0501e2;
  //取景框外 背景 颜色
  public static final int viewfinder_mask = 0x7f0501e3;
}
