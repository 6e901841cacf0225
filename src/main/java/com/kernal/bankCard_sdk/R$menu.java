/*
 * ID of the options menu resource named main.
 */
package com.kernal.bankCard_sdk;

/**菜单*/
public final class R$menu
{
  public static final int main = 0x7f0b0002;
}
