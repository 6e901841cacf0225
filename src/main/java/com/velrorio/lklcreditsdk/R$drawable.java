/*
 * Holds int IDs for drawable resources as public static final fields whose values share the upper
 * 16 bits 0x7f07. Fields with an inline value are compile-time constants that javac copies into
 * reading classes. The blank finals receive their values in the static block at class
 * initialization and are read from this class at run time; they include __picker_camera,
 * common_ic_mute, the unnumbered common_img_* fields and the whole common_step_*_normal/selected
 * set. In the shown fields the values rise with the text order of the names, so numbered names
 * sort as text rather than as numbers.
 */
package com.velrorio.lklcreditsdk;

/**
 * Final with only static members, so code reads its fields by class name and nothing can subclass
 * it.
 */
public final class R$drawable {
  public static final int __picker_bg_material_item = 0x7f070000;
  /**
   * Blank final set in the static block to 0x7f070001, the slot between __picker_bg_material_item
   * (0x7f070000) and __picker_checkbox_bg (0x7f070002). As a non-constant it cannot be used as a
   * switch case label.
   */
  public static final int __picker_camera;
  public static final int __picker_checkbox_bg = 0x7f070002;
  public static final int __picker_checkbox_marked = 0x7f070003;
  public static final int __picker_checkbox_n = 0x7f070004;
  public static final int __picker_delete = 0x7f070005;
  public static final int __picker_ic_broken_image_black_48dp;
  public static final int __picker_ic_camera_n = 0x7f070007;
  public static final int __picker_ic_camera_p = 0x7f070008;
  public static final int __picker_ic_delete_black_24dp = 0x7f070009;
  public static final int __picker_ic_delete_n = 0x7f07000a;
  public static final int __picker_ic_delete_p = 0x7f07000b;
  public static final int __picker_ic_photo_black_48dp;
  public static final int __picker_photo_bg = 0x7f07000d;
  /**
   * Names starting with "__picker" sort before "abc" names because '_' (0x5f) is below 'a' (0x61).
   * That is why these values start at 0x7f07000e, right after the picker block ends at 0x7f07000d.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f07000e;
  public static final int abc_action_bar_item_background_material = 0x7f07000f;
  public static final int abc_btn_borderless_material = 0x7f070010;
  public static final int abc_btn_check_material = 0x7f070011;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070012;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070013;
  public static final int abc_btn_colored_material = 0x7f070014;
  public static final int abc_btn_default_mtrl_shape = 0x7f070015;
  public static final int abc_btn_radio_material = 0x7f070016;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070017;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070018;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070019;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f07001a;
  public static final int abc_cab_background_internal_bg = 0x7f07001b;
  public static final int abc_cab_background_top_material = 0x7f07001c;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f07001d;
  public static final int abc_control_background_material = 0x7f07001e;
  public static final int abc_dialog_material_background = 0x7f07001f;
  public static final int abc_edit_text_material = 0x7f070020;
  public static final int abc_ic_ab_back_material = 0x7f070021;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070022;
  public static final int abc_ic_clear_material = 0x7f070023;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070024;
  public static final int abc_ic_go_search_api_material = 0x7f070025;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070026;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070027;
  public static final int abc_ic_menu_overflow_material = 0x7f070028;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070029;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f07002a;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f07002b;
  public static final int abc_ic_search_api_material = 0x7f07002c;
  public static final int abc_ic_star_black_16dp = 0x7f07002d;
  public static final int abc_ic_star_black_36dp = 0x7f07002e;
  public static final int abc_ic_star_black_48dp = 0x7f07002f;
  public static final int abc_ic_star_half_black_16dp = 0x7f070030;
  public static final int abc_ic_star_half_black_36dp = 0x7f070031;
  public static final int abc_ic_star_half_black_48dp = 0x7f070032;
  public static final int abc_ic_voice_search_api_material = 0x7f070033;
  public static final int abc_item_background_holo_dark = 0x7f070034;
  public static final int abc_item_background_holo_light = 0x7f070035;
  public static final int abc_list_divider_mtrl_alpha = 0x7f070036;
  public static final int abc_list_focused_holo = 0x7f070037;
  public static final int abc_list_longpressed_holo = 0x7f070038;
  public static final int abc_list_pressed_holo_dark = 0x7f070039;
  public static final int abc_list_pressed_holo_light = 0x7f07003a;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f07003b;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f07003c;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f07003d;
  public static final int abc_list_selector_disabled_holo_light = 0x7f07003e;
  public static final int abc_list_selector_holo_dark = 0x7f07003f;
  public static final int abc_list_selector_holo_light = 0x7f070040;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070041;
  public static final int abc_popup_background_mtrl_mult = 0x7f070042;
  public static final int abc_ratingbar_indicator_material = 0x7f070043;
  public static final int abc_ratingbar_material = 0x7f070044;
  public static final int abc_ratingbar_small_material = 0x7f070045;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070046;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070047;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070048;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070049;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f07004a;
  public static final int abc_seekbar_thumb_material = 0x7f07004b;
  public static final int abc_seekbar_tick_mark_material = 0x7f07004c;
  public static final int abc_seekbar_track_material = 0x7f07004d;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f07004e;
  public static final int abc_spinner_textfield_background_material = 0x7f07004f;
  public static final int abc_switch_thumb_material = 0x7f070050;
  public static final int abc_switch_track_mtrl_alpha = 0x7f070051;
  public static final int abc_tab_indicator_material = 0x7f070052;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f070053;
  public static final int abc_text_cursor_material = 0x7f070054;
  /**
   * The value steps from 0x7f070054 to 0x7f070058 here, so neighbouring IDs are not always one
   * apart and must not be computed from each other.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070058;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f070059;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f07005a;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f07005b;
  public static final int abc_textfield_search_material = 0x7f07005c;
  public static final int abc_vector_test = 0x7f07005d;
  /**
   * Another jump, from 0x7f07005d to 0x7f0700ee; take each ID from its own field.
   */
  public static final int common_background = 0x7f0700ee;
  public static final int common_bg_motion_image = 0x7f0700ef;
  public static final int common_ic_back = 0x7f0700f0;
  public static final int common_ic_detection = 0x7f0700f1;
  public static final int common_ic_mute;
  public static final int common_ic_voice;
  /**
   * common_img_blink and its numbered variants take consecutive IDs 0x7f0700f4, 0x7f0700f5 and
   * 0x7f0700f6. Only the unnumbered field is a blank final set in the static block, so a switch
   * can use common_img_blink_1 and _2 as case labels but not this one.
   */
  public static final int common_img_blink;
  public static final int common_img_blink_1 = 0x7f0700f5;
  public static final int common_img_blink_2 = 0x7f0700f6;
  public static final int common_img_mouth;
  public static final int common_img_mouth_1 = 0x7f0700f8;
  public static final int common_img_mouth_2 = 0x7f0700f9;
  public static final int common_img_nod;
  public static final int common_img_nod_1 = 0x7f0700fb;
  public static final int common_img_nod_2 = 0x7f0700fc;
  public static final int common_img_nod_3 = 0x7f0700fd;
  public static final int common_img_nod_4 = 0x7f0700fe;
  public static final int common_img_nod_5 = 0x7f0700ff;
  public static final int common_img_yaw;
  public static final int common_img_yaw_1 = 0x7f070101;
  public static final int common_img_yaw_2 = 0x7f070102;
  public static final int common_img_yaw_3 = 0x7f070103;
  public static final int common_img_yaw_4 = 0x7f070104;
  public static final int common_img_yaw_5 = 0x7f070105;
  /**
   * The step fields sort as text, so the 10 pair gets 0x7f070106 and 0x7f070107, ahead of the 1
   * pair at 0x7f070108 and 0x7f070109. An offset formula that fits steps 1 to 9 (normal at
   * 0x7f070108 + 2·(N−1)) gives 0x7f07011a for step 10 instead of 0x7f070106, so map each step to
   * its field explicitly.
   */
  public static final int common_step_10_normal;
  public static final int common_step_10_selected;
  public static final int common_step_1_normal;
  public static final int common_step_1_selected;
  public static final int common_step_2_normal;
  public static final int common_step_2_selected;
  public static final int common_step_3_normal;
  public static final int common_step_3_selected;
  public static final int common_step_4_normal;
  public static final int common_step_4_selected;
  public static final int common_step_5_normal;
  public static final int common_step_5_selected;
  public static final int common_step_6_normal;
  public static final int common_step_6_selected;
  public static final int common_step_7_normal;
  public static final int common_step_7_selected;
  public static final int common_step_8_normal;
  public static final int common_step_8_selected;
  public static final int common_step_9_normal;
  public static final int common_step_9_selected;
  /**
   * The value jumps from 0x7f070119 in the static block to 0x7f070123 here.
   */
  public static final int custom_toast_style = 0x7f070123;
  public static final int kepler_loading_bg = 0x7f070243;
  public static final int notification_template_icon_bg = 0x7f070288;
  public static final int progress_custom_bg = 0x7f0702b6;
  /**
   * spinner and its numbered frames follow the same text ordering. spinner_10 (0x7f0702f7) and
   * spinner_11 (0x7f0702f8) sit between spinner_1 (0x7f0702f6) and spinner_2 (0x7f0702f9), so
   * index-based access must map each frame number to its field rather than add to a base.
   */
  public static final int spinner = 0x7f0702f4;
  public static final int spinner_0 = 0x7f0702f5;
  public static final int spinner_1 = 0x7f0702f6;
  public static final int spinner_10 = 0x7f0702f7;
  public static final int spinner_11 = 0x7f0702f8;
  public static final int spinner_2 = 0x7f0702f9;
  public static final int spinner_3 = 0x7f0702fa;
  public static final int spinner_4 = 0x7f0702fb;
  public static final int spinner_5 = 0x7f0702fc;
  public static final int spinner_6 = 0x7f0702fd;
  public static final int spinner_7 = 0x7f0702fe;
  public static final int spinner_8 = 0x7f0702ff;
  public static final int spinner_9 = 0x7f070300;

  static {
    __picker_camera = 0x7f070001;
    __picker_ic_broken_image_black_48dp = 0x7f070006;
    __picker_ic_photo_black_48dp = 0x7f07000c;
    common_ic_mute = 0x7f0700f2;
    common_ic_voice = 0x7f0700f3;
    common_img_blink = 0x7f0700f4;
    common_img_mouth = 0x7f0700f7;
    common_img_nod = 0x7f0700fa;
    common_img_yaw = 0x7f070100;
    common_step_10_normal = 0x7f070106;
    common_step_10_selected = 0x7f070107;
    common_step_1_normal = 0x7f070108;
    common_step_1_selected = 0x7f070109;
    common_step_2_normal = 0x7f07010a;
    common_step_2_selected = 0x7f07010b;
    common_step_3_normal = 0x7f07010c;
    common_step_3_selected = 0x7f07010d;
    common_step_4_normal = 0x7f07010e;
    common_step_4_selected = 0x7f07010f;
    common_step_5_normal = 0x7f070110;
    common_step_5_selected = 0x7f070111;
    common_step_6_normal = 0x7f070112;
    common_step_6_selected = 0x7f070113;
    common_step_7_normal = 0x7f070114;
    common_step_7_selected = 0x7f070115;
    common_step_8_normal = 0x7f070116;
    common_step_8_selected = 0x7f070117;
    common_step_9_normal = 0x7f070118;
    common_step_9_selected = 0x7f070119;
  }
}
