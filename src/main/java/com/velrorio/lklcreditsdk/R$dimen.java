/*
 * Holds int IDs for dimension resources as public static final fields whose values share the upper
 * 16 bits 0x7f06. Most fields take their value inline as constant expressions, so javac copies
 * those numbers into any class that reads them. The one blank final,
 * __picker_item_directory_height, gets its value in the static block instead, so readers load it
 * from this class at run time after class initialization. Nothing here holds mutable state or
 * calls other code.
 */
package com.velrorio.lklcreditsdk;

/**
 * Final, so it cannot be extended; every member is static, so callers read the fields through the
 * class name and never need an instance.
 */
public final class R$dimen {
  /**
   * Inline values are compile-time constants, so changing one only reaches other classes after
   * they are recompiled, because their copies were fixed when they were compiled.
   */
  public static final int __picker_item_camera_size = 0x7f060000;
  /**
   * Blank final: Java requires exactly one assignment before the static initializer finishes, and
   * the static block below makes it. Its value 0x7f060001 fills the slot between 0x7f060000 and
   * 0x7f060002. Because it is not a constant variable, it cannot serve as a switch case label or
   * an annotation element value.
   */
  public static final int __picker_item_directory_height;
  public static final int __picker_item_photo_size = 0x7f060002;
  public static final int __picker_iwf_actionBarSize = 0x7f060003;
  /**
   * From here the values step by one per field, for example 0x7f060004, 0x7f060005, 0x7f060006,
   * and they rise with the text order of the names.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f060004;
  public static final int abc_action_bar_content_inset_with_nav = 0x7f060005;
  public static final int abc_action_bar_default_height_material = 0x7f060006;
  public static final int abc_action_bar_default_padding_end_material = 0x7f060007;
  public static final int abc_action_bar_default_padding_start_material = 0x7f060008;
  public static final int abc_action_bar_elevation_material = 0x7f060009;
  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f06000a;
  public static final int abc_action_bar_overflow_padding_end_material = 0x7f06000b;
  public static final int abc_action_bar_overflow_padding_start_material = 0x7f06000c;
  public static final int abc_action_bar_progress_bar_size = 0x7f06000d;
  public static final int abc_action_bar_stacked_max_height = 0x7f06000e;
  public static final int abc_action_bar_stacked_tab_max_width = 0x7f06000f;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f060010;
  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f060011;
  public static final int abc_action_button_min_height_material = 0x7f060012;
  public static final int abc_action_button_min_width_material = 0x7f060013;
  public static final int abc_action_button_min_width_overflow_material = 0x7f060014;
  public static final int abc_alert_dialog_button_bar_height = 0x7f060015;
  public static final int abc_button_inset_horizontal_material = 0x7f060016;
  public static final int abc_button_inset_vertical_material = 0x7f060017;
  public static final int abc_button_padding_horizontal_material = 0x7f060018;
  public static final int abc_button_padding_vertical_material = 0x7f060019;
  public static final int abc_cascading_menus_min_smallest_width = 0x7f06001a;
  public static final int abc_config_prefDialogWidth = 0x7f06001b;
  public static final int abc_control_corner_material = 0x7f06001c;
  public static final int abc_control_inset_material = 0x7f06001d;
  public static final int abc_control_padding_material = 0x7f06001e;
  public static final int abc_dialog_fixed_height_major = 0x7f06001f;
  public static final int abc_dialog_fixed_height_minor = 0x7f060020;
  public static final int abc_dialog_fixed_width_major = 0x7f060021;
  public static final int abc_dialog_fixed_width_minor = 0x7f060022;
  public static final int abc_dialog_list_padding_vertical_material = 0x7f060023;
  public static final int abc_dialog_min_width_major = 0x7f060024;
  public static final int abc_dialog_min_width_minor = 0x7f060025;
  public static final int abc_dialog_padding_material = 0x7f060026;
  public static final int abc_dialog_padding_top_material = 0x7f060027;
  public static final int abc_disabled_alpha_material_dark = 0x7f060028;
  public static final int abc_disabled_alpha_material_light = 0x7f060029;
  public static final int abc_dropdownitem_icon_width = 0x7f06002a;
  public static final int abc_dropdownitem_text_padding_left = 0x7f06002b;
  public static final int abc_dropdownitem_text_padding_right = 0x7f06002c;
  public static final int abc_edit_text_inset_bottom_material = 0x7f06002d;
  public static final int abc_edit_text_inset_horizontal_material = 0x7f06002e;
  public static final int abc_edit_text_inset_top_material = 0x7f06002f;
  public static final int abc_floating_window_z = 0x7f060030;
  public static final int abc_list_item_padding_horizontal_material = 0x7f060031;
  public static final int abc_panel_menu_list_width = 0x7f060032;
  public static final int abc_progress_bar_height_material = 0x7f060033;
  public static final int abc_search_view_preferred_height = 0x7f060034;
  public static final int abc_search_view_preferred_width = 0x7f060035;
  public static final int abc_seekbar_track_background_height_material = 0x7f060036;
  public static final int abc_seekbar_track_progress_height_material = 0x7f060037;
  public static final int abc_select_dialog_padding_start_material = 0x7f060038;
  public static final int abc_switch_padding = 0x7f060039;
  public static final int abc_text_size_body_1_material = 0x7f06003a;
  public static final int abc_text_size_body_2_material = 0x7f06003b;
  public static final int abc_text_size_button_material = 0x7f06003c;
  public static final int abc_text_size_caption_material = 0x7f06003d;
  public static final int abc_text_size_display_1_material = 0x7f06003e;
  public static final int abc_text_size_display_2_material = 0x7f06003f;
  public static final int abc_text_size_display_3_material = 0x7f060040;
  public static final int abc_text_size_display_4_material = 0x7f060041;
  public static final int abc_text_size_headline_material = 0x7f060042;
  public static final int abc_text_size_large_material = 0x7f060043;
  public static final int abc_text_size_medium_material = 0x7f060044;
  public static final int abc_text_size_menu_header_material = 0x7f060045;
  public static final int abc_text_size_menu_material = 0x7f060046;
  public static final int abc_text_size_small_material = 0x7f060047;
  public static final int abc_text_size_subhead_material = 0x7f060048;
  public static final int abc_text_size_subtitle_material_toolbar = 0x7f060049;
  public static final int abc_text_size_title_material = 0x7f06004a;
  public static final int abc_text_size_title_material_toolbar = 0x7f06004b;
  /**
   * The value jumps from 0x7f06004b to 0x7f060054, so the IDs are not contiguous and one cannot be
   * derived by adding an offset to a neighbour.
   */
  public static final int common_text_size_normal = 0x7f060054;
  public static final int disabled_alpha_material_dark = 0x7f0600cb;
  public static final int disabled_alpha_material_light = 0x7f0600cc;
  public static final int highlight_alpha_material_colored = 0x7f0600e0;
  public static final int highlight_alpha_material_dark = 0x7f0600e1;
  public static final int highlight_alpha_material_light = 0x7f0600e2;
  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f06010f;
  public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f060110;
  public static final int item_touch_helper_swipe_escape_velocity = 0x7f060111;
  public static final int notification_large_icon_height = 0x7f06012a;
  public static final int notification_large_icon_width = 0x7f06012b;
  public static final int notification_subtext_size = 0x7f06012c;

  static {
    // Runs once during class initialization, which the first read of the blank final field
    // triggers. Removing this assignment fails compilation, because a blank static final must be
    // definitely assigned here.
    __picker_item_directory_height = 0x7f060001;
  }
}
