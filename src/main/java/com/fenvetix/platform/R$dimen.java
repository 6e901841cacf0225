/*
 * Holds named int constants and nothing else, so the file has no calls to order and no shared
 * state beyond the fields themselves. Each field is a compile-time constant, so Java copies its
 * value into any class that uses it when that class is compiled, and a changed value here reaches
 * existing callers only once they are compiled again. The 334 fields run from 2131099648 to
 * 2131100017. Their values rise in step with the names sorted by character code, and 36 values in
 * that span have no field.
 */
package com.fenvetix.platform;

/**
 * 尺寸
 *
 *
 */
public final class R$dimen {
    /**
     * The four __picker_ names come first because the underscore (code 95) sorts before every
     * lowercase letter (code 97 and up), so the leading double underscore puts them ahead of abc_;
     * they hold 2131099648 to 2131099651.
     */
    public static final int __picker_item_camera_size = 2131099648;
    public static final int __picker_item_directory_height = 2131099649;
    public static final int __picker_item_photo_size = 2131099650;
    public static final int __picker_iwf_actionBarSize = 2131099651;
    /**
     * The abc_ fields take 72 consecutive values, 2131099652 through 2131099723, with no gap, so
     * each value is the one above plus one; for example abc_action_bar_content_inset_with_nav is
     * 2131099652 + 1 = 2131099653.
     */
    public static final int abc_action_bar_content_inset_material = 2131099652;
    public static final int abc_action_bar_content_inset_with_nav = 2131099653;
    public static final int abc_action_bar_default_height_material = 2131099654;
    public static final int abc_action_bar_default_padding_end_material = 2131099655;
    public static final int abc_action_bar_default_padding_start_material = 2131099656;
    public static final int abc_action_bar_elevation_material = 2131099657;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131099658;
    public static final int abc_action_bar_overflow_padding_end_material = 2131099659;
    public static final int abc_action_bar_overflow_padding_start_material = 2131099660;
    public static final int abc_action_bar_progress_bar_size = 2131099661;
    public static final int abc_action_bar_stacked_max_height = 2131099662;
    public static final int abc_action_bar_stacked_tab_max_width = 2131099663;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131099664;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131099665;
    public static final int abc_action_button_min_height_material = 2131099666;
    public static final int abc_action_button_min_width_material = 2131099667;
    public static final int abc_action_button_min_width_overflow_material = 2131099668;
    public static final int abc_alert_dialog_button_bar_height = 2131099669;
    public static final int abc_button_inset_horizontal_material = 2131099670;
    public static final int abc_button_inset_vertical_material = 2131099671;
    public static final int abc_button_padding_horizontal_material = 2131099672;
    public static final int abc_button_padding_vertical_material = 2131099673;
    public static final int abc_cascading_menus_min_smallest_width = 2131099674;
    /**
     * The capital letters in prefDialogWidth play no part in its place, because the name is
     * already decided against its neighbour at the fourth letter of config versus control, where f
     * comes before t.
     */
    public static final int abc_config_prefDialogWidth = 2131099675;
    public static final int abc_control_corner_material = 2131099676;
    public static final int abc_control_inset_material = 2131099677;
    public static final int abc_control_padding_material = 2131099678;
    public static final int abc_dialog_fixed_height_major = 2131099679;
    public static final int abc_dialog_fixed_height_minor = 2131099680;
    public static final int abc_dialog_fixed_width_major = 2131099681;
    public static final int abc_dialog_fixed_width_minor = 2131099682;
    public static final int abc_dialog_list_padding_vertical_material = 2131099683;
    public static final int abc_dialog_min_width_major = 2131099684;
    public static final int abc_dialog_min_width_minor = 2131099685;
    public static final int abc_dialog_padding_material = 2131099686;
    public static final int abc_dialog_padding_top_material = 2131099687;
    /**
     * abc_disabled_alpha_material_dark and abc_disabled_alpha_material_light differ only in their
     * last word, and dark sorts first, so dark holds 2131099688 and light the next value,
     * 2131099689.
     */
    public static final int abc_disabled_alpha_material_dark = 2131099688;
    public static final int abc_disabled_alpha_material_light = 2131099689;
    public static final int abc_dropdownitem_icon_width = 2131099690;
    public static final int abc_dropdownitem_text_padding_left = 2131099691;
    public static final int abc_dropdownitem_text_padding_right = 2131099692;
    public static final int abc_edit_text_inset_bottom_material = 2131099693;
    public static final int abc_edit_text_inset_horizontal_material = 2131099694;
    public static final int abc_edit_text_inset_top_material = 2131099695;
    public static final int abc_floating_window_z = 2131099696;
    public static final int abc_list_item_padding_horizontal_material = 2131099697;
    public static final int abc_panel_menu_list_width = 2131099698;
    public static final int abc_progress_bar_height_material = 2131099699;
    public static final int abc_search_view_preferred_height = 2131099700;
    public static final int abc_search_view_preferred_width = 2131099701;
    public static final int abc_seekbar_track_background_height_material = 2131099702;
    public static final int abc_seekbar_track_progress_height_material = 2131099703;
    public static final int abc_select_dialog_padding_start_material = 2131099704;
    public static final int abc_switch_padding = 2131099705;
    public static final int abc_text_size_body_1_material = 2131099706;
    public static final int abc_text_size_body_2_material = 2131099707;
    public static final int abc_text_size_button_material = 2131099708;
    public static final int abc_text_size_caption_material = 2131099709;
    public static final int abc_text_size_display_1_material = 2131099710;
    public static final int abc_text_size_display_2_material = 2131099711;
    public static final int abc_text_size_display_3_material = 2131099712;
    public static final int abc_text_size_display_4_material = 2131099713;
    public static final int abc_text_size_headline_material = 2131099714;
    public static final int abc_text_size_large_material = 2131099715;
    public static final int abc_text_size_medium_material = 2131099716;
    public static final int abc_text_size_menu_header_material = 2131099717;
    public static final int abc_text_size_menu_material = 2131099718;
    public static final int abc_text_size_small_material = 2131099719;
    public static final int abc_text_size_subhead_material = 2131099720;
    public static final int abc_text_size_subtitle_material_toolbar = 2131099721;
    public static final int abc_text_size_title_material = 2131099722;
    public static final int abc_text_size_title_material_toolbar = 2131099723;
    /**
     * activity_horizontal_margin follows the last abc_ field because the two names part at the
     * second letter, where b precedes c.
     */
    public static final int activity_horizontal_margin = 2131099724;
    public static final int activity_vertical_margin = 2131099725;
    /**
     * Three values, 2131099726 to 2131099728, have no field between activity_vertical_margin at
     * 2131099725 and cardview_compat_inset_shadow at 2131099729. Neighbouring fields therefore do
     * not always differ by one, and a value cannot be found by counting lines.
     */
    public static final int cardview_compat_inset_shadow = 2131099729;
    public static final int cardview_default_elevation = 2131099730;
    public static final int cardview_default_radius = 2131099731;
    public static final int common_text_size_normal = 2131099732;
    /**
     * Six values, 2131099733 to 2131099738, are skipped after common_text_size_normal. The number
     * in a dimen_ name is not its value: dimen_1 holds 2131099739.
     */
    public static final int dimen_1 = 2131099739;
    /**
     * The dimen_ names are ordered character by character, not by the number they end with, so
     * dimen_10 and dimen_100 follow dimen_1 directly.
     */
    public static final int dimen_10 = 2131099740;
    public static final int dimen_100 = 2131099741;
    public static final int dimen_102 = 2131099742;
    public static final int dimen_110 = 2131099743;
    public static final int dimen_112 = 2131099744;
    public static final int dimen_116 = 2131099745;
    public static final int dimen_118 = 2131099746;
    public static final int dimen_12 = 2131099747;
    public static final int dimen_120 = 2131099748;
    /**
     * A name ending in px sorts just after the same name without it, since the shorter string is a
     * prefix of the longer. dimen_120 is 2131099748 and dimen_120px is 2131099749, both before
     * dimen_126 at 2131099750.
     */
    public static final int dimen_120px = 2131099749;
    public static final int dimen_126 = 2131099750;
    public static final int dimen_128 = 2131099751;
    public static final int dimen_130 = 2131099752;
    public static final int dimen_132 = 2131099753;
    public static final int dimen_136 = 2131099754;
    public static final int dimen_138 = 2131099755;
    public static final int dimen_140 = 2131099756;
    public static final int dimen_140px = 2131099757;
    public static final int dimen_144 = 2131099758;
    public static final int dimen_15 = 2131099759;
    public static final int dimen_152 = 2131099760;
    public static final int dimen_16 = 2131099761;
    public static final int dimen_160 = 2131099762;
    public static final int dimen_162 = 2131099763;
    public static final int dimen_170 = 2131099764;
    public static final int dimen_177 = 2131099765;
    public static final int dimen_18 = 2131099766;
    public static final int dimen_180 = 2131099767;
    public static final int dimen_188 = 2131099768;
    public static final int dimen_192 = 2131099769;
    /**
     * dimen_2 takes 2131099770, one above dimen_192 at 2131099769, because the character 2 is
     * greater than the 1 that starts every number from dimen_10 to dimen_192.
     */
    public static final int dimen_2 = 2131099770;
    public static final int dimen_20 = 2131099771;
    public static final int dimen_200 = 2131099772;
    public static final int dimen_206 = 2131099773;
    public static final int dimen_20px = 2131099774;
    public static final int dimen_210 = 2131099775;
    public static final int dimen_216 = 2131099776;
    public static final int dimen_22 = 2131099777;
    public static final int dimen_224 = 2131099778;
    public static final int dimen_23 = 2131099779;
    public static final int dimen_230 = 2131099780;
    public static final int dimen_24 = 2131099781;
    public static final int dimen_26 = 2131099782;
    public static final int dimen_260 = 2131099783;
    public static final int dimen_264 = 2131099784;
    public static final int dimen_269 = 2131099785;
    public static final int dimen_28 = 2131099786;
    public static final int dimen_280 = 2131099787;
    public static final int dimen_288 = 2131099788;
    public static final int dimen_30 = 2131099789;
    public static final int dimen_300 = 2131099790;
    public static final int dimen_30px = 2131099791;
    public static final int dimen_32 = 2131099792;
    public static final int dimen_320 = 2131099793;
    public static final int dimen_336 = 2131099794;
    public static final int dimen_34 = 2131099795;
    public static final int dimen_340 = 2131099796;
    public static final int dimen_348 = 2131099797;
    public static final int dimen_352 = 2131099798;
    public static final int dimen_36 = 2131099799;
    public static final int dimen_38 = 2131099800;
    public static final int dimen_4 = 2131099801;
    public static final int dimen_40 = 2131099802;
    public static final int dimen_400 = 2131099803;
    public static final int dimen_406 = 2131099804;
    public static final int dimen_40px = 2131099805;
    public static final int dimen_41 = 2131099806;
    public static final int dimen_420 = 2131099807;
    public static final int dimen_44 = 2131099808;
    public static final int dimen_444 = 2131099809;
    public static final int dimen_448 = 2131099810;
    public static final int dimen_46 = 2131099811;
    public static final int dimen_48 = 2131099812;
    public static final int dimen_482 = 2131099813;
    public static final int dimen_48px = 2131099814;
    public static final int dimen_50 = 2131099815;
    public static final int dimen_50px = 2131099816;
    public static final int dimen_510 = 2131099817;
    public static final int dimen_52 = 2131099818;
    public static final int dimen_54 = 2131099819;
    public static final int dimen_540 = 2131099820;
    public static final int dimen_56 = 2131099821;
    public static final int dimen_560 = 2131099822;
    public static final int dimen_57 = 2131099823;
    public static final int dimen_572 = 2131099824;
    public static final int dimen_58 = 2131099825;
    public static final int dimen_588 = 2131099826;
    public static final int dimen_592 = 2131099827;
    public static final int dimen_6 = 2131099828;
    public static final int dimen_60 = 2131099829;
    /**
     * dimen_600px has no plain dimen_600 beside it, so it follows dimen_60 directly: 2131099829
     * and then 2131099830.
     */
    public static final int dimen_600px = 2131099830;
    public static final int dimen_64 = 2131099831;
    public static final int dimen_640 = 2131099832;
    public static final int dimen_65 = 2131099833;
    public static final int dimen_68 = 2131099834;
    public static final int dimen_70 = 2131099835;
    public static final int dimen_72 = 2131099836;
    public static final int dimen_76 = 2131099837;
    public static final int dimen_78 = 2131099838;
    public static final int dimen_8 = 2131099839;
    public static final int dimen_80 = 2131099840;
    public static final int dimen_82 = 2131099841;
    public static final int dimen_84 = 2131099842;
    public static final int dimen_86 = 2131099843;
    public static final int dimen_88 = 2131099844;
    public static final int dimen_88px = 2131099845;
    public static final int dimen_90 = 2131099846;
    public static final int dimen_90px = 2131099847;
    public static final int dimen_95 = 2131099848;
    public static final int dimen_96 = 2131099849;
    /**
     * dimen_99 closes the dimen_ run at 2131099850. The run holds 112 fields starting at
     * 2131099739, with no gap inside it.
     */
    public static final int dimen_99 = 2131099850;
    /**
     * disabled_alpha_material_dark comes after dimen_99 because the two names part at the third
     * letter, where m precedes s.
     */
    public static final int disabled_alpha_material_dark = 2131099851;
    public static final int disabled_alpha_material_light = 2131099852;
    /**
     * font_size_24 through font_size_80 sort ahead of font_size_large, font_size_normal and
     * font_size_small because digits (codes 48 to 57) come before lowercase letters.
     */
    public static final int font_size_24 = 2131099853;
    public static final int font_size_26 = 2131099854;
    public static final int font_size_28 = 2131099855;
    public static final int font_size_30 = 2131099856;
    public static final int font_size_32 = 2131099857;
    public static final int font_size_34 = 2131099858;
    public static final int font_size_60 = 2131099859;
    public static final int font_size_72 = 2131099860;
    public static final int font_size_80 = 2131099861;
    public static final int font_size_large = 2131099862;
    public static final int font_size_normal = 2131099863;
    public static final int font_size_small = 2131099864;
    /**
     * A single value, 2131099865, is skipped between font_size_small at 2131099864 and
     * half_padding at 2131099866.
     */
    public static final int half_padding = 2131099866;
    public static final int header_footer_left_right_padding = 2131099867;
    public static final int header_footer_top_bottom_padding = 2131099868;
    /**
     * 2131099869 has no field, so height_cheats is 2131099870, two above
     * header_footer_top_bottom_padding.
     */
    public static final int height_cheats = 2131099870;
    public static final int height_list_item = 2131099871;
    public static final int highlight_alpha_material_colored = 2131099872;
    public static final int highlight_alpha_material_dark = 2131099873;
    public static final int highlight_alpha_material_light = 2131099874;
    /**
     * The htjc_ fields take 19 consecutive values, 2131099875 to 2131099893, with no gap among
     * them.
     */
    public static final int htjc_activity_horizontal_margin = 2131099875;
    public static final int htjc_activity_vertical_margin = 2131099876;
    public static final int htjc_btn_back = 2131099877;
    public static final int htjc_btn_start = 2131099878;
    public static final int htjc_img_marginleft = 2131099879;
    public static final int htjc_img_range_bg_layout_height = 2131099880;
    public static final int htjc_img_range_bg_layout_margin_bottom = 2131099881;
    public static final int htjc_img_range_bg_layout_margin_left = 2131099882;
    public static final int htjc_img_range_bg_layout_margin_right = 2131099883;
    public static final int htjc_img_range_bg_layout_margin_top = 2131099884;
    public static final int htjc_img_range_bg_layout_width = 2131099885;
    public static final int htjc_img_start_margintop = 2131099886;
    public static final int htjc_img_start_size = 2131099887;
    public static final int htjc_img_success_size = 2131099888;
    public static final int htjc_live_detect_main_title_height = 2131099889;
    public static final int htjc_ll_margintop = 2131099890;
    public static final int htjc_remind_textsize = 2131099891;
    public static final int htjc_title_margintop = 2131099892;
    public static final int htjc_title_textsize = 2131099893;
    public static final int indicator_corner_radius = 2131099894;
    public static final int indicator_internal_padding = 2131099895;
    public static final int indicator_right_padding = 2131099896;
    /**
     * info_activity_horizontal_margin sorts ahead of every infocomp_ name because the underscore
     * (code 95) is lower than c (code 99).
     */
    public static final int info_activity_horizontal_margin = 2131099897;
    public static final int infocomp_header_btn_width = 2131099898;
    public static final int infocomp_header_height = 2131099899;
    public static final int infocomp_height_button = 2131099900;
    public static final int infocomp_height_cheats = 2131099901;
    public static final int infocomp_height_list_item = 2131099902;
    public static final int infocomp_padding = 2131099903;
    public static final int infocomp_padding_big = 2131099904;
    public static final int infocomp_padding_double = 2131099905;
    public static final int infocomp_padding_half = 2131099906;
    public static final int infocomp_padding_min = 2131099907;
    public static final int infocomp_radius = 2131099908;
    public static final int infocomp_size_big = 2131099909;
    public static final int infocomp_size_normal = 2131099910;
    public static final int infocomp_size_small = 2131099911;
    public static final int infocomp_size_title = 2131099912;
    public static final int infocomp_width_image = 2131099913;
    public static final int infocomp_width_image_cheats = 2131099914;
    public static final int infocomp_width_image_info = 2131099915;
    public static final int infocomp_width_image_info_b = 2131099916;
    /**
     * Two values, 2131099917 and 2131099918, are skipped after infocomp_width_image_info_b, so
     * item_touch_helper_max_drag_scroll_per_frame lands on 2131099919.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099919;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131099920;
    public static final int item_touch_helper_swipe_escape_velocity = 2131099921;
    /**
     * Two more values, 2131099922 and 2131099923, are skipped before
     * l_calendar_day_headers_paddingbottom at 2131099924.
     */
    public static final int l_calendar_day_headers_paddingbottom = 2131099924;
    public static final int l_calendar_month_title_bottommargin = 2131099925;
    public static final int l_calendar_month_topmargin = 2131099926;
    public static final int l_calendar_text_for_ch = 2131099927;
    public static final int l_calendar_text_medium = 2131099928;
    public static final int l_calendar_text_small = 2131099929;
    public static final int margin_140 = 2131099930;
    public static final int margin_48 = 2131099931;
    public static final int margin_600 = 2131099932;
    public static final int margin_88 = 2131099933;
    /**
     * margin_right_20 comes after margin_88 because the letter r is greater than the digit 8.
     */
    public static final int margin_right_20 = 2131099934;
    /**
     * This is the widest gap in the file: margin_right_20 ends at 2131099934 and
     * notification_large_icon_height begins at 2131099946, leaving eleven values, 2131099935 to
     * 2131099945, without a field.
     */
    public static final int notification_large_icon_height = 2131099946;
    public static final int notification_large_icon_width = 2131099947;
    public static final int notification_subtext_size = 2131099948;
    public static final int pickerview_textsize = 2131099949;
    public static final int pickerview_topbar_btn_textsize = 2131099950;
    public static final int pickerview_topbar_height = 2131099951;
    public static final int pickerview_topbar_paddingleft = 2131099952;
    public static final int pickerview_topbar_paddingright = 2131099953;
    public static final int pickerview_topbar_title_textsize = 2131099954;
    public static final int plat_forget_password_left_and_right_margin = 2131099955;
    public static final int plat_forget_password_text_size = 2131099956;
    public static final int plat_login_button_text_size = 2131099957;
    public static final int plat_login_text_size = 2131099958;
    /**
     * Three values, 2131099959 to 2131099961, are skipped after plat_login_text_size.
     */
    public static final int standard_padding = 2131099962;
    /**
     * strokeWidth follows standard_padding because the names part at the third letter, where a
     * precedes r. One value, 2131099964, lies unused between it and
     * tf_global_screenshot_bg_padding.
     */
    public static final int strokeWidth = 2131099963;
    public static final int tf_global_screenshot_bg_padding = 2131099965;
    public static final int tf_header_btn_width = 2131099966;
    public static final int tf_header_footer_left_right_padding = 2131099967;
    public static final int tf_header_footer_top_bottom_padding = 2131099968;
    public static final int tf_header_height = 2131099969;
    public static final int tf_indicator_corner_radius = 2131099970;
    public static final int tf_indicator_internal_padding = 2131099971;
    public static final int tf_indicator_right_padding = 2131099972;
    /**
     * tf_notification_icon_width_height sorts ahead of tf_notification_icon_width_width because h
     * precedes w in the last word.
     */
    public static final int tf_notification_icon_width_height = 2131099973;
    public static final int tf_notification_icon_width_width = 2131099974;
    public static final int tf_padding = 2131099975;
    /**
     * tf_padding_15 sits between tf_padding and tf_padding_big: tf_padding is a prefix of it, and
     * the digit 1 sorts below b.
     */
    public static final int tf_padding_15 = 2131099976;
    public static final int tf_padding_big = 2131099977;
    public static final int tf_padding_double = 2131099978;
    public static final int tf_padding_half = 2131099979;
    public static final int tf_padding_min = 2131099980;
    public static final int tf_radius = 2131099981;
    public static final int tf_size_big = 2131099982;
    public static final int tf_size_normal = 2131099983;
    public static final int tf_size_small = 2131099984;
    public static final int tf_size_title = 2131099985;
    public static final int tf_width_image = 2131099986;
    public static final int tf_width_image_info = 2131099987;
    /**
     * Four values, 2131099988 to 2131099991, are skipped between tf_width_image_info and
     * txt_width_list_item.
     */
    public static final int txt_width_list_item = 2131099992;
    public static final int ui_alert_dialog_button_textsize = 2131099993;
    public static final int ui_alert_dialog_content_padding = 2131099994;
    public static final int ui_alert_dialog_message_textsize = 2131099995;
    public static final int ui_alert_dialog_title_textsize = 2131099996;
    public static final int ui_height_140 = 2131099997;
    public static final int ui_height_432 = 2131099998;
    /**
     * Within ui_height_ the order is 140, 432, 88, because the first digits 1, 4 and 8 decide it
     * and not the whole numbers.
     */
    public static final int ui_height_88 = 2131099999;
    public static final int ui_list_dialog_content_padding = 2131100000;
    public static final int ui_list_dialog_list_max_height = 2131100001;
    public static final int ui_margin_120 = 2131100002;
    public static final int ui_margin_20 = 2131100003;
    public static final int ui_margin_30 = 2131100004;
    public static final int ui_margin_40 = 2131100005;
    public static final int ui_margin_50 = 2131100006;
    public static final int ui_margin_90 = 2131100007;
    public static final int ui_progress_dialog_content_padding = 2131100008;
    public static final int ui_progress_dialog_height = 2131100009;
    public static final int ui_progress_dialog_message_textsize = 2131100010;
    public static final int ui_progress_dialog_progressbar_height = 2131100011;
    public static final int ui_progress_dialog_progressbar_width = 2131100012;
    public static final int ui_progress_dialog_width = 2131100013;
    /**
     * Two values, 2131100014 and 2131100015, are skipped after ui_progress_dialog_width.
     * width_image_info_b, at 2131100017, holds the highest value in the file.
     */
    public static final int width_image_cheats = 2131100016;
    public static final int width_image_info_b = 2131100017;

    /**
     * The public no-argument constructor builds an object with no state of its own. Every field is
     * static, so reads go through the class name and an instance carries nothing extra.
     */
    public R$dimen() {
    }
}
