/*
 * Gives each named color entry a fixed int identifier, through 411 public static final constants
 * in one final class with no methods, no mutable state and no required call order. An int here is
 * an identifier to hand to the platform's resource lookup, which returns the color or color list;
 * the number itself is not a color value and must not be drawn with directly. The values run from
 * 2131034112 to 2131034599 and rise strictly in the ASCII order of the field names, so no two
 * fields share a value. Some numbers in that range are skipped, for example 2131034146, so the
 * fields cannot be walked by adding one.
 */
package com.fenvetix.platform;

/**
 * Holds only static fields, so callers read them as R$color.name and never need an instance. Being
 * final, the class cannot be subclassed. Each field is a compile-time constant: a referencing
 * class embeds the number itself rather than reading this field at run time, so a changed number
 * reaches a caller only after that caller is recompiled. The same rule lets the fields serve as
 * case labels in a switch, and it is what makes distinct values matter.
 */
public final class R$color
{
  /**
   * Sorts first because uppercase 'A' (65) comes before '_' (95) and lowercase 'a' (97) in ASCII,
   * which is why the smallest value, 2131034112, sits here; the next field is exactly one higher.
   */
  public static final int AppTheThemeColor = 2131034112;
  /**
   * The names with two leading underscores are kept as they stand. They take the consecutive
   * values 2131034113 through 2131034121, nine entries with no gap, up to __picker_text_80.
   */
  public static final int __picker_black_40 = 2131034113;
  public static final int __picker_common_primary = 2131034114;
  public static final int __picker_item_photo_border_n = 2131034115;
  public static final int __picker_item_photo_border_selected = 2131034116;
  public static final int __picker_pager_bg = 2131034117;
  public static final int __picker_selected_bg = 2131034118;
  public static final int __picker_text_120 = 2131034119;
  public static final int __picker_text_40 = 2131034120;
  public static final int __picker_text_80 = 2131034121;
  /**
   * From here through accent_material_light the values rise by exactly one per field, from
   * 2131034122 to 2131034145, twenty-four entries in all. A value one above another is simply the
   * next name in order and says nothing about a related color.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131034122;
  public static final int abc_background_cache_hint_selector_material_light = 2131034123;
  public static final int abc_btn_colored_borderless_text_material = 2131034124;
  public static final int abc_color_highlight_material = 2131034125;
  public static final int abc_input_method_navigation_guard = 2131034126;
  public static final int abc_primary_text_disable_only_material_dark = 2131034127;
  public static final int abc_primary_text_disable_only_material_light = 2131034128;
  public static final int abc_primary_text_material_dark = 2131034129;
  public static final int abc_primary_text_material_light = 2131034130;
  public static final int abc_search_url_text = 2131034131;
  public static final int abc_search_url_text_normal = 2131034132;
  public static final int abc_search_url_text_pressed = 2131034133;
  public static final int abc_search_url_text_selected = 2131034134;
  public static final int abc_secondary_text_material_dark = 2131034135;
  public static final int abc_secondary_text_material_light = 2131034136;
  public static final int abc_tint_btn_checkable = 2131034137;
  public static final int abc_tint_default = 2131034138;
  public static final int abc_tint_edittext = 2131034139;
  public static final int abc_tint_seek_thumb = 2131034140;
  public static final int abc_tint_spinner = 2131034141;
  public static final int abc_tint_switch_thumb = 2131034142;
  public static final int abc_tint_switch_track = 2131034143;
  public static final int accent_material_dark = 2131034144;
  public static final int accent_material_light = 2131034145;
  /**
   * The first gap falls here: accent_material_light is 2131034145 and this field is 2131034147, a
   * step of 2. Any code that finds a neighbouring entry by adding one to an identifier would hit
   * 2131034146, which no field here holds.
   */
  public static final int background_floating_material_dark = 2131034147;
  public static final int background_floating_material_light = 2131034148;
  public static final int background_material_dark = 2131034149;
  public static final int background_material_light = 2131034150;
  public static final int bgColor_overlay = 2131034151;
  /**
   * Is 2131034152, while the next field is 2131034154, another step of 2.
   */
  public static final int black = 2131034152;
  /**
   * Is not the same entry as color_black_3b4255 (2131034205) or color_gray_3b4255 (2131034245).
   * These are three separate identifiers that the lookup resolves independently, so switching a
   * reference from one name to another changes which entry is read, whatever each entry holds.
   */
  public static final int black_3b4255 = 2131034154;
  /**
   * Is 2131034155, one above black_3b4255. The two names differ in one character and their numbers
   * are adjacent only because the names sort next to each other; nothing in the numbering ties
   * their contents together.
   */
  public static final int black_3b4256 = 2131034155;
  public static final int black_727385 = 2131034156;
  public static final int black_878787 = 2131034158;
  public static final int blue = 2131034159;
  public static final int blue_006BB1 = 2131034160;
  public static final int blue_00AEFF = 2131034161;
  public static final int blue_34abf0 = 2131034162;
  public static final int blue_414574 = 2131034163;
  public static final int blue_4688f1 = 2131034164;
  /**
   * Is a separate identifier from blue_4688f1 (2131034164). Between them lie blue_4688f1 and this
   * field with the values 2131034165 and 2131034166 skipped, so this entry is 2131034167.
   */
  public static final int blue_homebackground_4688f1 = 2131034167;
  public static final int blue_homebackground_4688f3 = 2131034168;
  public static final int bright_foreground_disabled_material_dark = 2131034169;
  public static final int bright_foreground_disabled_material_light = 2131034170;
  public static final int bright_foreground_inverse_material_dark = 2131034171;
  public static final int bright_foreground_inverse_material_light = 2131034172;
  public static final int bright_foreground_material_dark = 2131034173;
  public static final int bright_foreground_material_light = 2131034174;
  /**
   * The preceding field, bright_foreground_material_light, is 2131034174 and this one is
   * 2131034178, so three values are skipped. Names ending in selector are ints like every other
   * field here; the type of the entry they point to is set by the resource lookup, not by this
   * class.
   */
  public static final int btn_infocomp_idconfirmation_txt_selector = 2131034178;
  public static final int btn_infocomp_submit_txt_selector = 2131034179;
  public static final int btn_infocomp_verify_txt_selector = 2131034180;
  public static final int button_material_dark = 2131034182;
  public static final int button_material_light = 2131034183;
  public static final int cardview_dark_background = 2131034184;
  public static final int cardview_light_background = 2131034185;
  public static final int cardview_shadow_end_color = 2131034186;
  public static final int cardview_shadow_start_color = 2131034187;
  /**
   * Sorts before color_3dc187 because 'A' (65) comes before '_' (95). It follows
   * cardview_shadow_start_color (2131034187) with a step of 2, so 2131034188 is skipped.
   */
  public static final int colorAccent = 2131034189;
  public static final int colorPrimary = 2131034190;
  public static final int colorPrimaryDark = 2131034191;
  /**
   * Is distinct from color_button_3dc187 (2131034235) and color_green_3dc187 (2131034295). It is
   * also distinct from color_green_3bc187 (2131034294), whose name differs by a single character.
   * Each of the four names resolves on its own.
   */
  public static final int color_3dc187 = 2131034192;
  public static final int color_404146 = 2131034193;
  public static final int color_4fc7fb = 2131034194;
  public static final int color_6c65fa = 2131034195;
  public static final int color_9fbcf7 = 2131034197;
  /**
   * Comes after color_9fbcf7 and before color_black_040d35 because in ASCII digits come before
   * uppercase letters, and uppercase 'B' (66) comes before lowercase 'b' (98). Inserting a name
   * with different letter case would move it far from names that look similar.
   */
  public static final int color_B1B3BB = 2131034198;
  public static final int color_black_040d35 = 2131034199;
  public static final int color_black_050d2b = 2131034200;
  public static final int color_black_1e1e1e = 2131034201;
  public static final int color_black_212121 = 2131034202;
  public static final int color_black_333333 = 2131034203;
  public static final int color_black_35 = 2131034204;
  public static final int color_black_3b4255 = 2131034205;
  public static final int color_black_3e3d44 = 2131034206;
  public static final int color_black_454d63 = 2131034207;
  public static final int color_black_454d64 = 2131034208;
  public static final int color_black_505050 = 2131034209;
  public static final int color_black_70 = 2131034210;
  public static final int color_black_727485 = 2131034211;
  public static final int color_black_90 = 2131034212;
  /**
   * color_black_90 is 2131034212 and this field is 2131034214, so 2131034213 is skipped.
   */
  public static final int color_blue_00a2ff = 2131034214;
  public static final int color_blue_00a8ff = 2131034215;
  public static final int color_blue_00aaff = 2131034216;
  public static final int color_blue_01103d = 2131034217;
  public static final int color_blue_01a9f8 = 2131034218;
  public static final int color_blue_021830 = 2131034219;
  public static final int color_blue_030d34 = 2131034220;
  public static final int color_blue_040a29 = 2131034221;
  public static final int color_blue_050918 = 2131034222;
  public static final int color_blue_050e2b = 2131034223;
  public static final int color_blue_0d4b64 = 2131034224;
  public static final int color_blue_1f95ff = 2131034225;
  public static final int color_blue_21AFBC = 2131034226;
  public static final int color_blue_2a56c5 = 2131034227;
  public static final int color_blue_33acf0 = 2131034228;
  public static final int color_blue_3b4a78 = 2131034229;
  public static final int color_blue_4285f4 = 2131034230;
  public static final int color_blue_50bdef = 2131034231;
  public static final int color_blue_64c6fd = 2131034232;
  public static final int color_blue_7fd9ff = 2131034233;
  public static final int color_blue_9edcff = 2131034234;
  public static final int color_button_3dc187 = 2131034235;
  public static final int color_c3c3c4 = 2131034236;
  public static final int color_dddddd = 2131034237;
  public static final int color_ea7561 = 2131034238;
  /**
   * Follows color_ea7561 (2131034238) at 2131034240, skipping 2131034239. The name
   * color_red_ea7561 further on is a different identifier, 2131034319.
   */
  public static final int color_fa73aa = 2131034240;
  public static final int color_gray_211b1b = 2131034241;
  public static final int color_gray_232539 = 2131034242;
  public static final int color_gray_29282f = 2131034243;
  public static final int color_gray_322b2f = 2131034244;
  public static final int color_gray_3b4255 = 2131034245;
  public static final int color_gray_434347 = 2131034246;
  public static final int color_gray_454d63 = 2131034247;
  public static final int color_gray_4a4447 = 2131034248;
  public static final int color_gray_4b4a4f = 2131034249;
  public static final int color_gray_551b1d22 = 2131034250;
  public static final int color_gray_64042165 = 2131034251;
  public static final int color_gray_646464 = 2131034252;
  public static final int color_gray_666666 = 2131034253;
  public static final int color_gray_727485 = 2131034254;
  public static final int color_gray_758e91a1 = 2131034255;
  public static final int color_gray_787a8e = 2131034256;
  public static final int color_gray_828282 = 2131034257;
  public static final int color_gray_8e8e90 = 2131034258;
  public static final int color_gray_8e91a1 = 2131034259;
  public static final int color_gray_96959a = 2131034260;
  public static final int color_gray_999999 = 2131034261;
  public static final int color_gray_9d99af = 2131034262;
  public static final int color_gray_a4a2a5 = 2131034263;
  public static final int color_gray_aaaa = 2131034264;
  public static final int color_gray_aeaeae = 2131034265;
  public static final int color_gray_bfbfbf = 2131034266;
  public static final int color_gray_c9c8cb = 2131034267;
  public static final int color_gray_c9c9c9 = 2131034268;
  public static final int color_gray_d3e0e3 = 2131034269;
  public static final int color_gray_d8211b1b = 2131034270;
  public static final int color_gray_d8dcde = 2131034271;
  public static final int color_gray_d9d9d9 = 2131034272;
  public static final int color_gray_d9efe3 = 2131034273;
  public static final int color_gray_e2e2e2 = 2131034274;
  public static final int color_gray_eaeef0 = 2131034275;
  public static final int color_gray_eceff6 = 2131034276;
  public static final int color_gray_efefef = 2131034277;
  public static final int color_gray_efeff4 = 2131034278;
  public static final int color_gray_f2f2f9 = 2131034279;
  public static final int color_gray_f3f4f7 = 2131034280;
  public static final int color_gray_f7f5f5 = 2131034281;
  public static final int color_gray_fafafa = 2131034282;
  public static final int color_gray_line_color = 2131034283;
  public static final int color_gray_line_eaeef0 = 2131034284;
  public static final int color_green_00a80c = 2131034285;
  public static final int color_green_00d01d = 2131034286;
  public static final int color_green_0af6e3 = 2131034287;
  public static final int color_green_1ef8b0 = 2131034288;
  public static final int color_green_326f54 = 2131034289;
  public static final int color_green_32CD32 = 2131034290;
  public static final int color_green_32c093 = 2131034291;
  public static final int color_green_335b4a = 2131034292;
  public static final int color_green_33fbae = 2131034293;
  public static final int color_green_3bc187 = 2131034294;
  public static final int color_green_3dc187 = 2131034295;
  public static final int color_green_49efa6 = 2131034296;
  public static final int color_green_89d9b7 = 2131034297;
  public static final int color_green_d8ffec = 2131034298;
  public static final int color_light_blue = 2131034299;
  public static final int color_login_background_232539 = 2131034300;
  public static final int color_orange_37293b5d = 2131034301;
  public static final int color_orange_f5a13d = 2131034302;
  public static final int color_orange_f69c38 = 2131034303;
  public static final int color_orange_f77e30 = 2131034304;
  public static final int color_orange_f95b09 = 2131034305;
  public static final int color_orange_f96029 = 2131034306;
  public static final int color_orange_fd5c56 = 2131034307;
  public static final int color_orange_fecf08 = 2131034308;
  public static final int color_orange_ffff0b = 2131034309;
  public static final int color_purple_1f0e36 = 2131034310;
  public static final int color_purple_230f3c = 2131034311;
  public static final int color_purple_240e3c = 2131034312;
  public static final int color_purple_282d5d = 2131034313;
  public static final int color_purple_312f5f = 2131034314;
  public static final int color_purple_322f5f = 2131034315;
  public static final int color_purple_471b4e = 2131034316;
  public static final int color_purple_4b3761 = 2131034317;
  public static final int color_red_ea434e = 2131034318;
  public static final int color_red_ea7561 = 2131034319;
  public static final int color_red_eb7561 = 2131034320;
  public static final int color_red_ed465a = 2131034321;
  public static final int color_red_f2aba0 = 2131034322;
  /**
   * Is a separate identifier from red_ff0000 (2131034529). Callers must use whichever name they
   * need, since the two numbers are not interchangeable.
   */
  public static final int color_red_ff0000 = 2131034323;
  public static final int color_sport_49efa6 = 2131034324;
  public static final int color_sport_8c8fa3 = 2131034325;
  /**
   * color_sport_8c8fa3 is 2131034325 and this field is 2131034331, so five values, 2131034326
   * through 2131034330, are skipped.
   */
  public static final int color_tv_unit = 2131034331;
  public static final int color_white_10 = 2131034332;
  public static final int color_white_20 = 2131034333;
  public static final int color_white_45 = 2131034334;
  public static final int color_white_65 = 2131034335;
  public static final int color_white_70 = 2131034336;
  public static final int color_white_80 = 2131034337;
  public static final int color_white_8c8fa3 = 2131034338;
  public static final int color_white_8c8fa4 = 2131034339;
  public static final int color_white_d2d2d2 = 2131034340;
  public static final int color_white_d6d6d7 = 2131034341;
  public static final int color_white_d7d8dc = 2131034342;
  public static final int color_white_d8dcde = 2131034343;
  public static final int color_white_eceff6 = 2131034344;
  public static final int color_white_fcfdff = 2131034345;
  /**
   * Is 2131034346, distinct from the plain white entry at 2131034597.
   */
  public static final int color_white_ffffff = 2131034346;
  public static final int color_yellow_beef49 = 2131034347;
  public static final int color_yellow_efe149 = 2131034348;
  public static final int common_light_gray = 2131034349;
  public static final int contents_text = 2131034350;
  public static final int core_possible_result_points = 2131034351;
  /**
   * Is a separate identifier from viewfinder_laser (2131034594), even though the names overlap.
   * The same holds for core_viewfinder_mask and viewfinder_mask.
   */
  public static final int core_viewfinder_laser = 2131034352;
  public static final int core_viewfinder_mask = 2131034353;
  /**
   * core_viewfinder_mask is 2131034353 and this field is 2131034356, skipping 2131034354 and
   * 2131034355.
   */
  public static final int dim_foreground_disabled_material_dark = 2131034356;
  public static final int dim_foreground_disabled_material_light = 2131034357;
  public static final int dim_foreground_material_dark = 2131034358;
  public static final int dim_foreground_material_light = 2131034359;
  /**
   * Is 2131034364, five above dim_foreground_material_light (2131034359). The next field,
   * font_color, jumps again to 2131034369.
   */
  public static final int encode_view = 2131034364;
  public static final int font_color = 2131034369;
  public static final int font_gray = 2131034370;
  /**
   * Holds the widest gap in the class: font_gray is 2131034370 and this field is 2131034380, so
   * nine values are skipped.
   */
  public static final int foreground_material_dark = 2131034380;
  public static final int foreground_material_light = 2131034381;
  public static final int gray = 2131034382;
  public static final int gray_1e2032 = 2131034383;
  public static final int gray_3a3a3a = 2131034384;
  public static final int gray_4aa023 = 2131034385;
  public static final int gray_5e5e5e = 2131034386;
  public static final int gray_666666 = 2131034387;
  public static final int gray_727485 = 2131034388;
  public static final int gray_888 = 2131034390;
  public static final int gray_949494 = 2131034391;
  public static final int gray_999999 = 2131034392;
  /**
   * Comes before gray_b5b5b6 because uppercase 'C' (67) comes before lowercase 'b' (98) in ASCII.
   */
  public static final int gray_CCCCCC = 2131034393;
  public static final int gray_b5b5b6 = 2131034394;
  public static final int gray_bbbbbb = 2131034396;
  public static final int gray_d3d3d3 = 2131034397;
  public static final int gray_d7efca = 2131034398;
  public static final int gray_e6e7e9 = 2131034399;
  public static final int gray_e9e9e9 = 2131034400;
  public static final int gray_ebeaf0 = 2131034401;
  public static final int gray_eeeeee = 2131034402;
  public static final int gray_efe3dc = 2131034403;
  public static final int gray_efe3dd = 2131034404;
  public static final int gray_f7f5f5 = 2131034405;
  public static final int green_95eaa4 = 2131034407;
  public static final int highlighted_text_material_dark = 2131034409;
  public static final int highlighted_text_material_light = 2131034410;
  public static final int hint_foreground_material_dark = 2131034412;
  public static final int hint_foreground_material_light = 2131034413;
  public static final int htjc_bg_blue = 2131034414;
  public static final int htjc_bg_green = 2131034415;
  public static final int htjc_black = 2131034416;
  public static final int htjc_blue = 2131034417;
  public static final int htjc_green = 2131034418;
  public static final int htjc_live_bg = 2131034419;
  public static final int htjc_main_bg = 2131034420;
  public static final int htjc_orange = 2131034421;
  public static final int htjc_progress_color = 2131034422;
  public static final int htjc_red = 2131034423;
  public static final int htjc_round_color = 2131034424;
  public static final int htjc_title_bg = 2131034425;
  public static final int htjc_transparent = 2131034426;
  public static final int htjc_txt_black = 2131034427;
  public static final int htjc_txt_blue = 2131034428;
  public static final int htjc_white = 2131034429;
  /**
   * From here through infocomp_yellow the twenty entries are consecutive, 2131034431 to
   * 2131034450. They follow htjc_white (2131034429) after a skipped 2131034430.
   */
  public static final int infocomp_background = 2131034431;
  public static final int infocomp_bg_header = 2131034432;
  public static final int infocomp_bg_header_creditman = 2131034433;
  public static final int infocomp_black = 2131034434;
  public static final int infocomp_black_txt = 2131034435;
  public static final int infocomp_blue = 2131034436;
  public static final int infocomp_btn_submit_sel = 2131034437;
  public static final int infocomp_hint = 2131034438;
  public static final int infocomp_info_text = 2131034439;
  public static final int infocomp_line = 2131034440;
  public static final int infocomp_login_bg_color = 2131034441;
  public static final int infocomp_login_btn_send = 2131034442;
  public static final int infocomp_login_btn_send_unenable = 2131034443;
  public static final int infocomp_login_logo_color = 2131034444;
  public static final int infocomp_login_word_color = 2131034445;
  public static final int infocomp_rbtn_color_nor = 2131034446;
  public static final int infocomp_red = 2131034447;
  public static final int infocomp_transparent = 2131034448;
  public static final int infocomp_white = 2131034449;
  public static final int infocomp_yellow = 2131034450;
  /**
   * infocomp_yellow is 2131034450 and this field is 2131034453, skipping two values.
   */
  public static final int itf_nfo_text = 2131034453;
  public static final int l_box = 2131034454;
  public static final int l_btn_blue_00A8FF = 2131034455;
  /**
   * The calendar entries run without a gap from 2131034456 to 2131034468, thirteen in all, up to
   * l_calendar_text_unselectable.
   */
  public static final int l_calendar_active_month_bg = 2131034456;
  public static final int l_calendar_blue_00AEFF = 2131034457;
  public static final int l_calendar_divider = 2131034458;
  public static final int l_calendar_gray_f2f2f2 = 2131034459;
  public static final int l_calendar_inactive_month_bg = 2131034460;
  public static final int l_calendar_selected_day_bg = 2131034461;
  public static final int l_calendar_selected_range_bg = 2131034462;
  public static final int l_calendar_text_active = 2131034463;
  public static final int l_calendar_text_holiday = 2131034464;
  public static final int l_calendar_text_inactive = 2131034465;
  public static final int l_calendar_text_selector = 2131034466;
  public static final int l_calendar_text_today = 2131034467;
  public static final int l_calendar_text_unselectable = 2131034468;
  public static final int l_chenckeditem = 2131034469;
  public static final int l_gray = 2131034470;
  public static final int l_gray_cccccc = 2131034471;
  public static final int l_light_gray = 2131034472;
  public static final int l_transparence = 2131034473;
  public static final int l_white = 2131034474;
  /**
   * l_white is 2131034474 and this field is 2131034478, skipping three values before the material_
   * entries.
   */
  public static final int ltf_ine = 2131034478;
  /**
   * The material_ entries are consecutive, 2131034479 through 2131034490, twelve in all.
   */
  public static final int material_blue_grey_800 = 2131034479;
  public static final int material_blue_grey_900 = 2131034480;
  public static final int material_blue_grey_950 = 2131034481;
  public static final int material_deep_teal_200 = 2131034482;
  public static final int material_deep_teal_500 = 2131034483;
  public static final int material_grey_100 = 2131034484;
  public static final int material_grey_300 = 2131034485;
  public static final int material_grey_50 = 2131034486;
  public static final int material_grey_600 = 2131034487;
  public static final int material_grey_800 = 2131034488;
  public static final int material_grey_850 = 2131034489;
  public static final int material_grey_900 = 2131034490;
  /**
   * material_grey_900 is 2131034490 and this field is 2131034496, skipping five values.
   */
  public static final int orange_fcd736 = 2131034496;
  public static final int orange_ff7a1b = 2131034497;
  public static final int orange_ff9900 = 2131034498;
  public static final int picker_line_border = 2131034500;
  /**
   * The pickerview_ entries run without a gap from 2131034501 to 2131034507. picker_line_border
   * sits just before them at 2131034500, after 2131034499 is skipped.
   */
  public static final int pickerview_bg_topbar = 2131034501;
  public static final int pickerview_timebtn_nor = 2131034502;
  public static final int pickerview_timebtn_pre = 2131034503;
  public static final int pickerview_topbar_title = 2131034504;
  public static final int pickerview_wheelview_textcolor_center = 2131034505;
  public static final int pickerview_wheelview_textcolor_divider = 2131034506;
  public static final int pickerview_wheelview_textcolor_out = 2131034507;
  public static final int plat_black_font_color = 2131034508;
  public static final int plat_gray_font_color = 2131034509;
  public static final int primary_dark_material_dark = 2131034511;
  public static final int primary_dark_material_light = 2131034512;
  public static final int primary_material_dark = 2131034513;
  public static final int primary_material_light = 2131034514;
  public static final int primary_text_default_material_dark = 2131034515;
  public static final int primary_text_default_material_light = 2131034516;
  public static final int primary_text_disabled_material_dark = 2131034517;
  public static final int primary_text_disabled_material_light = 2131034518;
  /**
   * primary_text_disabled_material_light is 2131034518 and this field is 2131034523, skipping four
   * values.
   */
  public static final int rbtn_infocomp_home_txt_selector = 2131034523;
  public static final int red_c80c0c = 2131034524;
  public static final int red_e95200 = 2131034525;
  /**
   * Is 2131034529, three above red_e95200 (2131034525). The next field, result_minor_text, is
   * 2131034531, so 2131034530 is skipped too.
   */
  public static final int red_ff0000 = 2131034529;
  public static final int result_minor_text = 2131034531;
  public static final int result_points = 2131034532;
  public static final int result_text = 2131034533;
  public static final int result_view = 2131034534;
  public static final int ripple_material_dark = 2131034535;
  public static final int ripple_material_light = 2131034536;
  public static final int secondary_text_default_material_dark = 2131034537;
  public static final int secondary_text_default_material_light = 2131034538;
  public static final int secondary_text_disabled_material_dark = 2131034539;
  public static final int secondary_text_disabled_material_light = 2131034540;
  /**
   * secondary_text_disabled_material_light is 2131034540 and this field is 2131034547, so six
   * values are skipped before the sleep entries.
   */
  public static final int sleep_gray = 2131034547;
  public static final int sleepnew_bottomtext_big = 2131034548;
  public static final int sleepnew_bottomtext_num = 2131034549;
  public static final int sleepnew_bottomtext_small = 2131034550;
  public static final int sleepnew_quality_color = 2131034551;
  public static final int sleepnew_quality_color_nodata = 2131034552;
  public static final int sleepnew_textcolor = 2131034553;
  public static final int slime_color = 2131034554;
  public static final int status_text = 2131034556;
  public static final int switch_thumb_disabled_material_dark = 2131034558;
  public static final int switch_thumb_disabled_material_light = 2131034559;
  public static final int switch_thumb_material_dark = 2131034560;
  public static final int switch_thumb_material_light = 2131034561;
  public static final int switch_thumb_normal_material_dark = 2131034562;
  public static final int switch_thumb_normal_material_light = 2131034563;
  /**
   * The tf_ entries are consecutive, 2131034567 through 2131034574, eight in all. They follow
   * switch_thumb_normal_material_light (2131034563) with three values skipped.
   */
  public static final int tf_bg_header = 2131034567;
  public static final int tf_black = 2131034568;
  public static final int tf_black_txt = 2131034569;
  public static final int tf_red = 2131034570;
  public static final int tf_transparent = 2131034571;
  public static final int tf_transparent_half = 2131034572;
  public static final int tf_white = 2131034573;
  public static final int tf_yellow = 2131034574;
  /**
   * The three theme entries and the transparency entries after them continue one by one from
   * 2131034575 up to ui_grid__line_color at 2131034590.
   */
  public static final int themeColor = 2131034575;
  public static final int themeColorDark = 2131034576;
  public static final int themeColorLight = 2131034577;
  public static final int transparent = 2131034578;
  public static final int transparent1 = 2131034579;
  public static final int transparent_background = 2131034580;
  public static final int transparent_background_black = 2131034581;
  public static final int ui_alert_dialog_button_divider_color = 2131034582;
  public static final int ui_alert_dialog_button_divider_color_d6d6da = 2131034583;
  public static final int ui_alert_dialog_message_color = 2131034584;
  public static final int ui_common_item_text_color_selector = 2131034585;
  public static final int ui_common_item_text_red_selector = 2131034586;
  public static final int ui_dialog_title_color = 2131034587;
  public static final int ui_dialog_window_bg = 2131034588;
  public static final int ui_divider_bg_color = 2131034589;
  /**
   * The double underscore in the name is kept as it stands. The next field is 2131034592, so
   * 2131034591 is skipped.
   */
  public static final int ui_grid__line_color = 2131034590;
  public static final int ui_white_bg_gray_border_color = 2131034592;
  public static final int viewfinder_frame = 2131034593;
  public static final int viewfinder_laser = 2131034594;
  public static final int viewfinder_mask = 2131034595;
  /**
   * Is 2131034597, two above viewfinder_mask (2131034595).
   */
  public static final int white = 2131034597;
  /**
   * Is the last field and holds the largest value, 2131034599, two above white.
   */
  public static final int white_fdfdfd = 2131034599;
}
