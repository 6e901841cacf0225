/*
 * Integer resource IDs sharing upper bits 0x7f09, all inline compile-time constants; values skip,
 * for example 0x7f090001 to 0x7f090003.
 */
package com.velrorio.lklcreditsdk;

public final class R$integer {
  public static final int abc_config_activityDefaultDur = 0x7f090000;
  public static final int abc_config_activityShortDur = 0x7f090001;
  public static final int cancel_button_image_alpha = 0x7f090003;
  public static final int common_animation_duration = 0x7f090004;
  public static final int status_bar_notification_info_maxnum = 0x7f090006;
}
