/*
 * Declares a fixed table of 488 integer constants, one per entry of a single resource type, so
 * that code can name an entry instead of writing its number. Nothing here computes anything or
 * holds changing state. Each field is a public static final int resource identifier, which a
 * caller hands to the Android resource system (for example ContextCompat.getColor) to get the
 * actual value. The values run one after another from 0x7f050000 to 0x7f0501e7 in declaration
 * order. Because the fields are constant expressions, javac copies their values into every class
 * that reads them, so this table and its readers must be rebuilt together.
 */
package com.fenvetix.cloudbox;

/**
 * Being final, the class cannot be subclassed, so no subclass can shadow or add entries. It
 * declares only static constants, so an instance would carry no data; readers use the fields
 * through the class name.
 */
public final class R$color {
    /**
     * The first ID, 0x7f050000, splits as package byte 0x7f, type byte 0x05 and a 16-bit entry
     * index 0x0000. Every field below keeps the 0x7f05 prefix and raises the index by one, so an
     * index equals the field's position counted from zero at this line. As a Java int this is
     * 2131034112. The top byte 0x7f leaves the sign bit clear, so every value in the table is
     * positive.
     */
    public static final int AppTheThemeColor = 0x7f050000;
    /**
     * The value 0x7f050001 is index 1. The leading underscores belong to the identifier and must
     * be written exactly, because javac resolves a field only by its exact name.
     */
    public static final int __picker_black_40 = 0x7f050001;
    public static final int __picker_common_primary = 0x7f050002;
    public static final int __picker_item_photo_border_n = 0x7f050003;
    public static final int __picker_item_photo_border_selected = 0x7f050004;
    public static final int __picker_pager_bg = 0x7f050005;
    public static final int __picker_selected_bg = 0x7f050006;
    public static final int __picker_text_120 = 0x7f050007;
    public static final int __picker_text_40 = 0x7f050008;
    public static final int __picker_text_80 = 0x7f050009;
    /**
     * Like every value here, this is an identifier, not a color. Passing 0x7f05000a straight to a
     * method that takes an ARGB int would read 0x7f as the alpha byte and draw a half-transparent
     * shade of the low three bytes. Resolve the ID through the resources first.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f05000a;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f05000b;
    public static final int abc_btn_colored_borderless_text_material = 0x7f05000c;
    public static final int abc_color_highlight_material = 0x7f05000d;
    public static final int abc_input_method_navigation_guard = 0x7f05000e;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f05000f;
    public static final int abc_primary_text_disable_only_material_light = 0x7f050010;
    public static final int abc_primary_text_material_dark = 0x7f050011;
    public static final int abc_primary_text_material_light = 0x7f050012;
    public static final int abc_search_url_text = 0x7f050013;
    public static final int abc_search_url_text_normal = 0x7f050014;
    public static final int abc_search_url_text_pressed = 0x7f050015;
    public static final int abc_search_url_text_selected = 0x7f050016;
    public static final int abc_secondary_text_material_dark = 0x7f050017;
    public static final int abc_secondary_text_material_light = 0x7f050018;
    public static final int abc_tint_btn_checkable = 0x7f050019;
    public static final int abc_tint_default = 0x7f05001a;
    public static final int abc_tint_edittext = 0x7f05001b;
    public static final int abc_tint_seek_thumb = 0x7f05001c;
    public static final int abc_tint_spinner = 0x7f05001d;
    public static final int abc_tint_switch_thumb = 0x7f05001e;
    public static final int abc_tint_switch_track = 0x7f05001f;
    public static final int accent_material_dark = 0x7f050020;
    public static final int accent_material_light = 0x7f050021;
    /**
     * The index is 0x22, which is 34, matching this field's position: 34 declarations follow the
     * first one at 0x7f050000.
     */
    public static final int bacColor = 0x7f050022;
    public static final int background_floating_material_dark = 0x7f050023;
    public static final int background_floating_material_light = 0x7f050024;
    public static final int background_material_dark = 0x7f050025;
    public static final int background_material_light = 0x7f050026;
    public static final int bgColor_overlay = 0x7f050027;
    /**
     * The name does not fix the color. 0x7f050028 only selects an entry, and the resource table
     * decides what it resolves to, so the same ID may give different colors under different
     * configuration qualifiers.
     */
    public static final int black = 0x7f050028;
    public static final int black_010101 = 0x7f050029;
    public static final int black_3b4255 = 0x7f05002a;
    public static final int black_3b4256 = 0x7f05002b;
    public static final int black_727385 = 0x7f05002c;
    public static final int black_727485 = 0x7f05002d;
    public static final int black_878787 = 0x7f05002e;
    /**
     * Here 0x7f05002f is index 47. The next field, blue_006BB1, is 0x7f050030, showing the low
     * byte carrying from 0x2f to 0x30 with no gap.
     */
    public static final int blue = 0x7f05002f;
    public static final int blue_006BB1 = 0x7f050030;
    public static final int blue_00AEFF = 0x7f050031;
    public static final int blue_34abf0 = 0x7f050032;
    public static final int blue_414574 = 0x7f050033;
    public static final int blue_4688f1 = 0x7f050034;
    public static final int blue_475580 = 0x7f050035;
    public static final int blue_97bcc5 = 0x7f050036;
    public static final int blue_homebackground_4688f1 = 0x7f050037;
    public static final int blue_homebackground_4688f3 = 0x7f050038;
    public static final int bright_foreground_disabled_material_dark = 0x7f050039;
    public static final int bright_foreground_disabled_material_light = 0x7f05003a;
    public static final int bright_foreground_inverse_material_dark = 0x7f05003b;
    public static final int bright_foreground_inverse_material_light = 0x7f05003c;
    public static final int bright_foreground_material_dark = 0x7f05003d;
    public static final int bright_foreground_material_light = 0x7f05003e;
    /**
     * At 0x7f05003f (index 63), this entry is as much a plain ID as its neighbours. Whatever its
     * name, it resolves through the same color lookup as every other field in this table.
     */
    public static final int btn_blue_selete_bg = 0x7f05003f;
    public static final int btn_blue_text = 0x7f050040;
    public static final int btn_gray_border = 0x7f050041;
    /**
     * If an entry under this type is defined as a state list rather than a single color, its ID
     * looks the same. Read it with getColorStateList when the value must change with view state,
     * since getColor then yields one color only.
     */
    public static final int btn_infocomp_idconfirmation_txt_selector = 0x7f050042;
    public static final int btn_infocomp_submit_txt_selector = 0x7f050043;
    public static final int btn_infocomp_verify_txt_selector = 0x7f050044;
    public static final int btn_white_selete_bg = 0x7f050045;
    public static final int button_material_dark = 0x7f050046;
    public static final int button_material_light = 0x7f050047;
    public static final int cardview_dark_background = 0x7f050048;
    public static final int cardview_light_background = 0x7f050049;
    public static final int cardview_shadow_end_color = 0x7f05004a;
    public static final int cardview_shadow_start_color = 0x7f05004b;
    public static final int chestnut = 0x7f05004c;
    /**
     * This is a color ID with type byte 0x05, not a theme attribute ID. Within one package each
     * resource type has its own type byte, so reading a theme attribute needs an ID from a
     * different type.
     */
    public static final int colorAccent = 0x7f05004d;
    public static final int colorPrimary = 0x7f05004e;
    public static final int colorPrimaryDark = 0x7f05004f;
    /**
     * The entries 0x7f050050 here, color_button_3dc187 at 0x7f05007b and color_green_3dc187 at
     * 0x7f0500b7 are three separate entries. Each resolves through its own table slot, so changing
     * the color behind one leaves the other two as they were.
     */
    public static final int color_3dc187 = 0x7f050050;
    public static final int color_404146 = 0x7f050051;
    public static final int color_4fc7fb = 0x7f050052;
    public static final int color_6c65fa = 0x7f050053;
    public static final int color_808492 = 0x7f050054;
    public static final int color_9fbcf7 = 0x7f050055;
    public static final int color_B1B3BB = 0x7f050056;
    public static final int color_black_040d35 = 0x7f050057;
    public static final int color_black_050d2b = 0x7f050058;
    public static final int color_black_1e1e1e = 0x7f050059;
    public static final int color_black_212121 = 0x7f05005a;
    public static final int color_black_333333 = 0x7f05005b;
    public static final int color_black_35 = 0x7f05005c;
    public static final int color_black_3b4255 = 0x7f05005d;
    public static final int color_black_3e3d44 = 0x7f05005e;
    public static final int color_black_454d63 = 0x7f05005f;
    public static final int color_black_454d64 = 0x7f050060;
    public static final int color_black_505050 = 0x7f050061;
    public static final int color_black_70 = 0x7f050062;
    public static final int color_black_727485 = 0x7f050063;
    public static final int color_black_90 = 0x7f050064;
    /**
     * At 0x7f050065 (index 101), this is still just an index into the table. Any transparency
     * comes from the resolved value, not from this int.
     */
    public static final int color_black_trans = 0x7f050065;
    public static final int color_blue_00a2ff = 0x7f050066;
    public static final int color_blue_00a8ff = 0x7f050067;
    public static final int color_blue_00aaff = 0x7f050068;
    public static final int color_blue_01103d = 0x7f050069;
    public static final int color_blue_01a9f8 = 0x7f05006a;
    public static final int color_blue_021830 = 0x7f05006b;
    public static final int color_blue_030d34 = 0x7f05006c;
    public static final int color_blue_040a29 = 0x7f05006d;
    public static final int color_blue_050918 = 0x7f05006e;
    public static final int color_blue_050e2b = 0x7f05006f;
    public static final int color_blue_0d4b64 = 0x7f050070;
    public static final int color_blue_1f95ff = 0x7f050071;
    public static final int color_blue_21AFBC = 0x7f050072;
    public static final int color_blue_2a56c5 = 0x7f050073;
    public static final int color_blue_33acf0 = 0x7f050074;
    public static final int color_blue_3b4a78 = 0x7f050075;
    public static final int color_blue_4285f4 = 0x7f050076;
    public static final int color_blue_50bdef = 0x7f050077;
    public static final int color_blue_64c6fd = 0x7f050078;
    public static final int color_blue_7fd9ff = 0x7f050079;
    public static final int color_blue_9edcff = 0x7f05007a;
    public static final int color_button_3dc187 = 0x7f05007b;
    public static final int color_c3c3c4 = 0x7f05007c;
    public static final int color_dddddd = 0x7f05007d;
    /**
     * This entry and color_red_ea7561 share a name suffix yet hold 0x7f05007e and 0x7f0500cf. ==
     * on two IDs compares entries, not colors, so to test whether two colors match, resolve both
     * first.
     */
    public static final int color_ea7561 = 0x7f05007e;
    public static final int color_eae7e7 = 0x7f05007f;
    public static final int color_fa73aa = 0x7f050080;
    public static final int color_gray_211b1b = 0x7f050081;
    public static final int color_gray_232539 = 0x7f050082;
    public static final int color_gray_29282f = 0x7f050083;
    public static final int color_gray_322b2f = 0x7f050084;
    public static final int color_gray_3b4255 = 0x7f050085;
    public static final int color_gray_434347 = 0x7f050086;
    public static final int color_gray_454d63 = 0x7f050087;
    public static final int color_gray_4a4447 = 0x7f050088;
    public static final int color_gray_4b4a4f = 0x7f050089;
    /**
     * Whatever digits the name carries, the field holds only 0x7f05008a, index 138. No part of the
     * name is read by code.
     */
    public static final int color_gray_551b1d22 = 0x7f05008a;
    public static final int color_gray_64042165 = 0x7f05008b;
    public static final int color_gray_646464 = 0x7f05008c;
    public static final int color_gray_666666 = 0x7f05008d;
    public static final int color_gray_727485 = 0x7f05008e;
    public static final int color_gray_758e91a1 = 0x7f05008f;
    public static final int color_gray_787a8e = 0x7f050090;
    public static final int color_gray_828282 = 0x7f050091;
    public static final int color_gray_8e8e90 = 0x7f050092;
    public static final int color_gray_8e91a1 = 0x7f050093;
    public static final int color_gray_96959a = 0x7f050094;
    public static final int color_gray_999999 = 0x7f050095;
    public static final int color_gray_9d99af = 0x7f050096;
    public static final int color_gray_a4a2a5 = 0x7f050097;
    public static final int color_gray_aaaa = 0x7f050098;
    public static final int color_gray_aeaeae = 0x7f050099;
    public static final int color_gray_bfbfbf = 0x7f05009a;
    public static final int color_gray_c9c8cb = 0x7f05009b;
    public static final int color_gray_c9c9c9 = 0x7f05009c;
    public static final int color_gray_d3e0e3 = 0x7f05009d;
    public static final int color_gray_d8211b1b = 0x7f05009e;
    public static final int color_gray_d8dcde = 0x7f05009f;
    public static final int color_gray_d9d9d9 = 0x7f0500a0;
    public static final int color_gray_d9efe3 = 0x7f0500a1;
    public static final int color_gray_e2e2e2 = 0x7f0500a2;
    public static final int color_gray_eaeef0 = 0x7f0500a3;
    public static final int color_gray_eceff6 = 0x7f0500a4;
    public static final int color_gray_efefef = 0x7f0500a5;
    public static final int color_gray_efeff4 = 0x7f0500a6;
    public static final int color_gray_f2f2f9 = 0x7f0500a7;
    public static final int color_gray_f3f4f7 = 0x7f0500a8;
    public static final int color_gray_f7f5f5 = 0x7f0500a9;
    public static final int color_gray_fafafa = 0x7f0500aa;
    /**
     * The value 0x7f0500ab is index 171. Entries with near-identical names, such as
     * color_gray_line_eaeef0 on the next line at index 172, remain distinct slots.
     */
    public static final int color_gray_line_color = 0x7f0500ab;
    public static final int color_gray_line_eaeef0 = 0x7f0500ac;
    public static final int color_green_00a80c = 0x7f0500ad;
    public static final int color_green_00d01d = 0x7f0500ae;
    public static final int color_green_0af6e3 = 0x7f0500af;
    public static final int color_green_1ef8b0 = 0x7f0500b0;
    public static final int color_green_326f54 = 0x7f0500b1;
    public static final int color_green_32CD32 = 0x7f0500b2;
    public static final int color_green_32c093 = 0x7f0500b3;
    public static final int color_green_335b4a = 0x7f0500b4;
    public static final int color_green_33fbae = 0x7f0500b5;
    public static final int color_green_3bc187 = 0x7f0500b6;
    public static final int color_green_3dc187 = 0x7f0500b7;
    public static final int color_green_49efa6 = 0x7f0500b8;
    public static final int color_green_89d9b7 = 0x7f0500b9;
    public static final int color_green_d8ffec = 0x7f0500ba;
    public static final int color_light_blue = 0x7f0500bb;
    public static final int color_login_background_232539 = 0x7f0500bc;
    public static final int color_orange_37293b5d = 0x7f0500bd;
    public static final int color_orange_f5a13d = 0x7f0500be;
    public static final int color_orange_f69c38 = 0x7f0500bf;
    public static final int color_orange_f77e30 = 0x7f0500c0;
    public static final int color_orange_f95b09 = 0x7f0500c1;
    public static final int color_orange_f96029 = 0x7f0500c2;
    public static final int color_orange_fd5c56 = 0x7f0500c3;
    public static final int color_orange_fecf08 = 0x7f0500c4;
    public static final int color_orange_ffff0b = 0x7f0500c5;
    public static final int color_purple_1f0e36 = 0x7f0500c6;
    public static final int color_purple_230f3c = 0x7f0500c7;
    public static final int color_purple_240e3c = 0x7f0500c8;
    public static final int color_purple_282d5d = 0x7f0500c9;
    public static final int color_purple_312f5f = 0x7f0500ca;
    public static final int color_purple_322f5f = 0x7f0500cb;
    public static final int color_purple_471b4e = 0x7f0500cc;
    public static final int color_purple_4b3761 = 0x7f0500cd;
    public static final int color_red_ea434e = 0x7f0500ce;
    public static final int color_red_ea7561 = 0x7f0500cf;
    public static final int color_red_eb7561 = 0x7f0500d0;
    public static final int color_red_ed465a = 0x7f0500d1;
    public static final int color_red_f2aba0 = 0x7f0500d2;
    public static final int color_red_ff0000 = 0x7f0500d3;
    public static final int color_sport_49efa6 = 0x7f0500d4;
    public static final int color_sport_8c8fa3 = 0x7f0500d5;
    /**
     * The value 0x7f0500d6, index 214, is an ID like any other. Whether the entry holds one color
     * or something richer is decided in the resource table, not here.
     */
    public static final int color_sport_gradient = 0x7f0500d6;
    public static final int color_sport_text_1 = 0x7f0500d7;
    public static final int color_sport_text_2 = 0x7f0500d8;
    public static final int color_sport_text_tip = 0x7f0500d9;
    public static final int color_tip_bg = 0x7f0500da;
    public static final int color_tv_unit = 0x7f0500db;
    /**
     * The IDs rise by one from color_white_10 at 0x7f0500dc to color_white_80 at 0x7f0500e1. That
     * order comes from the declarations, not from the numbers in the names, so arithmetic on these
     * IDs cannot pick a shade.
     */
    public static final int color_white_10 = 0x7f0500dc;
    public static final int color_white_20 = 0x7f0500dd;
    public static final int color_white_45 = 0x7f0500de;
    public static final int color_white_65 = 0x7f0500df;
    public static final int color_white_70 = 0x7f0500e0;
    public static final int color_white_80 = 0x7f0500e1;
    public static final int color_white_8c8fa3 = 0x7f0500e2;
    public static final int color_white_8c8fa4 = 0x7f0500e3;
    public static final int color_white_d2d2d2 = 0x7f0500e4;
    public static final int color_white_d6d6d7 = 0x7f0500e5;
    public static final int color_white_d7d8dc = 0x7f0500e6;
    public static final int color_white_d8dcde = 0x7f0500e7;
    public static final int color_white_eceff6 = 0x7f0500e8;
    public static final int color_white_fcfdff = 0x7f0500e9;
    public static final int color_white_ffffff = 0x7f0500ea;
    public static final int color_yellow_beef49 = 0x7f0500eb;
    public static final int color_yellow_efe149 = 0x7f0500ec;
    public static final int common_light_gray = 0x7f0500ed;
    public static final int contents_text = 0x7f0500ee;
    /**
     * The value 0x7f0500ef is index 239. Fields for separate screens share the single 0x7f05
     * range, so an ID alone does not tell which feature uses it.
     */
    public static final int core_possible_result_points = 0x7f0500ef;
    public static final int core_viewfinder_laser = 0x7f0500f0;
    public static final int core_viewfinder_mask = 0x7f0500f1;
    public static final int dark_chocolate = 0x7f0500f2;
    public static final int dark_grey = 0x7f0500f3;
    public static final int dim_foreground_disabled_material_dark = 0x7f0500f4;
    public static final int dim_foreground_disabled_material_light = 0x7f0500f5;
    public static final int dim_foreground_material_dark = 0x7f0500f6;
    public static final int dim_foreground_material_light = 0x7f0500f7;
    public static final int dim_grey = 0x7f0500f8;
    public static final int dot_bg_off = 0x7f0500f9;
    public static final int dot_bg_on = 0x7f0500fa;
    public static final int egg_shell = 0x7f0500fb;
    public static final int encode_view = 0x7f0500fc;
    public static final int endcolor = 0x7f0500fd;
    public static final int font_advice_black = 0x7f0500fe;
    public static final int font_advice_red = 0x7f0500ff;
    /**
     * Index 256 (0x100) carries into the third hex digit of the entry field. That field is 16 bits
     * wide, so the type has room for 65,536 entries, of which this table uses 488.
     */
    public static final int font_black = 0x7f050100;
    public static final int font_color = 0x7f050101;
    public static final int font_gray = 0x7f050102;
    public static final int font_green = 0x7f050103;
    public static final int font_help_gray = 0x7f050104;
    public static final int font_messahe_noread = 0x7f050105;
    public static final int font_messahe_noread_time = 0x7f050106;
    public static final int font_messahe_read = 0x7f050107;
    public static final int font_messahe_read_time = 0x7f050108;
    public static final int font_red = 0x7f050109;
    public static final int font_red_ff3131 = 0x7f05010a;
    public static final int font_shallow = 0x7f05010b;
    public static final int foreground_material_dark = 0x7f05010c;
    public static final int foreground_material_light = 0x7f05010d;
    /**
     * The value 0x7f05010e gives index 270. Names without a suffix, like this one, are separate
     * entries from suffixed ones such as gray_666666 at 0x7f050113.
     */
    public static final int gray = 0x7f05010e;
    public static final int gray_1e2032 = 0x7f05010f;
    public static final int gray_3a3a3a = 0x7f050110;
    public static final int gray_4aa023 = 0x7f050111;
    public static final int gray_5e5e5e = 0x7f050112;
    public static final int gray_666666 = 0x7f050113;
    public static final int gray_727485 = 0x7f050114;
    public static final int gray_727588 = 0x7f050115;
    public static final int gray_888 = 0x7f050116;
    public static final int gray_949494 = 0x7f050117;
    public static final int gray_999999 = 0x7f050118;
    public static final int gray_CCCCCC = 0x7f050119;
    public static final int gray_b5b5b6 = 0x7f05011a;
    public static final int gray_babcb9 = 0x7f05011b;
    public static final int gray_bbbbbb = 0x7f05011c;
    public static final int gray_d3d3d3 = 0x7f05011d;
    public static final int gray_d7efca = 0x7f05011e;
    public static final int gray_e6e7e9 = 0x7f05011f;
    public static final int gray_e9e9e9 = 0x7f050120;
    public static final int gray_ebeaf0 = 0x7f050121;
    public static final int gray_eeeeee = 0x7f050122;
    public static final int gray_efe3dc = 0x7f050123;
    public static final int gray_efe3dd = 0x7f050124;
    public static final int gray_f7f5f5 = 0x7f050125;
    public static final int green = 0x7f050126;
    public static final int green_95eaa4 = 0x7f050127;
    /**
     * The value 0x7f050128 is index 296. Like every field, it is meaningful only together with the
     * resources packaged in the same build.
     */
    public static final int health_page_background = 0x7f050128;
    public static final int highlighted_text_material_dark = 0x7f050129;
    public static final int highlighted_text_material_light = 0x7f05012a;
    public static final int hint = 0x7f05012b;
    public static final int hint_foreground_material_dark = 0x7f05012c;
    public static final int hint_foreground_material_light = 0x7f05012d;
    public static final int htjc_bg_blue = 0x7f05012e;
    public static final int htjc_bg_green = 0x7f05012f;
    public static final int htjc_black = 0x7f050130;
    public static final int htjc_blue = 0x7f050131;
    public static final int htjc_green = 0x7f050132;
    public static final int htjc_live_bg = 0x7f050133;
    public static final int htjc_main_bg = 0x7f050134;
    public static final int htjc_orange = 0x7f050135;
    public static final int htjc_progress_color = 0x7f050136;
    public static final int htjc_red = 0x7f050137;
    public static final int htjc_round_color = 0x7f050138;
    public static final int htjc_title_bg = 0x7f050139;
    public static final int htjc_transparent = 0x7f05013a;
    public static final int htjc_txt_black = 0x7f05013b;
    public static final int htjc_txt_blue = 0x7f05013c;
    public static final int htjc_white = 0x7f05013d;
    public static final int ic_camera_color = 0x7f05013e;
    public static final int infocomp_background = 0x7f05013f;
    public static final int infocomp_bg_header = 0x7f050140;
    public static final int infocomp_bg_header_creditman = 0x7f050141;
    public static final int infocomp_black = 0x7f050142;
    public static final int infocomp_black_txt = 0x7f050143;
    public static final int infocomp_blue = 0x7f050144;
    public static final int infocomp_btn_submit_sel = 0x7f050145;
    public static final int infocomp_hint = 0x7f050146;
    public static final int infocomp_info_text = 0x7f050147;
    public static final int infocomp_line = 0x7f050148;
    public static final int infocomp_login_bg_color = 0x7f050149;
    public static final int infocomp_login_btn_send = 0x7f05014a;
    public static final int infocomp_login_btn_send_unenable = 0x7f05014b;
    public static final int infocomp_login_logo_color = 0x7f05014c;
    public static final int infocomp_login_word_color = 0x7f05014d;
    public static final int infocomp_rbtn_color_nor = 0x7f05014e;
    public static final int infocomp_red = 0x7f05014f;
    public static final int infocomp_transparent = 0x7f050150;
    public static final int infocomp_white = 0x7f050151;
    public static final int infocomp_yellow = 0x7f050152;
    public static final int integral_def = 0x7f050153;
    public static final int integral_sel = 0x7f050154;
    public static final int itf_nfo_text = 0x7f050155;
    /**
     * The value 0x7f050156 is index 342. Fields sharing a name prefix sit next to each other here,
     * so a prefix group occupies a run of consecutive IDs. For example, l_calendar_active_month_bg
     * to l_calendar_text_unselectable covers 0x158 to 0x164.
     */
    public static final int l_box = 0x7f050156;
    public static final int l_btn_blue_00A8FF = 0x7f050157;
    public static final int l_calendar_active_month_bg = 0x7f050158;
    public static final int l_calendar_blue_00AEFF = 0x7f050159;
    public static final int l_calendar_divider = 0x7f05015a;
    public static final int l_calendar_gray_f2f2f2 = 0x7f05015b;
    public static final int l_calendar_inactive_month_bg = 0x7f05015c;
    public static final int l_calendar_selected_day_bg = 0x7f05015d;
    public static final int l_calendar_selected_range_bg = 0x7f05015e;
    public static final int l_calendar_text_active = 0x7f05015f;
    public static final int l_calendar_text_holiday = 0x7f050160;
    public static final int l_calendar_text_inactive = 0x7f050161;
    public static final int l_calendar_text_selector = 0x7f050162;
    public static final int l_calendar_text_today = 0x7f050163;
    public static final int l_calendar_text_unselectable = 0x7f050164;
    public static final int l_chenckeditem = 0x7f050165;
    public static final int l_gray = 0x7f050166;
    public static final int l_gray_cccccc = 0x7f050167;
    public static final int l_light_gray = 0x7f050168;
    public static final int l_transparence = 0x7f050169;
    public static final int l_white = 0x7f05016a;
    /**
     * The value 0x7f05016b is index 363, and it continues the one-step sequence from l_white at
     * 0x16a to light_cream at 0x16c.
     */
    public static final int fenvetix_blue = 0x7f05016b;
    public static final int light_cream = 0x7f05016c;
    public static final int light_grey = 0x7f05016d;
    public static final int ltf_ine = 0x7f05016e;
    public static final int material_blue_grey_800 = 0x7f05016f;
    public static final int material_blue_grey_900 = 0x7f050170;
    public static final int material_blue_grey_950 = 0x7f050171;
    public static final int material_deep_teal_200 = 0x7f050172;
    public static final int material_deep_teal_500 = 0x7f050173;
    public static final int material_grey_100 = 0x7f050174;
    public static final int material_grey_300 = 0x7f050175;
    public static final int material_grey_50 = 0x7f050176;
    public static final int material_grey_600 = 0x7f050177;
    public static final int material_grey_800 = 0x7f050178;
    public static final int material_grey_850 = 0x7f050179;
    public static final int material_grey_900 = 0x7f05017a;
    public static final int message_bottom_line_color = 0x7f05017b;
    public static final int message_edit_bottom_background = 0x7f05017c;
    public static final int msg_content_first_line = 0x7f05017d;
    public static final int msg_content_secent_line = 0x7f05017e;
    /**
     * The value 0x7f05017f is index 383, and the next entry ratewar-like names resolve like any
     * other. No field here carries flags or bit meanings beyond its table index.
     */
    public static final int noopenratewar = 0x7f05017f;
    public static final int orange_fcd736 = 0x7f050180;
    public static final int orange_ff7a1b = 0x7f050181;
    public static final int orange_ff9900 = 0x7f050182;
    public static final int page_bg = 0x7f050183;
    public static final int picker_line_border = 0x7f050184;
    public static final int pickerview_bg_topbar = 0x7f050185;
    public static final int pickerview_timebtn_nor = 0x7f050186;
    public static final int pickerview_timebtn_pre = 0x7f050187;
    public static final int pickerview_topbar_title = 0x7f050188;
    public static final int pickerview_wheelview_textcolor_center = 0x7f050189;
    public static final int pickerview_wheelview_textcolor_divider = 0x7f05018a;
    public static final int pickerview_wheelview_textcolor_out = 0x7f05018b;
    /**
     * The value 0x7f05018c is index 396. The neighbouring plat_gray_font_color at 0x18d is a
     * separate entry, so two text colors set from these resolve independently.
     */
    public static final int plat_black_font_color = 0x7f05018c;
    public static final int plat_gray_font_color = 0x7f05018d;
    public static final int pop_background = 0x7f05018e;
    public static final int primary_dark_material_dark = 0x7f05018f;
    public static final int primary_dark_material_light = 0x7f050190;
    public static final int primary_material_dark = 0x7f050191;
    public static final int primary_material_light = 0x7f050192;
    public static final int primary_text_default_material_dark = 0x7f050193;
    public static final int primary_text_default_material_light = 0x7f050194;
    public static final int primary_text_disabled_material_dark = 0x7f050195;
    public static final int primary_text_disabled_material_light = 0x7f050196;
    public static final int progress_bg = 0x7f050197;
    public static final int progress_blue = 0x7f050198;
    public static final int progress_blue_00 = 0x7f050199;
    public static final int ratewar = 0x7f05019a;
    /**
     * The value 0x7f05019b is index 411. An ID meant for a selector is read through the resource
     * lookup exactly like a single-color ID.
     */
    public static final int rbtn_infocomp_home_txt_selector = 0x7f05019b;
    public static final int red_c80c0c = 0x7f05019c;
    public static final int red_e95200 = 0x7f05019d;
    public static final int red_ea6739 = 0x7f05019e;
    public static final int red_error = 0x7f05019f;
    public static final int red_f97b00 = 0x7f0501a0;
    public static final int red_ff0000 = 0x7f0501a1;
    public static final int red_record = 0x7f0501a2;
    public static final int result_minor_text = 0x7f0501a3;
    public static final int result_points = 0x7f0501a4;
    public static final int result_text = 0x7f0501a5;
    public static final int result_view = 0x7f0501a6;
    public static final int ripple_material_dark = 0x7f0501a7;
    public static final int ripple_material_light = 0x7f0501a8;
    public static final int secondary_text_default_material_dark = 0x7f0501a9;
    public static final int secondary_text_default_material_light = 0x7f0501aa;
    public static final int secondary_text_disabled_material_dark = 0x7f0501ab;
    public static final int secondary_text_disabled_material_light = 0x7f0501ac;
    /**
     * Declaration order puts seekbarfive at 0x7f0501ad, then four, one, three and two. Adding 1 to
     * seekbarone (0x7f0501af) gives 0x7f0501b0, which is seekbarthree, not seekbartwo. Code
     * choosing one of these by level must map each level explicitly rather than add an offset.
     */
    public static final int seekbarfive = 0x7f0501ad;
    public static final int seekbarfour = 0x7f0501ae;
    public static final int seekbarone = 0x7f0501af;
    public static final int seekbarthree = 0x7f0501b0;
    public static final int seekbartwo = 0x7f0501b1;
    public static final int seperator_color = 0x7f0501b2;
    public static final int sleep_gray = 0x7f0501b3;
    public static final int sleepnew_bottomtext_big = 0x7f0501b4;
    public static final int sleepnew_bottomtext_num = 0x7f0501b5;
    public static final int sleepnew_bottomtext_small = 0x7f0501b6;
    public static final int sleepnew_quality_color = 0x7f0501b7;
    public static final int sleepnew_quality_color_nodata = 0x7f0501b8;
    public static final int sleepnew_textcolor = 0x7f0501b9;
    public static final int slime_color = 0x7f0501ba;
    public static final int startcolor = 0x7f0501bb;
    public static final int status_text = 0x7f0501bc;
    public static final int sunny_grey = 0x7f0501bd;
    public static final int switch_thumb_disabled_material_dark = 0x7f0501be;
    public static final int switch_thumb_disabled_material_light = 0x7f0501bf;
    public static final int switch_thumb_material_dark = 0x7f0501c0;
    public static final int switch_thumb_material_light = 0x7f0501c1;
    public static final int switch_thumb_normal_material_dark = 0x7f0501c2;
    public static final int switch_thumb_normal_material_light = 0x7f0501c3;
    /**
     * Each of the three text selector entries (0x1c4 to 0x1c6) is meant to be read with
     * getColorStateList when state-dependent colors are wanted. getColor returns a single color.
     */
    public static final int text_blue_black_selector = 0x7f0501c4;
    public static final int text_green_gray_selector = 0x7f0501c5;
    public static final int text_white_gray_selector = 0x7f0501c6;
    public static final int tf_bg_header = 0x7f0501c7;
    public static final int tf_black = 0x7f0501c8;
    public static final int tf_black_txt = 0x7f0501c9;
    public static final int tf_red = 0x7f0501ca;
    public static final int tf_transparent = 0x7f0501cb;
    public static final int tf_transparent_half = 0x7f0501cc;
    public static final int tf_white = 0x7f0501cd;
    public static final int tf_yellow = 0x7f0501ce;
    /**
     * Of the three themeColor IDs, 0x7f0501cf, 0x7f0501d0 and 0x7f0501d1, each resolves on its
     * own. Swapping the resource behind one does not move the others.
     */
    public static final int themeColor = 0x7f0501cf;
    public static final int themeColorDark = 0x7f0501d0;
    public static final int themeColorLight = 0x7f0501d1;
    /**
     * An ID for a transparent color is still nonzero, here 0x7f0501d2. Android uses 0 for no
     * resource, and no field here is 0, so a zero ID can mark an unset choice without clashing
     * with any entry.
     */
    public static final int transparent = 0x7f0501d2;
    public static final int transparent1 = 0x7f0501d3;
    public static final int transparent_background = 0x7f0501d4;
    public static final int transparent_background_black = 0x7f0501d5;
    public static final int ui_alert_dialog_button_divider_color = 0x7f0501d6;
    public static final int ui_alert_dialog_button_divider_color_d6d6da = 0x7f0501d7;
    public static final int ui_alert_dialog_message_color = 0x7f0501d8;
    public static final int ui_common_item_text_color_selector = 0x7f0501d9;
    public static final int ui_common_item_text_red_selector = 0x7f0501da;
    public static final int ui_dialog_title_color = 0x7f0501db;
    public static final int ui_dialog_window_bg = 0x7f0501dc;
    public static final int ui_divider_bg_color = 0x7f0501dd;
    public static final int ui_grid__line_color = 0x7f0501de;
    /**
     * The value 0x7f0501df is index 479. Long or misspelled field names must be referenced exactly
     * as written, since the identifier is the only link between a caller and this value.
     */
    public static final int ui_jiaoyi_detail_progress_dash_line_bg_clorl = 0x7f0501df;
    public static final int ui_white_bg_gray_border_color = 0x7f0501e0;
    public static final int viewfinder_frame = 0x7f0501e1;
    public static final int viewfinder_laser = 0x7f0501e2;
    public static final int viewfinder_mask = 0x7f0501e3;
    public static final int wallet_line_color = 0x7f0501e4;
    /**
     * The value 0x7f0501e5 is index 485. The name is only a label for that slot; the color it
     * yields comes from the resource table at run time.
     */
    public static final int white = 0x7f0501e5;
    public static final int white_60 = 0x7f0501e6;
    /**
     * This last and highest value, 0x7f0501e7, is index 487, so the table spans 488 IDs with no
     * gaps. A range from 0x7f050000 to this value inclusive covers exactly the fields declared
     * here.
     */
    public static final int white_fdfdfd = 0x7f0501e7;
}
