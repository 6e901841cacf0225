/*
 * Integer resource IDs for two activity margin dimensions, which code passes to resource lookups
 * instead of raw pixel values.
 */
package com.kernal.bankCard_sdk;

/** 像素 */
public final class R$dimen
{
  public static final int activity_horizontal_margin = 0x7f06004c;
  public static final int activity_vertical_margin = 0x7f06004d;
}
