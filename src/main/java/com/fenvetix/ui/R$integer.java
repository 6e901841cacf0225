/*
 * Names five int constants that rise in name order from 2131296256. Every one lies above all R$id
 * values, so no value here equals an id.
 */
package com.fenvetix.ui;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131296256;
    public static final int abc_config_activityShortDur = 2131296257;
    public static final int animation_default_duration = 2131296258;
    public static final int cancel_button_image_alpha = 2131296259;
    public static final int status_bar_notification_info_maxnum = 2131296262;

    public R$integer() {
    }
}
