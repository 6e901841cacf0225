/*
 * Holds seven named int constants with consecutive values from 2131296256 to 2131296262. As
 * compile-time constants, they are copied into any class that uses them when that class is
 * compiled.
 */
package com.fenvetix.platform;

/**
 * 整型数值
 *
 *
 */
public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131296256;
    public static final int abc_config_activityShortDur = 2131296257;
    public static final int animation_default_duration = 2131296258;
    public static final int cancel_button_image_alpha = 2131296259;
    public static final int common_animation_duration = 2131296260;
    public static final int htjc_round_width = 2131296261;
    public static final int status_bar_notification_info_maxnum = 2131296262;

    public R$integer() {
    }
}
