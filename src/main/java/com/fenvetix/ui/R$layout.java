/*
 * Holds one public static final int per layout name, so code can refer to a layout through a named
 * field instead of a bare number. Nothing here runs: there are no methods and no state beyond
 * these constants. Every value is a literal, which makes each field a compile-time constant that
 * Java copies into any class reading it. A changed value therefore only reaches callers once they
 * are recompiled too. No two fields share a value, and all values lie between 2131361800 and
 * 2131362053.
 */
package com.fenvetix.ui;

/**
 * Only static constants are declared, and the class is final so it cannot be subclassed; callers
 * read values as R$layout.name.
 */
public final class R$layout {
    /**
     * From here through abc_select_dialog_material the values climb by one per field, 2131361800
     * to 2131361825, in the same order as the names sort, so a new value must avoid that whole
     * taken range.
     */
    public static final int abc_action_bar_title_item = 2131361800;
    public static final int abc_action_bar_up_container = 2131361801;
    public static final int abc_action_bar_view_list_nav_layout = 2131361802;
    public static final int abc_action_menu_item_layout = 2131361803;
    public static final int abc_action_menu_layout = 2131361804;
    public static final int abc_action_mode_bar = 2131361805;
    public static final int abc_action_mode_close_item_material = 2131361806;
    public static final int abc_activity_chooser_view = 2131361807;
    public static final int abc_activity_chooser_view_list_item = 2131361808;
    public static final int abc_alert_dialog_button_bar_material = 2131361809;
    public static final int abc_alert_dialog_material = 2131361810;
    public static final int abc_dialog_title_material = 2131361811;
    public static final int abc_expanded_menu_layout = 2131361812;
    public static final int abc_list_menu_item_checkbox = 2131361813;
    public static final int abc_list_menu_item_icon = 2131361814;
    public static final int abc_list_menu_item_layout = 2131361815;
    public static final int abc_list_menu_item_radio = 2131361816;
    public static final int abc_popup_menu_header_item_layout = 2131361817;
    public static final int abc_popup_menu_item_layout = 2131361818;
    public static final int abc_screen_content_include = 2131361819;
    public static final int abc_screen_simple = 2131361820;
    public static final int abc_screen_simple_overlay_action_mode = 2131361821;
    public static final int abc_screen_toolbar = 2131361822;
    public static final int abc_search_dropdown_item_icons_2line = 2131361823;
    public static final int abc_search_view = 2131361824;
    public static final int abc_select_dialog_material = 2131361825;
    /**
     * Declaration order stops matching value order here: this field is 2131362010 while the next
     * is 2131361922, so no lookup should assume these constants are sorted.
     */
    public static final int support_simple_spinner_dropdown_item = 2131362010;
    public static final int include_pickerview_topbar = 2131361922;
    public static final int activity_demo = 2131361836;
    public static final int lklpushscroll_item = 2131361957;
    public static final int load_more = 2131361958;
    public static final int meituan_item = 2131361962;
    /**
     * The notification_* entries run 2131361964 to 2131361971 without a gap, while 2131361963 is
     * used by no field here.
     */
    public static final int notification_media_action = 2131361964;
    public static final int notification_media_cancel_action = 2131361965;
    public static final int notification_template_big_media = 2131361966;
    public static final int notification_template_big_media_narrow = 2131361967;
    public static final int notification_template_lines = 2131361968;
    public static final int notification_template_media = 2131361969;
    public static final int notification_template_part_chronometer = 2131361970;
    public static final int notification_template_part_time = 2131361971;
    public static final int pickerview_options = 2131361975;
    public static final int select_dialog_item_material = 2131362002;
    public static final int select_dialog_multichoice_material = 2131362003;
    public static final int select_dialog_singlechoice_material = 2131362004;
    public static final int slide_menu_item = 2131362008;
    public static final int ui_divider_line = 2131362030;
    public static final int ui_list_dialog_layout = 2131362032;
    public static final int ui_picker_selector_layout = 2131362035;
    public static final int ui_rect_item_view = 2131362040;
    public static final int ui_rect_item_view_sport = 2131362041;
    public static final int ui_slide_view = 2131362043;
    public static final int ui_slidingmenu = 2131362044;
    public static final int xlistview_header = 2131362053;
    /**
     * Values 2131361933 to 2131361949 form an unbroken run shared by the l_* fields and
     * layout_basepickerview, while item_navsubmenu (2131361928) and layout_bottom_wheel_option
     * (2131361952) sit outside it.
     */
    public static final int item_navsubmenu = 2131361928;
    public static final int layout_bottom_wheel_option = 2131361952;
    public static final int l_auto_complete_item = 2131361933;
    public static final int l_baseitemview = 2131361934;
    public static final int l_label_switch = 2131361935;
    public static final int l_label_topimgtext_bottomtext = 2131361936;
    public static final int l_list_item = 2131361937;
    public static final int l_list_item_overlay = 2131361938;
    public static final int l_month = 2131361939;
    public static final int l_multiplelinetextview = 2131361940;
    public static final int l_navigation_bar = 2131361941;
    public static final int l_rowitemview = 2131361942;
    public static final int l_tabview = 2131361943;
    public static final int l_tick_info_item = 2131361944;
    public static final int l_twoitemtextview = 2131361945;
    public static final int l_twolinetextview = 2131361946;
    public static final int l_twolinetextview_split_unit = 2131361947;
    public static final int l_week = 2131361948;
    public static final int layout_basepickerview = 2131361949;
    /**
     * Because these fields are constants they can serve as case labels in a switch over a layout
     * id, where a duplicated value would stop that switch compiling.
     */
    public static final int ui_common_select_list_item = 2131362027;
    public static final int ui_cutdown_eidt = 2131362028;
    public static final int ui_cutdown_eidt_white = 2131362029;
    public static final int ui_horizontal_divider_line = 2131362031;
    public static final int ui_load_imageview = 2131362033;
    public static final int ui_muti_select_item = 2131362034;
    public static final int ui_progress_dialog_layout = 2131362036;
    public static final int ui_progressbar_dialog_layout = 2131362037;
    public static final int ui_pull_to_load_footer = 2131362038;
    public static final int ui_pull_to_refresh_header = 2131362039;
    public static final int ui_sort_list = 2131362045;
    public static final int ui_vertical_divider_line = 2131362047;
    public static final int view_preview = 2131362051;
    public static final int xlistview_footer = 2131362052;
    public static final int gif_headview = 2131361910;
    public static final int include_viewpager = 2131361923;
    public static final int refresh_head = 2131362001;
    public static final int slide_view_merge = 2131362009;
    public static final int pickerview_time = 2131361976;
    /**
     * ui_alert_bottom_button_dialog through ui_base_dialog take 2131362020 to 2131362026 in a row,
     * continuing straight into ui_common_select_list_item at 2131362027, declared earlier.
     */
    public static final int ui_alert_bottom_button_dialog = 2131362020;
    public static final int ui_alert_bottom_dialog = 2131362021;
    public static final int ui_alert_middle_dialog = 2131362022;
    public static final int ui_alert_top_dialog = 2131362023;
    public static final int ui_bar_graph = 2131362024;
    public static final int ui_bar_graph_sport = 2131362025;
    public static final int ui_base_dialog = 2131362026;
    public static final int ui_select_list_dialog = 2131362042;
    /**
     * The highest value is xlistview_header at 2131362053, not this last field, so the final
     * declaration is no guide to the next free number.
     */
    public static final int ui_threerow_dialog = 2131362046;
}
