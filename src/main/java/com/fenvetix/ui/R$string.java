/*
 * Holds one public static final int per string name, letting code name a piece of text through a
 * field rather than a raw number. As in R$layout, every field is a literal compile-time constant,
 * so readers get the value copied in at compile time and must be rebuilt to see a change. No two
 * fields here share a value. Values span 2131623986 to 2131625097, and none equals any value in
 * R$layout, whose range ends at 2131362053.
 */
package com.fenvetix.ui;

/**
 * Only static constants are declared; the fields hold identifiers, not text, so any wording must
 * be looked up elsewhere by these numbers.
 */
public final class R$string {
    /**
     * The abc_* block runs without gaps from 2131623986 to 2131624016, one value per field in name
     * order.
     */
    public static final int abc_action_bar_home_description = 2131623986;
    public static final int abc_action_bar_home_description_format = 2131623987;
    public static final int abc_action_bar_home_subtitle_description_format = 2131623988;
    public static final int abc_action_bar_up_description = 2131623989;
    public static final int abc_action_menu_overflow_description = 2131623990;
    public static final int abc_action_mode_done = 2131623991;
    public static final int abc_activity_chooser_view_see_all = 2131623992;
    public static final int abc_activitychooserview_choose_application = 2131623993;
    public static final int abc_capital_off = 2131623994;
    public static final int abc_capital_on = 2131623995;
    public static final int abc_font_family_body_1_material = 2131623996;
    public static final int abc_font_family_body_2_material = 2131623997;
    public static final int abc_font_family_button_material = 2131623998;
    public static final int abc_font_family_caption_material = 2131623999;
    public static final int abc_font_family_display_1_material = 2131624000;
    public static final int abc_font_family_display_2_material = 2131624001;
    public static final int abc_font_family_display_3_material = 2131624002;
    public static final int abc_font_family_display_4_material = 2131624003;
    public static final int abc_font_family_headline_material = 2131624004;
    public static final int abc_font_family_menu_material = 2131624005;
    public static final int abc_font_family_subhead_material = 2131624006;
    public static final int abc_font_family_title_material = 2131624007;
    public static final int abc_search_hint = 2131624008;
    public static final int abc_searchview_description_clear = 2131624009;
    public static final int abc_searchview_description_query = 2131624010;
    public static final int abc_searchview_description_search = 2131624011;
    public static final int abc_searchview_description_submit = 2131624012;
    public static final int abc_searchview_description_voice = 2131624013;
    public static final int abc_shareactionprovider_share_with = 2131624014;
    public static final int abc_shareactionprovider_share_with_application = 2131624015;
    public static final int abc_toolbar_collapse_description = 2131624016;
    public static final int day_name_format = 2131624190;
    public static final int invalid_date = 2131624537;
    /**
     * Like every other field this stores only an int identifier, 2131624540; whatever that
     * identifier refers to is not held in this class.
     */
    public static final int fenvetix_map_key = 2131624540;
    public static final int load_fail = 2131624548;
    public static final int load_succeed = 2131624549;
    public static final int loading1 = 2131624550;
    public static final int lockscreen_access_pattern_cell_added = 2131624552;
    public static final int lockscreen_access_pattern_cleared = 2131624553;
    public static final int lockscreen_access_pattern_detected = 2131624554;
    public static final int lockscreen_access_pattern_start = 2131624555;
    public static final int month_name_format = 2131624585;
    /**
     * The pickerview_* identifiers fill 2131624658 to 2131624665 with no gap but are declared in
     * two places, e.g. pickerview_seconds, declared further down, is 2131624663, between month
     * (2131624662) and year (2131624665).
     */
    public static final int pickerview_day = 2131624659;
    public static final int pickerview_hours = 2131624660;
    public static final int pickerview_minutes = 2131624661;
    public static final int pickerview_month = 2131624662;
    public static final int pickerview_year = 2131624665;
    /**
     * Pull-to-load and pull-to-refresh labels take 2131624804 to 2131624816; the two *_tap_label
     * fields declared later (2131624807 and 2131624815) close gaps in this run, while 2131624809
     * to 2131624811 stay unused here.
     */
    public static final int pull_to_load_loading_label = 2131624804;
    public static final int pull_to_load_pull_label = 2131624805;
    public static final int pull_to_load_release_label = 2131624806;
    public static final int pull_to_refresh = 2131624808;
    public static final int pull_to_refresh_pull_label = 2131624812;
    public static final int pull_to_refresh_refreshing_label = 2131624813;
    public static final int pull_to_refresh_release_label = 2131624814;
    public static final int pullup_to_load = 2131624816;
    public static final int refreshing = 2131624860;
    public static final int release_to_load = 2131624863;
    public static final int release_to_refresh = 2131624864;
    /**
     * text_* and title_* names pair up, but not at a fixed offset: four title_* fields sit 11
     * above their text_* partner, e.g. 2131624954 and 2131624965, while text_degree is 2131624958
     * and title_degree is 2131624973, 15 apart.
     */
    public static final int text_CreditRecord = 2131624954;
    public static final int text_Performance = 2131624955;
    public static final int text_Society = 2131624956;
    public static final int text_Trans = 2131624957;
    public static final int text_degree = 2131624958;
    public static final int title_CreditRecord = 2131624965;
    public static final int title_Performance = 2131624966;
    public static final int title_Society = 2131624967;
    public static final int title_Trans = 2131624968;
    public static final int title_degree = 2131624973;
    public static final int ui_email_error = 2131625028;
    public static final int xlistview_footer_hint_normal = 2131625092;
    public static final int xlistview_footer_hint_ready = 2131625093;
    public static final int xlistview_header_hint_loading = 2131625094;
    public static final int xlistview_header_hint_normal = 2131625095;
    public static final int xlistview_header_hint_ready = 2131625096;
    /**
     * Declaration order drops back here from 2131625096 to 2131624042, so a field's position says
     * nothing about where its value lies in the range.
     */
    public static final int app_name = 2131624042;
    public static final int again_send = 2131624038;
    public static final int complete = 2131624145;
    public static final int card_end_num_bottom = 2131624103;
    public static final int card_end_num_title = 2131624104;
    public static final int status_bar_notification_info_overflow = 2131624939;
    public static final int rule_password = 2131624883;
    public static final int pickerview_submit = 2131624664;
    public static final int pickerview_cancel = 2131624658;
    public static final int search_menu_title = 2131624905;
    public static final int pickerview_seconds = 2131624663;
    public static final int refresh_fail = 2131624858;
    public static final int refresh_succeed = 2131624859;
    public static final int pull_to_load_tap_label = 2131624807;
    public static final int pull_to_refresh_tap_label = 2131624815;
    /**
     * The ui_* fields from 2131625022 to 2131625039 are declared out of order but, with
     * ui_email_error at 2131625028, cover that whole span with no gap and no repeat.
     */
    public static final int ui_get_verifycode = 2131625029;
    public static final int ui_input_verifycode = 2131625030;
    public static final int ui_certain = 2131625025;
    public static final int ui_cancel = 2131625024;
    public static final int ui_input_your_verifycode = 2131625031;
    public static final int ui_SMS_verifyCode = 2131625022;
    public static final int ui_progressbar_dialog_default_message = 2131625036;
    public static final int ui_progressbar_dialog_default_progress = 2131625037;
    public static final int ui_network_not_avaiable = 2131625032;
    public static final int ui_retry = 2131625038;
    public static final int ui_yes = 2131625039;
    public static final int ui_no = 2131625033;
    public static final int ui_progress_dialog_default_message = 2131625034;
    public static final int ui_progress_dialog_location_message = 2131625035;
    /**
     * At 2131625097 this is the largest value in the class, one above xlistview_header_hint_ready,
     * declared much earlier.
     */
    public static final int xlistview_header_last_time = 2131625097;
    public static final int ui_count_prompt = 2131625026;
    public static final int ui_count_prompt2 = 2131625027;
    public static final int ui_back = 2131625023;
}
