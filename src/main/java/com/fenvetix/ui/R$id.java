/*
 * Maps 318 names to int constants that are all public, static and final, so other classes can name
 * an identifier instead of writing its raw number. Values rise strictly in the order the names
 * sort by character code: digits and capitals come before the underscore, which comes before
 * lowercase letters. As a result every value is distinct, and many neighbours have gaps between
 * them. Each field is a constant variable set by a literal, so the Java compiler copies the number
 * into every class that refers to it, and those classes keep the old number until they are
 * recompiled.
 */
package com.fenvetix.ui;

public final class R$id {
    /**
     * The three uppercase names come first only because capital letters sort before lowercase
     * ones. Their values 2131230724, 2131230725 and 2131230729 are ordinary entries in the same
     * rising sequence. Because all values differ and each is a constant expression, any set of
     * these names can share one switch as case labels without a duplicate-label error.
     */
    public static final int GONE = 2131230724;
    public static final int INVISIBLE = 2131230725;
    public static final int VISIBLE = 2131230729;
    /**
     * action0 (2131230740) comes before action_bar (2131230741) because the digit 0 sorts before
     * the underscore. The jump from VISIBLE at 2131230729 leaves the ten values 2131230730 to
     * 2131230739 unused in this class.
     */
    public static final int action0 = 2131230740;
    public static final int action_bar = 2131230741;
    public static final int action_bar_activity_content = 2131230742;
    /**
     * No name here holds 2131230743, which lies between action_bar_activity_content and
     * action_bar_container. A new entry whose name sorts between those two could take it and keep
     * the rising order intact.
     */
    public static final int action_bar_container = 2131230744;
    public static final int action_bar_root = 2131230745;
    public static final int action_bar_spinner = 2131230746;
    public static final int action_bar_subtitle = 2131230747;
    public static final int action_bar_title = 2131230748;
    public static final int action_context_bar = 2131230749;
    public static final int action_divider = 2131230750;
    public static final int action_menu_divider = 2131230751;
    public static final int action_menu_presenter = 2131230752;
    public static final int action_mode_bar = 2131230753;
    public static final int action_mode_bar_stub = 2131230754;
    public static final int action_mode_close_button = 2131230755;
    public static final int activity_chooser_view_content = 2131230759;
    public static final int activity_main = 2131230769;
    public static final int add = 2131230776;
    /**
     * alertTitle (2131230783) sits one below alert_top_back (2131230784) because capital T sorts
     * before the underscore. The same rule puts btnCancel before btn_camera and cbLoopViewPager
     * before cb_item_tag.
     */
    public static final int alertTitle = 2131230783;
    public static final int alert_top_back = 2131230784;
    public static final int always = 2131230785;
    public static final int anchored = 2131230786;
    public static final int auto_fit = 2131230788;
    public static final int beginning = 2131230797;
    public static final int bottom = 2131230803;
    public static final int bottom_box = 2131230804;
    public static final int bottom_box_layout = 2131230805;
    public static final int bottom_color_bar = 2131230806;
    public static final int bottom_container = 2131230807;
    public static final int bottom_left_icon = 2131230809;
    public static final int bottom_left_text = 2131230810;
    public static final int bottom_right_arrow = 2131230811;
    public static final int bottom_right_box = 2131230812;
    public static final int bottom_right_text_1 = 2131230813;
    public static final int bottom_right_text_2 = 2131230814;
    public static final int bottom_top_view = 2131230815;
    /**
     * btnCancel (2131230816) and btn_cancel (2131230825) are separate constants with different
     * values, so code written against one spelling does not reach the identifier of the other. The
     * same holds for title, tvTitle and tv_title (2131231581, 2131231603, 2131231633).
     */
    public static final int btnCancel = 2131230816;
    public static final int btnSubmit = 2131230817;
    public static final int btn_camera = 2131230822;
    public static final int btn_cancel = 2131230825;
    public static final int btn_confirm = 2131230828;
    public static final int btn_read_contact = 2131230834;
    public static final int btn_sms = 2131230837;
    public static final int btn_write_contact = 2131230841;
    public static final int button = 2131230842;
    public static final int buttonPanel = 2131230843;
    public static final int calendar_grid = 2131230846;
    public static final int cancel_action = 2131230848;
    public static final int cbLoopViewPager = 2131230852;
    public static final int cb_item_tag = 2131230853;
    public static final int center = 2131230854;
    public static final int center_container = 2131230855;
    public static final int center_imageview = 2131230857;
    public static final int checkbox = 2131230859;
    public static final int chronometer = 2131230860;
    public static final int collapseActionView = 2131230863;
    public static final int collapsed = 2131230864;
    public static final int contentPanel = 2131230867;
    public static final int content_container = 2131230868;
    public static final int custom = 2131230869;
    public static final int customPanel = 2131230870;
    public static final int dashed = 2131230873;
    public static final int day = 2131230877;
    public static final int decor_content_parent = 2131230878;
    public static final int default_activity_button = 2131230879;
    public static final int delete = 2131230880;
    public static final int dialog_bottom_button = 2131230881;
    public static final int dialog_middel_undermsg = 2131230882;
    public static final int dialog_middle_text = 2131230883;
    public static final int dialog_right_image = 2131230884;
    public static final int dialog_top_image = 2131230886;
    public static final int dialog_top_text = 2131230887;
    public static final int disableHome = 2131230889;
    public static final int edit_query = 2131230897;
    public static final int end = 2131230899;
    public static final int end_padder = 2131230900;
    public static final int expand_activities_button = 2131230905;
    public static final int expanded = 2131230906;
    public static final int expanded_menu = 2131230907;
    public static final int first_item_down_line_text = 2131230919;
    public static final int first_item_up_line_text = 2131230920;
    public static final int first_line_right_text = 2131230921;
    /**
     * first_line_text1, first_line_text2, first_line_unit1 and first_line_unit2 take the four
     * consecutive values 2131230923 to 2131230926. Plain first_line_text sits one below them
     * because a shorter name that is a prefix sorts first.
     */
    public static final int first_line_text = 2131230922;
    public static final int first_line_text1 = 2131230923;
    public static final int first_line_text2 = 2131230924;
    public static final int first_line_unit1 = 2131230925;
    public static final int first_line_unit2 = 2131230926;
    public static final int first_view = 2131230927;
    public static final int fullscreen = 2131230959;
    public static final int giv_anim = 2131230961;
    public static final int head_view = 2131230965;
    public static final int hidden = 2131230969;
    public static final int holder = 2131230972;
    public static final int home = 2131230973;
    public static final int homeAsUp = 2131230975;
    public static final int hour = 2131230999;
    /**
     * ic_checked (2131231007) comes before icon (2131231008) because the underscore sorts before
     * the letter o. The gap after hour (2131230999) leaves seven values unused.
     */
    public static final int ic_checked = 2131231007;
    public static final int icon = 2131231008;
    public static final int id_data_list = 2131231016;
    public static final int id_index_title = 2131231021;
    public static final int id_item = 2131231023;
    /**
     * id_leftWheel, id_middleWheel and id_rightWheel (2131231025, 2131231027, 2131231040) are not
     * evenly spaced, so none of them can be reached from another by adding a fixed step.
     */
    public static final int id_leftWheel = 2131231025;
    public static final int id_middleWheel = 2131231027;
    public static final int id_multipleline_textview_layout = 2131231031;
    /**
     * id_progressBar, progressBar and ui_id_progressBar are three distinct constants (2131231036,
     * 2131231358, 2131231653), though their names end alike.
     */
    public static final int id_progressBar = 2131231036;
    public static final int id_refresh = 2131231037;
    public static final int id_rightWheel = 2131231040;
    public static final int id_search = 2131231043;
    public static final int id_search_layout = 2131231044;
    public static final int ifRoom = 2131231068;
    public static final int image = 2131231069;
    public static final int index_layout = 2131231091;
    public static final int info = 2131231092;
    public static final int item_navsubmenu_root_linear = 2131231105;
    public static final int item_touch_helper_previous_elevation = 2131231109;
    public static final int iv_icon = 2131231118;
    public static final int left = 2131231151;
    public static final int left_first_line_text = 2131231152;
    public static final int left_icon = 2131231153;
    public static final int left_second_line_text = 2131231155;
    public static final int left_text_container = 2131231156;
    public static final int left_third_line_text = 2131231157;
    public static final int line1 = 2131231162;
    public static final int line3 = 2131231163;
    public static final int listMode = 2131231173;
    public static final int list_dialog_layout_listview = 2131231174;
    public static final int list_dialog_layout_middle_linear = 2131231175;
    public static final int list_dialog_layout_title_textview = 2131231176;
    public static final int list_item = 2131231179;
    public static final int list_view = 2131231181;
    public static final int ll_container = 2131231187;
    public static final int loPageTurningPoint = 2131231203;
    public static final int loading_icon = 2131231204;
    public static final int loadmore_view = 2131231206;
    public static final int loadstate_iv = 2131231207;
    public static final int loadstate_tv = 2131231208;
    public static final int lockHeight = 2131231209;
    public static final int lockWidth = 2131231210;
    public static final int margin = 2131231239;
    public static final int media_actions = 2131231240;
    public static final int middle = 2131231247;
    public static final int middle_container = 2131231248;
    public static final int min = 2131231249;
    public static final int month = 2131231251;
    public static final int multiple_checkbox = 2131231252;
    public static final int multiple_summary = 2131231253;
    public static final int multiple_title = 2131231254;
    public static final int multiply = 2131231255;
    public static final int nav_back = 2131231278;
    public static final int nav_back_image = 2131231279;
    public static final int nav_bar_root = 2131231280;
    public static final int nav_bottom_image = 2131231281;
    public static final int nav_box_action = 2131231282;
    public static final int nav_box_back = 2131231283;
    public static final int nav_center_text = 2131231284;
    public static final int nav_close = 2131231285;
    public static final int nav_close_image = 2131231286;
    public static final int nav_right_btn = 2131231287;
    public static final int nav_right_image = 2131231288;
    public static final int nav_right_progress = 2131231289;
    public static final int nav_statusBar = 2131231290;
    public static final int never = 2131231295;
    public static final int none = 2131231298;
    public static final int normal = 2131231299;
    public static final int null_text = 2131231300;
    /**
     * options1 to options3 are consecutive (2131231311 to 2131231313), so optionsN equals options1
     * + N - 1 for N from 1 to 3. optionspicker follows at 2131231314 because lowercase p sorts
     * after the digits.
     */
    public static final int options1 = 2131231311;
    public static final int options2 = 2131231312;
    public static final int options3 = 2131231313;
    public static final int optionspicker = 2131231314;
    public static final int outmost_container = 2131231315;
    public static final int parentPanel = 2131231317;
    public static final int picker_title = 2131231336;
    public static final int plat_activity_input_get_verifycode_button = 2131231337;
    public static final int plat_activity_input_verifycode_edittext = 2131231338;
    public static final int plat_activity_input_verifycode_lable_textview = 2131231339;
    /**
     * preview_0 through preview_8 fill the nine consecutive values 2131231349 to 2131231357. So
     * preview_0 + 4 gives 2131231353, which is preview_4. progressBar takes the very next value,
     * so this arithmetic holds only for offsets 0 to 8.
     */
    public static final int preview_0 = 2131231349;
    public static final int preview_1 = 2131231350;
    public static final int preview_2 = 2131231351;
    public static final int preview_3 = 2131231352;
    public static final int preview_4 = 2131231353;
    public static final int preview_5 = 2131231354;
    public static final int preview_6 = 2131231355;
    public static final int preview_7 = 2131231356;
    public static final int preview_8 = 2131231357;
    /**
     * progressBar (2131231358), progress_circular (2131231361) and progressbar_dialog_layout_title
     * (2131231366) are ordered by capital B, then underscore, then lowercase b.
     */
    public static final int progressBar = 2131231358;
    public static final int progress_circular = 2131231361;
    public static final int progress_dialog_layout_message = 2131231362;
    public static final int progress_dialog_layout_progressBar = 2131231363;
    public static final int progress_horizontal = 2131231364;
    public static final int progressbar_dialog_layout_title = 2131231366;
    public static final int pull_icon = 2131231373;
    public static final int pull_to_refresh_image = 2131231376;
    public static final int pull_to_refresh_progress = 2131231377;
    public static final int pull_to_refresh_text = 2131231379;
    public static final int pull_to_refresh_text_date = 2131231380;
    public static final int pullup_icon = 2131231381;
    public static final int radio = 2131231385;
    public static final int refImage = 2131231409;
    public static final int refreshing_icon = 2131231410;
    public static final int right = 2131231415;
    public static final int right_arrow = 2131231416;
    public static final int right_box = 2131231417;
    public static final int right_first_line_text = 2131231418;
    public static final int right_icon = 2131231419;
    public static final int right_line = 2131231420;
    public static final int right_second_line_text = 2131231422;
    public static final int right_text = 2131231423;
    public static final int right_third_line_text = 2131231424;
    public static final int row = 2131231435;
    public static final int screen = 2131231439;
    public static final int scrollIndicatorDown = 2131231440;
    public static final int scrollIndicatorUp = 2131231441;
    public static final int scrollView = 2131231442;
    public static final int search_badge = 2131231443;
    public static final int search_bar = 2131231444;
    public static final int search_box = 2131231445;
    public static final int search_button = 2131231446;
    public static final int search_close_btn = 2131231447;
    public static final int search_edit_frame = 2131231448;
    public static final int search_go_btn = 2131231449;
    public static final int search_mag_icon = 2131231450;
    public static final int search_plate = 2131231451;
    public static final int search_src_text = 2131231452;
    public static final int search_voice_btn = 2131231453;
    public static final int second_item_text = 2131231454;
    public static final int second_line_right_text = 2131231455;
    public static final int second_line_text = 2131231456;
    public static final int second_view = 2131231457;
    public static final int select_bg_view = 2131231458;
    public static final int select_dialog_listview = 2131231459;
    public static final int select_iamge = 2131231460;
    public static final int select_index_layout = 2131231461;
    public static final int select_layout = 2131231462;
    public static final int select_text = 2131231463;
    public static final int selected_view = 2131231464;
    public static final int shortcut = 2131231483;
    public static final int showCustom = 2131231486;
    public static final int showHome = 2131231487;
    public static final int showTitle = 2131231489;
    public static final int slidingmenumain = 2131231496;
    public static final int solid = 2131231498;
    public static final int spacer = 2131231499;
    public static final int split_action_bar = 2131231502;
    public static final int square = 2131231503;
    public static final int src_atop = 2131231504;
    public static final int src_in = 2131231505;
    public static final int src_over = 2131231506;
    public static final int state_iv = 2131231508;
    public static final int state_tv = 2131231509;
    public static final int status_bar_latest_event_content = 2131231510;
    public static final int submenuarrow = 2131231512;
    public static final int submit_area = 2131231513;
    public static final int switch_image = 2131231519;
    public static final int switch_text = 2131231520;
    /**
     * Each tab number owns three consecutive values in the order base, image, tips. tab1 is
     * 2131231521, so tabN equals 2131231521 + 3 × (N - 1), which gives tab4 = 2131231530.
     * tabNimage is one above and tabNtips two above. tabMode follows at 2131231533 because capital
     * M sorts after the digits.
     */
    public static final int tab1 = 2131231521;
    public static final int tab1image = 2131231522;
    public static final int tab1tips = 2131231523;
    public static final int tab2 = 2131231524;
    public static final int tab2image = 2131231525;
    public static final int tab2tips = 2131231526;
    public static final int tab3 = 2131231527;
    public static final int tab3image = 2131231528;
    public static final int tab3tips = 2131231529;
    public static final int tab4 = 2131231530;
    public static final int tab4image = 2131231531;
    public static final int tab4tips = 2131231532;
    public static final int tabMode = 2131231533;
    public static final int tag = 2131231536;
    public static final int text = 2131231538;
    public static final int text2 = 2131231539;
    public static final int textSpacerNoButtons = 2131231557;
    public static final int third_view = 2131231568;
    public static final int time = 2131231569;
    public static final int timepicker = 2131231572;
    public static final int title = 2131231581;
    public static final int title_template = 2131231585;
    public static final int top = 2131231590;
    public static final int topPanel = 2131231591;
    public static final int top_box = 2131231592;
    public static final int top_color_bar = 2131231593;
    public static final int top_container = 2131231594;
    public static final int top_left_icon = 2131231597;
    public static final int top_left_text = 2131231598;
    public static final int top_right_box = 2131231599;
    public static final int tv = 2131231602;
    public static final int tvTitle = 2131231603;
    public static final int tv_option = 2131231621;
    public static final int tv_pull_to_refresh = 2131231625;
    public static final int tv_title = 2131231633;
    public static final int ui_dialog_bottom_divider = 2131231645;
    public static final int ui_dialog_top_divider = 2131231646;
    /**
     * The eight ui_id_ entries run without gaps from 2131231647 to 2131231654. ui_id_imageView
     * comes before the ui_id_item_ names because m sorts before t.
     */
    public static final int ui_id_bar_graph_content_view = 2131231647;
    public static final int ui_id_bar_graph_scroll_view = 2131231648;
    public static final int ui_id_imageView = 2131231649;
    public static final int ui_id_item_bottom_text = 2131231650;
    public static final int ui_id_item_center_rect = 2131231651;
    public static final int ui_id_item_top_text = 2131231652;
    public static final int ui_id_progressBar = 2131231653;
    public static final int ui_id_top_text = 2131231654;
    public static final int up = 2131231655;
    public static final int useLogo = 2131231662;
    public static final int view_content = 2131231671;
    public static final int withText = 2131231695;
    public static final int wrap_content = 2131231697;
    public static final int wv_option = 2131231698;
    /**
     * The three footer entries (2131231699 to 2131231701) come before the six header entries
     * (2131231702 to 2131231707) because f sorts before h. The nine values form one unbroken run.
     */
    public static final int xlistview_footer_content = 2131231699;
    public static final int xlistview_footer_hint_textview = 2131231700;
    public static final int xlistview_footer_progressbar = 2131231701;
    public static final int xlistview_header_arrow = 2131231702;
    public static final int xlistview_header_content = 2131231703;
    public static final int xlistview_header_hint_textview = 2131231704;
    public static final int xlistview_header_progressbar = 2131231705;
    public static final int xlistview_header_text = 2131231706;
    public static final int xlistview_header_time = 2131231707;
    /**
     * year holds the highest value, 2131231708, which is still 16251939 below Integer.MAX_VALUE.
     * Every constant here is therefore a positive int, and none wraps to a negative number.
     */
    public static final int year = 2131231708;

    /**
     * The public no-argument constructor builds an object with no fields of its own. Since every
     * member is static, reading a constant through an instance gives the same value as reading it
     * through the class, and the final class cannot be extended.
     */
    public R$id() {
    }
}
