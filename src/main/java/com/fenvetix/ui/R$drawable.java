/*
 * Holds named int ids for images, selectors and animation frames as public static final fields of
 * one final class that has no methods. Some fields are compile-time constants given their value
 * where declared, so any class compiled against them copies the literal into its own bytecode. The
 * rest are blank finals filled in by the static block at the end, so reads of them go through this
 * class at run time and trigger its initialization. Callers only read these fields, and no value
 * changes once initialization has finished.
 */
package com.fenvetix.ui;

/**
 * Declared final and given only static fields, so it acts as a namespace. The implicit public
 * no-argument constructor still lets code create instances, though they carry no state.
 */
public final  class R$drawable {

	
	
	/**
	 * An inline literal makes this a compile-time constant, so it can serve as a switch case
	 * label. A change to this value reaches other classes only after they are recompiled, because
	 * they hold their own copy of the number.
	 */
	public static final int anim = 2131165280;
	
	public static final int sr_refresh = 2131165956;
	
	/**
	 * gesture_create_grid_bg and gesture_create_grid_selected hold adjacent values, 2131165507 and
	 * 2131165508. The gesture_password fields below continue from 2131165509 through 2131165511,
	 * but they get those values in the static block.
	 */
	public static final int gesture_create_grid_bg = 2131165507;

	public static final int gesture_create_grid_selected = 2131165508;
	
	/**
	 * Blank final: it has no value here, so Java requires the static block to assign it exactly
	 * once, and dropping that assignment or adding a second one is a compile error. It is not a
	 * constant expression, so it cannot be a switch case label, and reading it from another class
	 * triggers this class's initialization.
	 */
	public static final int gesture_password;

	public static final int gesture_password_err;

	public static final int gesture_password_pre;

	/**
	 * The static block gives btn_eye_close 2131165372 and btn_eye_open 2131165373, the reverse of
	 * the declaration order here. That order matters to nothing, since each field gets its own
	 * literal.
	 */
	public static final int btn_eye_open;

	public static final int btn_eye_close;
	
	/**
	 * z_arrow_up is one above z_arrow_down (2131166099 versus 2131166098). Only their literals tie
	 * the two together, so code must name the field it wants rather than derive one from the
	 * other.
	 */
	public static final int z_arrow_up = 2131166099;
	
	public static final int z_arrow_down = 2131166098;
	
	public static final int pic_point_select;

	public static final int pic_point_unselect;
	/**
	 * refresh_bg_01 is a blank final set to 2131165906 in the static block, while refresh_bg_02
	 * further down is an inline constant, 2131165907. Despite the shared name pattern, callers
	 * copy the second value but read the first at run time.
	 */
	public static final int refresh_bg_01;
	public static final int alerttopbg;
	
	/**
	 * The ic_ fields are distinct from the icon_ fields declared further down. ic_contacts becomes
	 * 2131165627 in the static block, while icon_contacts is 2131165679, so swapping one name for
	 * the other changes which id a caller gets.
	 */
	public static final  int ic_contacts ;

	
	public static final int ic_history ;

	
	public static final int ic_identity ;

	
	public static final int ic_performance ;

	
	public static final int ic_trans ;

	public static final int shadow_left ;
	
	public static final int xlistview_down_arrow;

	public static final int xlistview_up_arrow;

	public static final int editext_dele ;
	
	

    /**
     * To add another id assigned at run time, declare it here without a value and add its single
     * assignment to the static block. Giving it an initializer instead turns it into an inlined
     * compile-time constant.
     */
    public static final int l_edit_delete_selector;

    public static final int off_btn;

    public static final int office_waitingbar_indicator;

    public static final int on_btn;

    public static final int l_delete ;
	public static final int l_right_arrow;
    public static final int nav_back;
    public static final int ui_waterdrop;

    public static final int ui_wheel_val;

    public static final int ui_choose_cancel;

    public static final int ui_choose_done;

    public static final int ui_base_dialog_bg;
    public static final int ui_jiaoyi_jilu_right_menu_bg;
    public static final int ui_input_box;
    public static final int ui_input_left;
    public static final int ui_input_right;
    public static final int ui_input_middle;
    public static final int ui_pw_is_set;
    public static final int ui_jiaoyi_jilu_center_menu_bg;
    /**
     * The abc_ fields run without gaps from 2131165198 to 2131165277, one per line in declaration
     * order. That is 80 fields for 80 values, so every number in this range is already taken.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=2131165198;
    public static final int abc_action_bar_item_background_material=2131165199;
    public static final int abc_btn_borderless_material=2131165200;
    public static final int abc_btn_check_material=2131165201;
    public static final int abc_btn_check_to_on_mtrl_000=2131165202;
    public static final int abc_btn_check_to_on_mtrl_015=2131165203;
    public static final int abc_btn_colored_material=2131165204;
    public static final int abc_btn_default_mtrl_shape=2131165205;
    public static final int abc_btn_radio_material=2131165206;
    public static final int abc_btn_radio_to_on_mtrl_000=2131165207;
    public static final int abc_btn_radio_to_on_mtrl_015=2131165208;
    public static final int abc_btn_switch_to_on_mtrl_00001=2131165209;
    public static final int abc_btn_switch_to_on_mtrl_00012=2131165210;
    public static final int abc_cab_background_internal_bg=2131165211;
    public static final int abc_cab_background_top_material=2131165212;
    public static final int abc_cab_background_top_mtrl_alpha=2131165213;
    public static final int abc_control_background_material=2131165214;
    public static final int abc_dialog_material_background=2131165215;
    public static final int abc_edit_text_material=2131165216;
    public static final int abc_ic_ab_back_material=2131165217;
    public static final int abc_ic_arrow_drop_right_black_24dp=2131165218;
    public static final int abc_ic_clear_material=2131165219;
    public static final int abc_ic_commit_search_api_mtrl_alpha=2131165220;
    public static final int abc_ic_go_search_api_material=2131165221;
    public static final int abc_ic_menu_copy_mtrl_am_alpha=2131165222;
    public static final int abc_ic_menu_cut_mtrl_alpha=2131165223;
    public static final int abc_ic_menu_overflow_material=2131165224;
    public static final int abc_ic_menu_paste_mtrl_am_alpha=2131165225;
    public static final int abc_ic_menu_selectall_mtrl_alpha=2131165226;
    public static final int abc_ic_menu_share_mtrl_alpha=2131165227;
    public static final int abc_ic_search_api_material=2131165228;
    public static final int abc_ic_star_black_16dp=2131165229;
    public static final int abc_ic_star_black_36dp=2131165230;
    public static final int abc_ic_star_black_48dp=2131165231;
    public static final int abc_ic_star_half_black_16dp=2131165232;
    public static final int abc_ic_star_half_black_36dp=2131165233;
    public static final int abc_ic_star_half_black_48dp=2131165234;
    public static final int abc_ic_voice_search_api_material=2131165235;
    public static final int abc_item_background_holo_dark=2131165236;
    public static final int abc_item_background_holo_light=2131165237;
    public static final int abc_list_divider_mtrl_alpha=2131165238;
    public static final int abc_list_focused_holo=2131165239;
    public static final int abc_list_longpressed_holo=2131165240;
    public static final int abc_list_pressed_holo_dark=2131165241;
    public static final int abc_list_pressed_holo_light=2131165242;
    public static final int abc_list_selector_background_transition_holo_dark=2131165243;
    public static final int abc_list_selector_background_transition_holo_light=2131165244;
    public static final int abc_list_selector_disabled_holo_dark=2131165245;
    public static final int abc_list_selector_disabled_holo_light=2131165246;
    public static final int abc_list_selector_holo_dark=2131165247;
    public static final int abc_list_selector_holo_light=2131165248;
    public static final int abc_menu_hardkey_panel_mtrl_mult=2131165249;
    public static final int abc_popup_background_mtrl_mult=2131165250;
    public static final int abc_ratingbar_indicator_material=2131165251;
    public static final int abc_ratingbar_material=2131165252;
    public static final int abc_ratingbar_small_material=2131165253;
    public static final int abc_scrubber_control_off_mtrl_alpha=2131165254;
    public static final int abc_scrubber_control_to_pressed_mtrl_000=2131165255;
    public static final int abc_scrubber_control_to_pressed_mtrl_005=2131165256;
    public static final int abc_scrubber_primary_mtrl_alpha=2131165257;
    public static final int abc_scrubber_track_mtrl_alpha=2131165258;
    public static final int abc_seekbar_thumb_material=2131165259;
    public static final int abc_seekbar_tick_mark_material=2131165260;
    public static final int abc_seekbar_track_material=2131165261;
    public static final int abc_spinner_mtrl_am_alpha=2131165262;
    public static final int abc_spinner_textfield_background_material=2131165263;
    public static final int abc_switch_thumb_material=2131165264;
    public static final int abc_switch_track_mtrl_alpha=2131165265;
    public static final int abc_tab_indicator_material=2131165266;
    public static final int abc_tab_indicator_mtrl_alpha=2131165267;
    public static final int abc_text_cursor_material=2131165268;
    public static final int abc_text_select_handle_left_mtrl_alpha=2131165269;
    public static final int abc_text_select_handle_middle_mtrl_alpha=2131165270;
    public static final int abc_text_select_handle_right_mtrl_alpha=2131165271;
    public static final int abc_textfield_activated_mtrl_alpha=2131165272;
    public static final int abc_textfield_default_mtrl_alpha=2131165273;
    public static final int abc_textfield_search_activated_mtrl_alpha=2131165274;
    public static final int abc_textfield_search_default_mtrl_alpha=2131165275;
    public static final int abc_textfield_search_material=2131165276;
    public static final int abc_vector_test=2131165277;
    /**
     * pull_end_image_frame_01 to _04 take 2131165880 to 2131165883. Frame _05 is declared further
     * down with 2131165884, so the five frames stay consecutive even though their declarations are
     * split.
     */
    public static final int pull_end_image_frame_01=2131165880;
    public static final int pull_end_image_frame_02=2131165881;
    public static final int pull_end_image_frame_03=2131165882;
    public static final int pull_end_image_frame_04=2131165883;
    public static final int notification_template_icon_bg=2131165832;
    /**
     * refresh_failed, refresh_succeed, refreshing and refreshing_image_frame_01 to _08 fill
     * 2131165908 through 2131165918. refreshing, at 2131165910 and declared lower down, sits
     * between refresh_succeed and the first frame.
     */
    public static final int refresh_failed=2131165908;
    public static final int refresh_succeed=2131165909;
    public static final int refreshing_image_frame_01=2131165911;
    public static final int refreshing_image_frame_02=2131165912;
    public static final int refreshing_image_frame_03=2131165913;
    public static final int refreshing_image_frame_04=2131165914;
    public static final int refreshing_image_frame_05=2131165915;
    public static final int refreshing_image_frame_06=2131165916;
    public static final int refreshing_image_frame_07=2131165917;
    public static final int refreshing_image_frame_08=2131165918;
    /**
     * l_bg_box_normal (2131165764) and ui_bg_box_normal (2131166015) are separate ids despite the
     * shared suffix.
     */
    public static final int l_bg_box_normal =2131165764;
    public static final int selector_pickerview_btn =2131165929;
    public static final int icon_predilection =2131165709;
    public static final int dialog_bg_img =2131165482;
    public static final int l_month_border_bg =2131165770;
    public static final int l_today_textview_border =2131165773;
    public static final int l_calendar_bg_selector =2131165765;
    public static final int bg_corner_light =2131165304;
    public static final int bg_login_gray_selector =2131165334;
    public static final int bg_login_gray_selector_light =2131165335;
    public static final int bg_maxscroller =2131165337;
    public static final int bg_navbar_bottom_line =2131165338;
    public static final int black_tag_graid =2131165355;
    public static final int corner_item_normal =2131165472;
    public static final int corner_item_pressed =2131165473;
    /**
     * Each icon_ field has its own literal, separate from its ic_ counterpart. For example,
     * icon_history is 2131165690, while ic_history gets 2131165628 in the static block.
     */
    public static final int icon_contacts =2131165679;
    public static final int icon_history =2131165690;
    public static final int icon_identity =2131165691;
    public static final int icon_performance =2131165706;
    public static final int icon_refresh_square =2131165712;
    public static final int icon_sport_green =2131165717;
    public static final int l_edit_clear_normal =2131165767;
    public static final int l_edit_clear_pressed =2131165768;
    public static final int l_searchlist_selector =2131165772;
    public static final int load_failed =2131165779;
    public static final int load_succeed =2131165780;
    public static final int loading =2131165781;
    /**
     * nav_back_black is 2131165820, one above nav_back, which the static block sets to 2131165819.
     * One is inlined into callers and the other is not.
     */
    public static final int nav_back_black =2131165820;
    public static final int nav_close =2131165822;
    public static final int navsubmenu_checked =2131165828;
    /**
     * office_waitingbar_indicator_sel (2131165835) falls between two blank finals,
     * office_waitingbar_indicator (2131165834) and on_btn (2131165836).
     */
    public static final int office_waitingbar_indicator_sel =2131165835;
    public static final int plat_button_text_color =2131165861;
    public static final int plat_button_text_color_white =2131165863;
    public static final int progress_horizontal_1 =2131165879;
    public static final int pull_end_image_frame_05 =2131165884;
    public static final int pull_icon_big =2131165885;
    public static final int pull_image =2131165886;
    public static final int pull_to_refresh_second_anim =2131165887;
    public static final int pull_to_refresh_third_anim =2131165888;
    public static final int pullup_icon_big =2131165889;
    public static final int refresh_bg_02 =2131165907;
    public static final int refreshing =2131165910;
    public static final int token_download =2131165995;
    public static final int token_download_bg =2131165996;
    public static final int ui_add_orange =2131166007;
    public static final int ui_bargraph_bg_blue =2131166008;
    public static final int ui_bargraph_bg_green =2131166009;
    public static final int ui_bargraph_bg_sport =2131166010;
    public static final int ui_bargraph_bg_white =2131166011;
    public static final int ui_bargraph_select_bg =2131166013;
    public static final int ui_bg_box_normal =2131166015;
    public static final int ui_bg_light_blue_selector =2131166016;
    public static final int ui_btn_bodor_green_selector =2131166017;
    public static final int ui_btn_bodor_green_white_selector =2131166018;
    public static final int ui_btn_credits_score_green_selector =2131166019;
    public static final int ui_btn_gray_selector =2131166020;
    public static final int ui_check_off =2131166021;
    public static final int ui_check_on =2131166022;
    public static final int ui_check_selector =2131166023;
    public static final int ui_clear_green =2131166026;
    public static final int ui_common_item_selector =2131166027;
    public static final int ui_corner_item_selector =2131166028;
    public static final int ui_dialog_bg_drawable =2131166029;
    public static final int ui_dialog_left_button_bg_drawable =2131166030;
    public static final int ui_dialog_middle_button_bg_drawble =2131166031;
    public static final int ui_dialog_right_button_bg_drawable =2131166032;
    public static final int ui_dialog_single_button_bg_drawable =2131166033;
    public static final int ui_frame_loading =2131166034;
    public static final int ui_list_check =2131166041;
    /**
     * The ui_loading frames take consecutive values from 2131166042 for _01 to 2131166053 for _12,
     * in frame order. ui_frame_loading, at 2131166034, is a separate id below them.
     */
    public static final int ui_loading_01 =2131166042;
    public static final int ui_loading_02 =2131166043;
    public static final int ui_loading_03 =2131166044;
    public static final int ui_loading_04 =2131166045;
    public static final int ui_loading_05 =2131166046;
    public static final int ui_loading_06 =2131166047;
    public static final int ui_loading_07 =2131166048;
    public static final int ui_loading_08 =2131166049;
    public static final int ui_loading_09 =2131166050;
    public static final int ui_loading_10 =2131166051;
    public static final int ui_loading_11 =2131166052;
    public static final int ui_loading_12 =2131166053;
    public static final int ui_loc =2131166054;
    public static final int ui_progress_bg =2131166055;
    public static final int ui_progressbar_bg =2131166056;
    public static final int ui_search_icon =2131166058;
    public static final int ui_selector_dialog_common_btn =2131166059;
    public static final int ui_wheel_bg =2131166061;
    /**
     * This is the last inline constant. Every field declared above without an initializer must be
     * assigned in the static block that follows.
     */
    public static final int ui_white_bg_gray_border =2131166063;

    // Assigned at class initialization so these ids are not inlined as compile-time constants.
    static {
        // Runs once, when the class is first initialized, for example on the first read of any
        // blank-final field from another class. Until then other classes see only the inline
        // constants, since those were copied at compile time. Assignments are listed by field
        // name, and their values rise in that same order, from 2131165279 to 2131166097.
        alerttopbg = 2131165279;
        btn_eye_close = 2131165372;
        btn_eye_open = 2131165373;
        editext_dele = 2131165493;
        gesture_password = 2131165509;
        gesture_password_err = 2131165510;
        gesture_password_pre = 2131165511;
        ic_contacts = 2131165627;
        ic_history = 2131165628;
        ic_identity = 2131165629;
        ic_performance = 2131165633;
        ic_trans = 2131165634;
        l_delete = 2131165766;
        l_edit_delete_selector = 2131165769;
        l_right_arrow = 2131165771;
        nav_back = 2131165819;
        off_btn = 2131165833;
        office_waitingbar_indicator = 2131165834;
        on_btn = 2131165836;
        pic_point_select = 2131165842;
        pic_point_unselect = 2131165843;
        refresh_bg_01 = 2131165906;
        shadow_left = 2131165933;
        // From here the ui_ assignments jump to 2131166014 and above, interleaving with the inline
        // ui_ constants; for example, ui_base_dialog_bg sits just above ui_bargraph_bg_white's
        // 2131166011.
        ui_base_dialog_bg = 2131166014;
        ui_choose_cancel = 2131166024;
        ui_choose_done = 2131166025;
        // The four ui_input fields take 2131166035 through 2131166038, with ui_input_middle
        // (2131166037) before ui_input_right (2131166038), unlike their declaration order above.
        ui_input_box = 2131166035;
        ui_input_left = 2131166036;
        ui_input_middle = 2131166037;
        ui_input_right = 2131166038;
        ui_jiaoyi_jilu_center_menu_bg = 2131166039;
        ui_jiaoyi_jilu_right_menu_bg = 2131166040;
        ui_pw_is_set = 2131166057;
        ui_waterdrop = 2131166060;
        ui_wheel_val = 2131166062;
        xlistview_down_arrow = 2131166096;
        // xlistview_up_arrow gets 2131166097, one above xlistview_down_arrow. Both sit just below
        // z_arrow_down's inline 2131166098, which is the top of the values listed by this class.
        xlistview_up_arrow = 2131166097;
    }

}
