/*
 * Maps each string-resource name to a fixed int identifier, so other code can refer to a string by
 * symbol instead of by a bare number. Every member is a public static final int with a literal
 * value; there is no state, no method and no call order to respect. The 1165 values run without
 * gaps from 2131623936 (0x7F0E0000) to 2131625100 (0x7F0E048C), each one greater than the one
 * declared before it. Under Android's resource-ID layout, the top byte is the package (0x7F), the
 * next byte is the resource type (0x0E for every value here) and the low 16 bits are the entry
 * index.
 */
package com.fenvetix.cloudbox;

/**
 * Declared final and holding only constants, so it is never subclassed and carries no instance
 * data; it changes only when fields are added, removed or renumbered. Each field is a static final
 * int set from a literal, which makes it a Java constant variable. Other classes therefore copy
 * the number into their own compiled code, and a renumbered field reaches that code only once
 * those classes are recompiled as well.
 */
public final class R$string {

	/**
	 * First entry and base of the whole sequence: offset 0 from 2131623936, which is 0x7F0E0000,
	 * so its 16-bit entry index is 0. Every later field equals 2131623936 plus the number of
	 * fields declared before it. None of the values is 0, the number Android uses to mean "no
	 * resource", so no field can be mistaken for an absent id.
	 */
	public static final int ActivationProgram = 2131623936;

	/**
	 * At 2131623937 this is the base plus one. The step of exactly one between neighbours holds
	 * for every pair down to the last field, so no two names share a number. That means any set of
	 * these constants can appear together as case labels in one switch without a duplicate-label
	 * compile error.
	 */
	public static final int Beijingsscard = 2131623937;

	public static final int California_driver_license = 2131623938;

	public static final int ChineseOfficer = 2131623939;

	public static final int Copyright1 = 2131623940;

	public static final int Copyright2 = 2131623941;

	public static final int Driver_license = 2131623942;

	/**
	 * At offset 7 the value is 2131623936 + 7 = 2131623943. Inserting any field above this one
	 * would push it, and everything after it, up by one to 2131623944 and beyond.
	 */
	public static final int EPT_HK_Macau = 2131623943;

	public static final int HK_IDcard = 2131623944;

	public static final int HRPO = 2131623945;

	public static final int HRPR = 2131623946;

	public static final int Household_Register = 2131623947;

	public static final int IDCard_Macau = 2131623948;

	public static final int ID_card = 2131623949;

	public static final int ID_card_back = 2131623950;

	public static final int ID_card_face = 2131623951;

	/**
	 * Shows the hex layout concretely: offset 16 from the base gives 2131623952, which is
	 * 0x7F0E0010. That splits into package byte 0x7F, type byte 0x0E and entry index 0x0010, the
	 * same index as the field's position counted from zero.
	 */
	public static final int Indonesia_Id_Card = 2131623952;

	public static final int Intelligent_detecting_edges = 2131623953;

	public static final int Interim_ID_card = 2131623954;

	/**
	 * Offset 19, value 2131623955. A short, opaque name like this is still an ordinary key; its
	 * only contract in this class is that its int differs from every other field's int.
	 */
	public static final int MRTTTP = 2131623955;

	public static final int MyKad = 2131623956;

	public static final int NEEPT_HK_Macau = 2131623957;

	/**
	 * NTRTTTMTP (2131623958) and the next field, NTRTTTMTP_01 (2131623959), are two separate
	 * constants with separate ids. The names differ only by a suffix, but a reference to one never
	 * resolves to the other, and swapping them compiles without any warning.
	 */
	public static final int NTRTTTMTP = 2131623958;

	public static final int NTRTTTMTP_01 = 2131623959;

	public static final int National_health_insurance_card = 2131623960;

	public static final int New_IDCard_Macau = 2131623961;

	public static final int PW_illegal_content = 2131623962;

	public static final int Picture_sharing_mode = 2131623963;

	/**
	 * Offset 28 gives 2131623964; the related-looking USD_cn_what further down sits at 2131623972,
	 * eight entries later. Names that look alike are not grouped by value unless they are declared
	 * side by side.
	 */
	public static final int RMB_cn_what = 2131623964;

	public static final int Shenzhen_Resident_Permit = 2131623965;

	public static final int Singapore_IDcard = 2131623966;

	public static final int TRTTTMTP = 2131623967;

	public static final int Taiwan_IDcard_front = 2131623968;

	public static final int Taiwan_IDcard_reverse = 2131623969;

	public static final int Thailand_id_card = 2131623970;

	/**
	 * At offset 35 the value is 2131623971. It is the last field here whose name begins with an
	 * uppercase letter and has no underscore prefix before USD_cn_what.
	 */
	public static final int US = 2131623971;

	public static final int USD_cn_what = 2131623972;

	/**
	 * The thirteen __picker_ constants run from 2131623973 (offset 37) to 2131623985 (offset 49).
	 * In this opening stretch, names starting with uppercase letters come first, then the
	 * __picker_ names, then lowercase names. That matches character-code order (A–Z are 65–90,
	 * underscore is 95, a–z are 97–122), but the values follow declaration order wherever the two
	 * orders differ.
	 */
	public static final int __picker_all_image = 2131623973;

	public static final int __picker_cancel = 2131623974;

	public static final int __picker_confirm_to_delete = 2131623975;

	public static final int __picker_delete = 2131623976;

	public static final int __picker_deleted_a_photo = 2131623977;

	public static final int __picker_done = 2131623978;

	/**
	 * Offset 43, value 2131623979. The int only names the resource; nothing in this class carries
	 * the count or other data that a caller might combine with the string.
	 */
	public static final int __picker_done_with_count = 2131623979;

	public static final int __picker_image_count = 2131623980;

	public static final int __picker_image_index = 2131623981;

	public static final int __picker_over_max_count_tips = 2131623982;

	public static final int __picker_title = 2131623983;

	public static final int __picker_undo = 2131623984;

	/**
	 * Last __picker_ entry at 2131623985. The next field starts the abc_ run at 2131623986, with
	 * no gap between the groups.
	 */
	public static final int __picker_yes = 2131623985;

	/**
	 * The abc_ group holds 31 constants, from 2131623986 to 2131624016 (offsets 50 to 80), with no
	 * other prefix mixed in. Adding a new abc_ entry inside this range would shift every later id
	 * by one; app_name, for instance, would move from 2131624042 to 2131624043.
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

	/**
	 * Twelve abc_font_family_ constants run from 2131623996 to 2131624007 (offsets 60 to 71), a
	 * sub-run nested inside the abc_ range. Their order is only declaration order and says nothing
	 * about font size or weight.
	 */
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

	/**
	 * Offset 72, value 2131624008. The search-related abc_ fields that follow take 2131624009
	 * through 2131624013, one apart in the order they are written.
	 */
	public static final int abc_search_hint = 2131624008;

	public static final int abc_searchview_description_clear = 2131624009;

	public static final int abc_searchview_description_query = 2131624010;

	public static final int abc_searchview_description_search = 2131624011;

	public static final int abc_searchview_description_submit = 2131624012;

	public static final int abc_searchview_description_voice = 2131624013;

	public static final int abc_shareactionprovider_share_with = 2131624014;

	public static final int abc_shareactionprovider_share_with_application = 2131624015;

	public static final int abc_toolbar_collapse_description = 2131624016;

	/**
	 * aboutapp_agreement (2131624017) and the next field, aboutapp_agrement (2131624018), differ
	 * by one letter but are distinct ids. Choosing the wrong one still compiles and simply points
	 * to a different resource entry.
	 */
	public static final int aboutapp_agreement = 2131624017;

	public static final int aboutapp_agrement = 2131624018;

	public static final int aboutapp_concern = 2131624019;

	public static final int aboutapp_focuson = 2131624020;

	public static final int aboutapp_focuson_right = 2131624021;

	public static final int aboutapp_help = 2131624022;

	public static final int aboutapp_opinion = 2131624023;

	public static final int aboutapp_servicenum = 2131624024;

	public static final int aboutapp_update = 2131624025;

	/**
	 * Offset 90, value 2131624026. Nearby account_logout, accountandsecurity and accountsafe take
	 * 2131624027 to 2131624029 in order; sharing a prefix does not mean sharing a number.
	 */
	public static final int account = 2131624026;

	public static final int account_logout = 2131624027;

	public static final int accountandsecurity = 2131624028;

	public static final int accountsafe = 2131624029;

	public static final int accountsafe_managepwd = 2131624030;

	public static final int accountsafe_realname_text = 2131624031;

	public static final int accountsafe_wont_input_paypwd = 2131624032;

	public static final int accountsafe_wont_input_paypwd_off = 2131624033;

	public static final int accountsafe_wont_input_paypwd_on = 2131624034;

	/**
	 * Offset 99, value 2131624035. The field declared 100th always has entry index 0x63, whatever
	 * its name.
	 */
	public static final int action_settings = 2131624035;

	public static final int activation_success = 2131624036;

	public static final int add = 2131624037;

	public static final int again_send = 2131624038;

	public static final int agin_exit = 2131624039;

	public static final int alert = 2131624040;

	public static final int all = 2131624041;

	/**
	 * Worked example of the rule value = base + offset: this is the 107th field, so its offset is
	 * 106. That gives 2131623936 + 106 = 2131624042, which is 0x7F0E006A, with entry index 0x006A.
	 */
	public static final int app_name = 2131624042;

	public static final int apply_service_upgrade = 2131624043;

	public static final int audit_status = 2131624044;

	public static final int audited = 2131624045;

	/**
	 * Offset 110, value 2131624046. The "00" in the name is part of the identifier only; it does
	 * not become the low digits of the id.
	 */
	public static final int auth_error_00 = 2131624046;

	public static final int auth_overdue_after = 2131624047;

	public static final int auth_overdue_front = 2131624048;

	public static final int authentication = 2131624049;

	/**
	 * Offset 149 is reached only further down; back sits at offset 114, value 2131624050, with
	 * backLastDir and back_confirm directly after at 2131624051 and 2131624052.
	 */
	public static final int back = 2131624050;

	public static final int backLastDir = 2131624051;

	public static final int back_confirm = 2131624052;

	public static final int background_tips = 2131624053;

	public static final int balance_querying = 2131624054;

	public static final int bank_code = 2131624055;

	public static final int bank_name = 2131624056;

	public static final int bankcard_default_status = 2131624057;

	public static final int beginnerguide = 2131624058;

	public static final int blink = 2131624059;

	public static final int bookmark_picker_name = 2131624060;

	public static final int bt_next = 2131624061;

	public static final int btn_delete = 2131624062;

	public static final int btn_ignore = 2131624063;

	public static final int business_pause = 2131624064;

	public static final int business_shutdown = 2131624065;

	public static final int business_update_msg = 2131624066;

	public static final int business_update_title = 2131624067;

	/**
	 * The button_ group spans 27 constants, from 2131624068 to 2131624094 (offsets 132 to 158),
	 * all declared consecutively. A loop over the range 2131624068..2131624094 would visit exactly
	 * these names, and that holds only while no field is inserted or removed inside the run.
	 */
	public static final int button_add_calendar = 2131624068;

	public static final int button_add_contact = 2131624069;

	public static final int button_book_search = 2131624070;

	public static final int button_cancel = 2131624071;

	public static final int button_close = 2131624072;

	public static final int button_custom_product_search = 2131624073;

	public static final int button_dial = 2131624074;

	public static final int button_email = 2131624075;

	public static final int button_exit_logout = 2131624076;

	public static final int button_get_directions = 2131624077;

	/**
	 * button_link_cancel (2131624078) and button_link_confirm (2131624079) are neighbours by
	 * declaration. Their numbers have no pairing beyond that adjacency.
	 */
	public static final int button_link_cancel = 2131624078;

	public static final int button_link_confirm = 2131624079;

	public static final int button_mms = 2131624080;

	public static final int button_ok = 2131624081;

	public static final int button_open_browser = 2131624082;

	public static final int button_product_search = 2131624083;

	public static final int button_search_book_contents = 2131624084;

	public static final int button_share_app = 2131624085;

	public static final int button_share_bookmark = 2131624086;

	public static final int button_share_by_email = 2131624087;

	public static final int button_share_by_sms = 2131624088;

	public static final int button_share_clipboard = 2131624089;

	public static final int button_share_contact = 2131624090;

	public static final int button_show_map = 2131624091;

	public static final int button_sms = 2131624092;

	public static final int button_web_search = 2131624093;

	public static final int button_wifi = 2131624094;

	public static final int buy = 2131624095;

	public static final int camera_permission_confirmation = 2131624096;

	public static final int camera_permission_not_granted = 2131624097;

	public static final int can_not_get_camera = 2131624098;

	/**
	 * Several names end in cancel: __picker_cancel 2131623974, button_cancel 2131624071, this
	 * cancel 2131624099, com_cancel 2131624122, pickerview_cancel 2131624658 and ui_cancel
	 * 2131625024. Each is its own int, so a check against one of them never matches the others.
	 */
	public static final int cancel = 2131624099;

	public static final int card_addbank = 2131624100;

	public static final int card_addtraff = 2131624101;

	public static final int card_date = 2131624102;

	public static final int card_end_num_bottom = 2131624103;

	public static final int card_end_num_title = 2131624104;

	public static final int card_name = 2131624105;

	public static final int card_nocard = 2131624106;

	public static final int card_num_hint = 2131624107;

	public static final int card_scan_2_pay = 2131624108;

	public static final int card_type = 2131624109;

	public static final int check_app_upgrade = 2131624110;

	public static final int check_out_big_pic = 2131624111;

	public static final int checkupdate = 2131624112;

	public static final int china_driver = 2131624113;

	public static final int china_driver01 = 2131624114;

	public static final int china_driving_license = 2131624115;

	public static final int chongzhi = 2131624116;

	public static final int chooseRecogType = 2131624117;

	public static final int choose_picture = 2131624118;

	public static final int chooserIdCardType = 2131624119;

	public static final int closeddetectLightspot = 2131624120;

	public static final int com_crashlytics_android_build_id = 2131624121;

	/**
	 * The eleven com_ constants run from 2131624122 to 2131624132 (offsets 186 to 196).
	 * com_cancel, com_confirm and com_next sit at 2131624122, 2131624124 and 2131624125 because
	 * com_complete is declared between the first two.
	 */
	public static final int com_cancel = 2131624122;

	public static final int com_complete = 2131624123;

	public static final int com_confirm = 2131624124;

	public static final int com_next = 2131624125;

	public static final int com_not_updated_yet = 2131624126;

	public static final int com_noupdate = 2131624127;

	public static final int com_quit = 2131624128;

	public static final int com_time_error = 2131624129;

	public static final int com_update = 2131624130;

	public static final int com_updated_at = 2131624131;

	public static final int com_updated_just_now = 2131624132;

	/**
	 * Eleven common_ constants span 2131624133 to 2131624143 (offsets 197 to 207). common_blink
	 * here (2131624133) and plain blink earlier (2131624059) are separate ids, 74 apart.
	 */
	public static final int common_blink = 2131624133;

	public static final int common_detecting = 2131624134;

	public static final int common_face_too_close = 2131624135;

	public static final int common_face_too_far = 2131624136;

	public static final int common_get_image_vercode_fail = 2131624137;

	public static final int common_mouth = 2131624138;

	public static final int common_nod = 2131624139;

	public static final int common_record = 2131624140;

	public static final int common_tracking_missed = 2131624141;

	public static final int common_txt_back = 2131624142;

	public static final int common_yaw = 2131624143;

	/**
	 * Offset 208, value 2131624144. The field after it, complete, is 2131624145, one greater, as
	 * for every neighbouring pair.
	 */
	public static final int company_name = 2131624144;

	public static final int complete = 2131624145;

	public static final int confirm = 2131624146;

	public static final int contents_contact = 2131624147;

	public static final int contents_email = 2131624148;

	public static final int contents_location = 2131624149;

	public static final int contents_phone = 2131624150;

	public static final int contents_sms = 2131624151;

	public static final int contents_text = 2131624152;

	/**
	 * The core_ group has 35 constants, from 2131624153 to 2131624187 (offsets 217 to 251). Its
	 * internal order, like every group's, is the order of declaration and nothing else.
	 */
	public static final int core_demo_get_my_info = 2131624153;

	public static final int core_demo_get_other_info = 2131624154;

	public static final int core_email = 2131624155;

	public static final int core_evenote_title = 2131624156;

	public static final int core_file_upload = 2131624157;

	public static final int core_get_other_info_format = 2131624158;

	public static final int core_get_user_info_format = 2131624159;

	public static final int core_more = 2131624160;

	public static final int core_not_yet_authorized = 2131624161;

	public static final int core_please_swipe_card = 2131624162;

	public static final int core_plz_choose_wechat = 2131624163;

	public static final int core_qq = 2131624164;

	public static final int core_qzone = 2131624165;

	public static final int core_share_content = 2131624166;

	public static final int core_share_content_short = 2131624167;

	public static final int core_share_to_favorite = 2131624168;

	public static final int core_share_to_format = 2131624169;

	public static final int core_share_to_moment = 2131624170;

	public static final int core_share_to_qzone = 2131624171;

	public static final int core_share_to_wechat = 2131624172;

	public static final int core_sinaweibo = 2131624173;

	public static final int core_sm_item_auth = 2131624174;

	public static final int core_sm_item_demo = 2131624175;

	public static final int core_sm_item_fl_tc = 2131624176;

	public static final int core_sm_item_fl_weibo = 2131624177;

	public static final int core_sm_item_visit_website = 2131624178;

	public static final int core_sm_item_visit_wechat = 2131624179;

	public static final int core_sm_item_wechat = 2131624180;

	public static final int core_website = 2131624181;

	public static final int core_wechat = 2131624182;

	public static final int core_wechat_demo_title = 2131624183;

	public static final int core_wechatfavorite = 2131624184;

	public static final int core_wechatmoments = 2131624185;

	public static final int core_weibo_oauth_regiseter = 2131624186;

	public static final int core_weibo_upload_content = 2131624187;

	public static final int currently_password = 2131624188;

	public static final int cut_image = 2131624189;

	public static final int day_name_format = 2131624190;

	/**
	 * The debug_ names take 2131624191 through 2131624195 (offsets 255 to 259). They are ordinary
	 * constants, declared like any other field; nothing in this class hides or removes them.
	 */
	public static final int debug_key_remote_sencha = 2131624191;

	public static final int debug_key_server_address = 2131624192;

	public static final int debug_key_used_remote_sencha = 2131624193;

	public static final int debug_key_used_server_address = 2131624194;

	public static final int debug_settings = 2131624195;

	/**
	 * Offset 260, value 2131624196. Words such as "value" in a field name have no bearing on the
	 * int, which comes only from position.
	 */
	public static final int default_complexity_value = 2131624196;

	public static final int delete = 2131624197;

	public static final int delete_first_action = 2131624198;

	public static final int delete_space = 2131624199;

	public static final int detectLightspot = 2131624200;

	public static final int device_not_support_photo = 2131624201;

	public static final int devicemanager = 2131624202;

	public static final int dialog_title = 2131624203;

	public static final int diarydetail_title = 2131624204;

	public static final int diarydetail_title_bottom = 2131624205;

	public static final int diarydetail_title_bottom_on = 2131624206;

	public static final int difficulty = 2131624207;

	public static final int distinguish = 2131624208;

	public static final int done = 2131624209;

	public static final int double_click_quit = 2131624210;

	public static final int easy = 2131624211;

	public static final int et_feedback = 2131624212;

	/**
	 * exception (2131624213) and exception1 through exception6 (2131624214 to 2131624219) follow
	 * in order, and exception9 comes straight after at 2131624220. So the name suffix does not
	 * predict the id: exception9 is exception6 + 1, not exception6 + 3.
	 */
	public static final int exception = 2131624213;

	public static final int exception1 = 2131624214;

	public static final int exception2 = 2131624215;

	public static final int exception3 = 2131624216;

	public static final int exception4 = 2131624217;

	public static final int exception5 = 2131624218;

	public static final int exception6 = 2131624219;

	public static final int exception9 = 2131624220;

	public static final int exit = 2131624221;

	public static final int expense = 2131624222;

	public static final int explanation = 2131624223;

	public static final int facesetting = 2131624224;

	public static final int feedback = 2131624225;

	public static final int feedback_input_prompt = 2131624226;

	public static final int fileManage = 2131624227;

	public static final int filenoexists = 2131624228;

	public static final int filter = 2131624229;

	/**
	 * flash_auto, flash_off and flash_on are 2131624230, 2131624231 and 2131624232. Their order
	 * reflects declaration only, so no ordering such as off < on < auto can be read from the
	 * numbers.
	 */
	public static final int flash_auto = 2131624230;

	public static final int flash_off = 2131624231;

	public static final int flash_on = 2131624232;

	public static final int go_pay = 2131624233;

	public static final int go_scan = 2131624234;

	public static final int hard = 2131624235;

	public static final int has_accepted = 2131624236;

	public static final int hell = 2131624237;

	public static final int hello_blank_fragment = 2131624238;

	public static final int home = 2131624239;

	public static final int home_delete_business_entry = 2131624240;

	public static final int home_item_buy = 2131624241;

	public static final int home_item_set = 2131624242;

	public static final int home_popular_business = 2131624243;

	public static final int homebottomtitle = 2131624244;

	/**
	 * The htjc_ group holds 67 constants, from 2131624245 to 2131624311 (offsets 309 to 375). It
	 * is the third largest run of shared-prefix names in the class.
	 */
	public static final int htjc_app_name = 2131624245;

	public static final int htjc_app_name_overlight = 2131624246;

	public static final int htjc_app_name_picquality = 2131624247;

	public static final int htjc_attention_not_shake = 2131624248;

	public static final int htjc_btn_dec = 2131624249;

	public static final int htjc_btn_inc = 2131624250;

	public static final int htjc_btn_resume = 2131624251;

	public static final int htjc_btn_return = 2131624252;

	public static final int htjc_camera_not_start = 2131624253;

	public static final int htjc_face_in_box = 2131624254;

	public static final int htjc_fail_camera_quanxian = 2131624255;

	public static final int htjc_fail_reason = 2131624256;

	/**
	 * Offset 321, value 2131624257. The htjc_fail_remind_ entries that follow occupy 2131624257
	 * through 2131624267, eleven consecutive ids.
	 */
	public static final int htjc_fail_remind_3d = 2131624257;

	public static final int htjc_fail_remind_abnormality = 2131624258;

	public static final int htjc_fail_remind_badcolor = 2131624259;

	public static final int htjc_fail_remind_badcontinuity = 2131624260;

	public static final int htjc_fail_remind_badmovementtype = 2131624261;

	public static final int htjc_fail_remind_default = 2131624262;

	public static final int htjc_fail_remind_moreface = 2131624263;

	public static final int htjc_fail_remind_noface = 2131624264;

	public static final int htjc_fail_remind_notlive = 2131624265;

	public static final int htjc_fail_remind_pgp_fail = 2131624266;

	public static final int htjc_fail_remind_timeout = 2131624267;

	public static final int htjc_fail_result = 2131624268;

	public static final int htjc_fail_title = 2131624269;

	/**
	 * htjc_friendly_tip_0 to htjc_friendly_tip_3 are 2131624270 to 2131624273. Here the suffix
	 * happens to match the distance from the first tip, but only because nothing else is declared
	 * between them.
	 */
	public static final int htjc_friendly_tip_0 = 2131624270;

	public static final int htjc_friendly_tip_1 = 2131624271;

	public static final int htjc_friendly_tip_2 = 2131624272;

	public static final int htjc_friendly_tip_3 = 2131624273;

	public static final int htjc_guide_remind_bright = 2131624274;

	public static final int htjc_guide_remind_dark = 2131624275;

	public static final int htjc_guide_time_out = 2131624276;

	public static final int htjc_hello_world = 2131624277;

	public static final int htjc_look_at_me = 2131624278;

	public static final int htjc_main_remind1 = 2131624279;

	public static final int htjc_main_remind2 = 2131624280;

	public static final int htjc_main_title = 2131624281;

	public static final int htjc_memory_not_enough = 2131624282;

	public static final int htjc_multi_face = 2131624283;

	public static final int htjc_no_SDCard = 2131624284;

	public static final int htjc_no_best_pic = 2131624285;

	public static final int htjc_no_face = 2131624286;

	public static final int htjc_no_facing_front_camera = 2131624287;

	/**
	 * Ten htjc_no_pass_reason_ constants span 2131624288 to 2131624297 (offsets 352 to 361). A
	 * range test against those two bounds would need updating if any of these entries were added,
	 * removed or reordered.
	 */
	public static final int htjc_no_pass_reason_blur = 2131624288;

	public static final int htjc_no_pass_reason_mouthclosed = 2131624289;

	public static final int htjc_no_pass_reason_multi_face = 2131624290;

	public static final int htjc_no_pass_reason_no_face = 2131624291;

	public static final int htjc_no_pass_reason_picangle = 2131624292;

	public static final int htjc_no_pass_reason_skew_face = 2131624293;

	public static final int htjc_no_pass_reason_too_bright = 2131624294;

	public static final int htjc_no_pass_reason_too_dark = 2131624295;

	public static final int htjc_no_pass_reason_too_far = 2131624296;

	public static final int htjc_no_pass_reason_yawangle = 2131624297;

	public static final int htjc_pic_decting = 2131624298;

	public static final int htjc_shake_head = 2131624299;

	public static final int htjc_str_exit = 2131624300;

	public static final int htjc_str_live_txt_title = 2131624301;

	public static final int htjc_str_look_left_right = 2131624302;

	public static final int htjc_str_main = 2131624303;

	public static final int htjc_str_main_btn_quality_judge = 2131624304;

	public static final int htjc_str_main_btn_setting = 2131624305;

	public static final int htjc_str_main_btn_start_check = 2131624306;

	public static final int htjc_str_main_btn_tip = 2131624307;

	public static final int htjc_success_result = 2131624308;

	public static final int htjc_success_title = 2131624309;

	public static final int htjc_timerdialog_recheck = 2131624310;

	public static final int htjc_timerdialog_return = 2131624311;

	/**
	 * http_error is 2131624312, while plat_http_error further down is 2131624695. They are
	 * separate ids 383 entries apart, despite the similar names.
	 */
	public static final int http_error = 2131624312;

	public static final int iamnewuser = 2131624313;

	/**
	 * Ten icon_ constants run from 2131624314 to 2131624323 (offsets 378 to 387). Like every field
	 * here, they are string-type ids with type byte 0x0E, whatever the names suggest.
	 */
	public static final int icon_back_md = 2131624314;

	public static final int icon_check = 2131624315;

	public static final int icon_circle_error = 2131624316;

	public static final int icon_close_md = 2131624317;

	public static final int icon_droid = 2131624318;

	public static final int icon_email = 2131624319;

	public static final int icon_option_h = 2131624320;

	public static final int icon_option_v = 2131624321;

	public static final int icon_share_md = 2131624322;

	public static final int icon_social = 2131624323;

	public static final int ignore = 2131624324;

	public static final int immediately_complete = 2131624325;

	public static final int importRecog = 2131624326;

	public static final int income = 2131624327;

	/**
	 * The infocomp_ group is the largest in the class: 205 constants from 2131624328 (0x7F0E0188,
	 * offset 392) to 2131624532 (offset 596), about 18 percent of all 1165 fields. Inserting one
	 * entry here renumbers every field declared after it, more than 560 of them.
	 */
	public static final int infocomp_agree = 2131624328;

	public static final int infocomp_alert_btn_tip = 2131624329;

	public static final int infocomp_alert_title_tip = 2131624330;

	public static final int infocomp_apply_false = 2131624331;

	public static final int infocomp_apply_success = 2131624332;

	public static final int infocomp_appname = 2131624333;

	public static final int infocomp_btn_jxsq = 2131624334;

	public static final int infocomp_btn_qrsq = 2131624335;

	public static final int infocomp_call_center = 2131624336;

	public static final int infocomp_call_center_confirm = 2131624337;

	public static final int infocomp_call_center_phone = 2131624338;

	public static final int infocomp_call_center_qq = 2131624339;

	public static final int infocomp_cheats_news = 2131624340;

	public static final int infocomp_copy_tip = 2131624341;

	public static final int infocomp_data_error = 2131624342;

	public static final int infocomp_data_formate_error = 2131624343;

	public static final int infocomp_device_not_allow = 2131624344;

	public static final int infocomp_dialog_cancle = 2131624345;

	public static final int infocomp_dialog_haode = 2131624346;

	public static final int infocomp_dialog_konw = 2131624347;

	public static final int infocomp_dialog_later = 2131624348;

	public static final int infocomp_dialog_now = 2131624349;

	public static final int infocomp_dialog_ok = 2131624350;

	public static final int infocomp_dialog_title = 2131624351;

	public static final int infocomp_dialog_update_title = 2131624352;

	public static final int infocomp_doing = 2131624353;

	public static final int infocomp_doing_somting = 2131624354;

	public static final int infocomp_download = 2131624355;

	public static final int infocomp_download_cancel = 2131624356;

	public static final int infocomp_download_ok = 2131624357;

	/**
	 * Offset 422, value 2131624358. Short suffixes like this are used verbatim and carry no
	 * meaning the int could encode.
	 */
	public static final int infocomp_ds = 2131624358;

	public static final int infocomp_edit = 2131624359;

	public static final int infocomp_ele_not_scc = 2131624360;

	public static final int infocomp_ele_tip = 2131624361;

	public static final int infocomp_ele_tip2 = 2131624362;

	public static final int infocomp_email_not_scc = 2131624363;

	public static final int infocomp_email_tip = 2131624364;

	public static final int infocomp_email_tip2 = 2131624365;

	public static final int infocomp_friend = 2131624366;

	public static final int infocomp_get_token_failed = 2131624367;

	public static final int infocomp_gx = 2131624368;

	public static final int infocomp_h5_connect_error = 2131624369;

	public static final int infocomp_h5_login_title = 2131624370;

	public static final int infocomp_h5_register_title = 2131624371;

	public static final int infocomp_home_miji = 2131624372;

	public static final int infocomp_home_mj = 2131624373;

	public static final int infocomp_home_nengli = 2131624374;

	public static final int infocomp_home_pianhao = 2131624375;

	public static final int infocomp_home_qz = 2131624376;

	public static final int infocomp_home_renmai = 2131624377;

	public static final int infocomp_home_shenfen = 2131624378;

	public static final int infocomp_home_shenqing = 2131624379;

	public static final int infocomp_home_sw = 2131624380;

	public static final int infocomp_home_wode = 2131624381;

	public static final int infocomp_home_xinren = 2131624382;

	/**
	 * Offset 447, value 2131624383. The infocomp_idcard_ entries that follow take 2131624385 to
	 * 2131624387 after one unrelated-looking infocomp_ice_ field at 2131624384.
	 */
	public static final int infocomp_ice_not_scc = 2131624383;

	public static final int infocomp_ice_phone_error = 2131624384;

	public static final int infocomp_idcard = 2131624385;

	public static final int infocomp_idcard_error = 2131624386;

	public static final int infocomp_idcard_not_scc = 2131624387;

	public static final int infocomp_info = 2131624388;

	public static final int infocomp_info_take_photo_tip1 = 2131624389;

	public static final int infocomp_info_take_photo_tip2 = 2131624390;

	public static final int infocomp_info_take_photo_tip3 = 2131624391;

	public static final int infocomp_loacatioin_dialog_message = 2131624392;

	public static final int infocomp_loading_and_wait = 2131624393;

	public static final int infocomp_loading_dialog_message = 2131624394;

	public static final int infocomp_loan_repay_confirm = 2131624395;

	public static final int infocomp_loan_repay_ing = 2131624396;

	public static final int infocomp_location_failed = 2131624397;

	public static final int infocomp_location_failed2 = 2131624398;

	public static final int infocomp_login = 2131624399;

	public static final int infocomp_login_count_down = 2131624400;

	public static final int infocomp_login_error = 2131624401;

	public static final int infocomp_login_fast = 2131624402;

	public static final int infocomp_login_forbidden = 2131624403;

	public static final int infocomp_login_forget_password = 2131624404;

	public static final int infocomp_login_logo = 2131624405;

	public static final int infocomp_login_name = 2131624406;

	public static final int infocomp_login_pass_hint = 2131624407;

	public static final int infocomp_login_phone_valid = 2131624408;

	public static final int infocomp_login_register = 2131624409;

	public static final int infocomp_login_register_agere = 2131624410;

	public static final int infocomp_login_register_creditman = 2131624411;

	public static final int infocomp_login_register_fast = 2131624412;

	public static final int infocomp_login_register_pass_hint = 2131624413;

	public static final int infocomp_login_register_pass_hint2 = 2131624414;

	public static final int infocomp_login_register_phone = 2131624415;

	public static final int infocomp_login_register_protocol = 2131624416;

	public static final int infocomp_login_register_protocol_tip = 2131624417;

	public static final int infocomp_login_register_protocol_title = 2131624418;

	public static final int infocomp_login_send_verify = 2131624419;

	public static final int infocomp_login_succ_valid = 2131624420;

	public static final int infocomp_login_username_hint = 2131624421;

	public static final int infocomp_login_verify_hint = 2131624422;

	public static final int infocomp_login_verify_send = 2131624423;

	public static final int infocomp_login_verify_tip = 2131624424;

	public static final int infocomp_logining = 2131624425;

	public static final int infocomp_lxr = 2131624426;

	public static final int infocomp_mobile_phone = 2131624427;

	public static final int infocomp_more_popup_sqte = 2131624428;

	public static final int infocomp_more_popup_sqtx = 2131624429;

	public static final int infocomp_name = 2131624430;

	public static final int infocomp_name_hint = 2131624431;

	public static final int infocomp_name_hint_friend = 2131624432;

	/**
	 * infocomp_net_work_error is 2131624433, while galsanex_net_work_error near the end is
	 * 2131624992. The parallel suffix naming does not give parallel numbers: the gap of 559 comes
	 * only from the fields declared between them.
	 */
	public static final int infocomp_net_work_error = 2131624433;

	public static final int infocomp_net_work_server_error = 2131624434;

	public static final int infocomp_next_step = 2131624435;

	public static final int infocomp_no_logininfo_tip = 2131624436;

	public static final int infocomp_not_allow = 2131624437;

	public static final int infocomp_not_register = 2131624438;

	public static final int infocomp_notice_app = 2131624439;

	public static final int infocomp_notice_app_succ = 2131624440;

	public static final int infocomp_notice_ds = 2131624441;

	public static final int infocomp_notice_idcard = 2131624442;

	public static final int infocomp_notice_jjlxr = 2131624443;

	public static final int infocomp_notice_yx = 2131624444;

	public static final int infocomp_notice_yys = 2131624445;

	public static final int infocomp_operate_cancel = 2131624446;

	public static final int infocomp_operation_tip = 2131624447;

	public static final int infocomp_operation_tip2 = 2131624448;

	public static final int infocomp_opr_not_scc = 2131624449;

	public static final int infocomp_pass = 2131624450;

	public static final int infocomp_phone = 2131624451;

	public static final int infocomp_pick_no_sdcard = 2131624452;

	public static final int infocomp_pick_photo = 2131624453;

	public static final int infocomp_pick_video = 2131624454;

	public static final int infocomp_qins = 2131624455;

	public static final int infocomp_read_write_sdcard_error = 2131624456;

	public static final int infocomp_real_name = 2131624457;

	public static final int infocomp_register = 2131624458;

	public static final int infocomp_registering = 2131624459;

	public static final int infocomp_sfyz = 2131624460;

	public static final int infocomp_sfyz_pz = 2131624461;

	public static final int infocomp_sqed = 2131624462;

	public static final int infocomp_sqed_tip = 2131624463;

	public static final int infocomp_start = 2131624464;

	public static final int infocomp_submit_txt = 2131624465;

	public static final int infocomp_sup = 2131624466;

	public static final int infocomp_take_photo_tip1 = 2131624467;

	public static final int infocomp_take_photo_tip2 = 2131624468;

	public static final int infocomp_take_photo_tip3 = 2131624469;

	public static final int infocomp_tip = 2131624470;

	public static final int infocomp_tongs = 2131624471;

	public static final int infocomp_upload_fail = 2131624472;

	public static final int infocomp_upload_succeed = 2131624473;

	public static final int infocomp_uploading = 2131624474;

	public static final int infocomp_uploading_h5 = 2131624475;

	/**
	 * Offset 540, value 2131624476. The infocomp_user_ names from here on fill 2131624476 to
	 * 2131624526 without interruption.
	 */
	public static final int infocomp_user_dszh = 2131624476;

	public static final int infocomp_user_email = 2131624477;

	public static final int infocomp_user_id_confirmation = 2131624478;

	public static final int infocomp_user_id_confirmation_alert = 2131624479;

	public static final int infocomp_user_id_confirmation_alert_cancel = 2131624480;

	public static final int infocomp_user_id_confirmation_alert_ok = 2131624481;

	public static final int infocomp_user_id_confirmation_card_hint = 2131624482;

	public static final int infocomp_user_id_confirmation_name_hint = 2131624483;

	public static final int infocomp_user_id_confirmation_stp1 = 2131624484;

	public static final int infocomp_user_id_confirmation_stp2 = 2131624485;

	public static final int infocomp_user_id_confirmation_stp3 = 2131624486;

	public static final int infocomp_user_id_confirmation_tip = 2131624487;

	public static final int infocomp_user_id_confirmation_war = 2131624488;

	public static final int infocomp_user_idcard = 2131624489;

	public static final int infocomp_user_info = 2131624490;

	public static final int infocomp_user_info_pass_ds = 2131624491;

	public static final int infocomp_user_info_pass_ds_jd = 2131624492;

	public static final int infocomp_user_info_pass_ds_taobao = 2131624493;

	public static final int infocomp_user_info_pass_email = 2131624494;

	/**
	 * infocomp_user_info_pass_email_126 (2131624495) and infocomp_user_info_pass_email_163
	 * (2131624496) contain numbers in their names that have no link to their values.
	 */
	public static final int infocomp_user_info_pass_email_126 = 2131624495;

	public static final int infocomp_user_info_pass_email_163 = 2131624496;

	public static final int infocomp_user_info_pass_email_qq = 2131624497;

	public static final int infocomp_user_jjlxr = 2131624498;

	public static final int infocomp_user_name = 2131624499;

	public static final int infocomp_user_original_password = 2131624500;

	public static final int infocomp_user_original_password_hint = 2131624501;

	public static final int infocomp_user_pass_forget = 2131624502;

	public static final int infocomp_user_pass_new = 2131624503;

	public static final int infocomp_user_pass_new_pass_again = 2131624504;

	public static final int infocomp_user_pass_new_valid = 2131624505;

	public static final int infocomp_user_pass_not_same = 2131624506;

	public static final int infocomp_user_pass_reset = 2131624507;

	public static final int infocomp_user_pass_reset_no_phone = 2131624508;

	public static final int infocomp_user_pass_reset_succ = 2131624509;

	public static final int infocomp_user_pass_reset_succ2 = 2131624510;

	public static final int infocomp_user_pass_verify = 2131624511;

	public static final int infocomp_user_pass_verify_hint = 2131624512;

	public static final int infocomp_user_phone = 2131624513;

	public static final int infocomp_user_setting = 2131624514;

	public static final int infocomp_user_setting_cjwt = 2131624515;

	public static final int infocomp_user_setting_cltm = 2131624516;

	public static final int infocomp_user_setting_gygfd = 2131624517;

	public static final int infocomp_user_setting_login_pass_update = 2131624518;

	public static final int infocomp_user_setting_lxwm = 2131624519;

	public static final int infocomp_user_setting_new_version = 2131624520;

	public static final int infocomp_user_setting_pass_edit = 2131624521;

	public static final int infocomp_user_setting_phone = 2131624522;

	public static final int infocomp_user_setting_uploadpic = 2131624523;

	public static final int infocomp_user_setting_uploadpic_success = 2131624524;

	public static final int infocomp_user_setting_ysaq = 2131624525;

	public static final int infocomp_user_verify_code_hint = 2131624526;

	public static final int infocomp_verify = 2131624527;

	public static final int infocomp_view_pager_title = 2131624528;

	public static final int infocomp_xxaq = 2131624529;

	public static final int infocomp_yj = 2131624530;

	public static final int infocomp_yys = 2131624531;

	public static final int infocomp_yzm = 2131624532;

	/**
	 * First field after the infocomp_ run, at 2131624533, exactly one past infocomp_yzm
	 * (2131624532). This confirms there is no gap between groups.
	 */
	public static final int input_current_fenvetix_password = 2131624533;

	public static final int input_fenvetix_password = 2131624534;

	public static final int input_new_mobile = 2131624535;

	public static final int install_fillManager = 2131624536;

	public static final int invalid_date = 2131624537;

	public static final int kaola_new_user = 2131624538;

	/**
	 * Offset 603, value 2131624539. From here the name order does not run alphabetically, since
	 * lowercase f follows k; the id still rises by one, because ids follow declaration order, not
	 * spelling.
	 */
	public static final int fenvetixService = 2131624539;

	public static final int fenvetix_map_key = 2131624540;

	public static final int fenvetix_pay_bill = 2131624541;

	public static final int fenvetix_service = 2131624542;

	public static final int license_verification_failed = 2131624543;

	/**
	 * Four lkl_ names follow, 2131624544 to 2131624547 (offsets 608 to 611). Each ends in protocol
	 * and each has its own id.
	 */
	public static final int lkl_auth_service_protocol = 2131624544;

	public static final int lkl_cloudbox_service_protocol = 2131624545;

	public static final int lkl_platform_service_protocol = 2131624546;

	public static final int lkl_privacy_protocol = 2131624547;

	public static final int load_fail = 2131624548;

	public static final int load_succeed = 2131624549;

	public static final int loading1 = 2131624550;

	public static final int location = 2131624551;

	/**
	 * The four lockscreen_access_pattern_ names take 2131624552 to 2131624555. Declared together,
	 * they form one contiguous block.
	 */
	public static final int lockscreen_access_pattern_cell_added = 2131624552;

	public static final int lockscreen_access_pattern_cleared = 2131624553;

	public static final int lockscreen_access_pattern_detected = 2131624554;

	public static final int lockscreen_access_pattern_start = 2131624555;

	public static final int login_author_hint = 2131624556;

	public static final int login_input_mobile_number = 2131624557;

	public static final int login_input_password = 2131624558;

	public static final int login_regist_text = 2131624559;

	public static final int login_understand = 2131624560;

	public static final int login_weclomr_second = 2131624561;

	public static final int login_welcome_first = 2131624562;

	public static final int logout_request = 2131624563;

	/**
	 * Seventeen managepwd_ constants span 2131624564 to 2131624580 (offsets 628 to 644). The first
	 * is 0x7F0E0274, since 628 = 0x274.
	 */
	public static final int managepwd_change_gesturepwd = 2131624564;

	public static final int managepwd_change_loginpwd = 2131624565;

	public static final int managepwd_change_paypwd = 2131624566;

	public static final int managepwd_current_user_text = 2131624567;

	public static final int managepwd_find_paypwd = 2131624568;

	public static final int managepwd_input_confirm_login_password_vaild = 2131624569;

	public static final int managepwd_input_login_password_again = 2131624570;

	public static final int managepwd_input_new_login_password_vaild = 2131624571;

	public static final int managepwd_modify_gesturepwd = 2131624572;

	public static final int managepwd_modify_gesturepwd_decription = 2131624573;

	public static final int managepwd_new_password = 2131624574;

	public static final int managepwd_password_rule = 2131624575;

	public static final int managepwd_set_login_password = 2131624576;

	public static final int managepwd_set_new_login_password = 2131624577;

	public static final int managepwd_set_paypwd = 2131624578;

	public static final int managepwd_set_paypwd_problem = 2131624579;

	public static final int managepwd_show_password = 2131624580;

	public static final int menu_item_device = 2131624581;

	public static final int menu_item_message = 2131624582;

	public static final int menu_item_wallet = 2131624583;

	public static final int modify_psw_question = 2131624584;

	public static final int month_name_format = 2131624585;

	public static final int more = 2131624586;

	public static final int mouth = 2131624587;

	public static final int mrz = 2131624588;

	/**
	 * Five msg_ constants occupy 2131624589 to 2131624593 (offsets 653 to 657). The camera name in
	 * one of them is just part of the identifier.
	 */
	public static final int msg_bulk_mode_scanned = 2131624589;

	public static final int msg_camera_framework_bug = 2131624590;

	public static final int msg_default_mms_subject = 2131624591;

	public static final int msg_default_status = 2131624592;

	public static final int msg_intent_failed = 2131624593;

	public static final int my_message = 2131624594;

	public static final int myhomeabout = 2131624595;

	public static final int myhomeaccountsecurity = 2131624596;

	public static final int myhomeadminister = 2131624597;

	public static final int myhomecashieradministration = 2131624598;

	public static final int myhomecheckup = 2131624599;

	public static final int myhomehelp = 2131624600;

	public static final int myhomerecord = 2131624601;

	public static final int myhometradingrules = 2131624602;

	public static final int myhomewallent = 2131624603;

	public static final int myquotamanagement = 2131624604;

	public static final int nameAuth = 2131624605;

	public static final int nameAuthGo = 2131624606;

	public static final int nameAuthMessage = 2131624607;

	/**
	 * network_generic_error opens the network_ names at 2131624608. Note that network_unused
	 * (2131624612) and networkunused (2131624613) are two different fields whose names differ only
	 * by the underscore. Referencing either compiles, and they resolve to different entries.
	 */
	public static final int network_generic_error = 2131624608;

	public static final int network_generic_server_down = 2131624609;

	public static final int network_no_internet = 2131624610;

	public static final int network_server_case_error = 2131624611;

	public static final int network_unused = 2131624612;

	public static final int networkunused = 2131624613;

	public static final int new_phone_login = 2131624614;

	public static final int new_version = 2131624615;

	public static final int next_step = 2131624616;

	public static final int noFoundProgram = 2131624617;

	public static final int no_flash = 2131624618;

	public static final int no_write = 2131624619;

	public static final int nod = 2131624620;

	public static final int normal = 2131624621;

	public static final int notice_voice = 2131624622;

	public static final int now_fill = 2131624623;

	/**
	 * off, ok and on are 2131624624, 2131624625 and 2131624626. Code comparing an id against on
	 * cannot assume that off is on minus one, because ok sits between them.
	 */
	public static final int off = 2131624624;

	public static final int ok = 2131624625;

	public static final int on = 2131624626;

	public static final int online_activation = 2131624627;

	public static final int open = 2131624628;

	public static final int openCameraPermission = 2131624629;

	public static final int openPermission = 2131624630;

	public static final int open_album = 2131624631;

	public static final int opendetectLightspot = 2131624632;

	public static final int passport = 2131624633;

	public static final int pay_amount_no_password = 2131624634;

	public static final int pay_others_warning_notice = 2131624635;

	public static final int payed_sum = 2131624636;

	public static final int payee_name = 2131624637;

	public static final int payee_wallent_account = 2131624638;

	/**
	 * Fifteen permission_ constants span 2131624639 to 2131624653 (offsets 703 to 717). The _desc
	 * and _title fields of one topic are neighbours, for example permission_camera_desc at
	 * 2131624641 and permission_camera_title at 2131624642.
	 */
	public static final int permission_call_desc = 2131624639;

	public static final int permission_call_title = 2131624640;

	public static final int permission_camera_desc = 2131624641;

	public static final int permission_camera_title = 2131624642;

	public static final int permission_contacts_desc = 2131624643;

	public static final int permission_contacts_title = 2131624644;

	public static final int permission_desc = 2131624645;

	public static final int permission_had_opened = 2131624646;

	public static final int permission_location_desc = 2131624647;

	public static final int permission_location_title = 2131624648;

	public static final int permission_manage = 2131624649;

	public static final int permission_set = 2131624650;

	public static final int permission_storage_desc = 2131624651;

	public static final int permission_storage_title = 2131624652;

	public static final int permission_to_set = 2131624653;

	public static final int phone_no_get_sms_code = 2131624654;

	public static final int photo_album = 2131624655;

	public static final int photo_ok = 2131624656;

	public static final int photo_retry = 2131624657;

	/**
	 * Eight pickerview_ constants run from 2131624658 to 2131624665. They are distinct from the
	 * earlier __picker_ ids (2131623973 to 2131623985), though the names are similar.
	 */
	public static final int pickerview_cancel = 2131624658;

	public static final int pickerview_day = 2131624659;

	public static final int pickerview_hours = 2131624660;

	public static final int pickerview_minutes = 2131624661;

	public static final int pickerview_month = 2131624662;

	public static final int pickerview_seconds = 2131624663;

	public static final int pickerview_submit = 2131624664;

	public static final int pickerview_year = 2131624665;

	public static final int picture_taken = 2131624666;

	/**
	 * The plat_ group holds 120 constants, from 2131624667 (offset 731) to 2131624786 (offset
	 * 850). It is the second largest run after infocomp_.
	 */
	public static final int plat_aging_login = 2131624667;

	public static final int plat_agree = 2131624668;

	public static final int plat_confim_login_fenvetix_password = 2131624669;

	public static final int plat_confim_login_password_error = 2131624670;

	public static final int plat_disagree = 2131624671;

	public static final int plat_download = 2131624672;

	public static final int plat_download_fenvetix = 2131624673;

	public static final int plat_download_fenvetix_complete = 2131624674;

	public static final int plat_download_fenvetix_complete_prompt = 2131624675;

	public static final int plat_download_fenvetix_fail = 2131624676;

	public static final int plat_downloading_fenvetix = 2131624677;

	public static final int plat_downloading_progress = 2131624678;

	public static final int plat_error_dialog_title = 2131624679;

	public static final int plat_find_password = 2131624680;

	public static final int plat_forget_gestrue_pwd_login_prompt = 2131624681;

	public static final int plat_forget_password = 2131624682;

	public static final int plat_forget_password_title = 2131624683;

	public static final int plat_form_photos = 2131624684;

	public static final int plat_gesture_forgot_pwd = 2131624685;

	public static final int plat_gesture_input_five_error = 2131624686;

	public static final int plat_gesture_pwd_error_prompt = 2131624687;

	public static final int plat_gesture_pwd_what_error = 2131624688;

	public static final int plat_get_sms_code = 2131624689;

	/**
	 * plat_http_001 to plat_http_005 are 2131624690 to 2131624694, and plat_http_error follows at
	 * 2131624695. The three-digit suffix lines up with position only while these six stay declared
	 * in this order.
	 */
	public static final int plat_http_001 = 2131624690;

	public static final int plat_http_002 = 2131624691;

	public static final int plat_http_003 = 2131624692;

	public static final int plat_http_004 = 2131624693;

	public static final int plat_http_005 = 2131624694;

	public static final int plat_http_error = 2131624695;

	public static final int plat_input_ID_Card = 2131624696;

	public static final int plat_input_ID_Card_error = 2131624697;

	public static final int plat_input_ID_Card_hint_prompt = 2131624698;

	public static final int plat_input_SMS_verifyCode = 2131624699;

	public static final int plat_input_SMS_verifyCode_error_prompt = 2131624700;

	public static final int plat_input_card_no = 2131624701;

	public static final int plat_input_mobile_number = 2131624702;

	public static final int plat_input_mobile_number_error_pompt = 2131624703;

	public static final int plat_input_right_verifycode = 2131624704;

	public static final int plat_input_verifycode = 2131624705;

	public static final int plat_input_your_verifycode_error = 2131624706;

	public static final int plat_install = 2131624707;

	public static final int plat_login = 2131624708;

	public static final int plat_login_by_phone = 2131624709;

	public static final int plat_login_device_verify_error_prompt = 2131624710;

	public static final int plat_login_fenvetix_password = 2131624711;

	public static final int plat_login_password = 2131624712;

	public static final int plat_login_success = 2131624713;

	public static final int plat_logout_prompt = 2131624714;

	public static final int plat_network_unavailable = 2131624715;

	public static final int plat_open_album_reminder = 2131624716;

	public static final int plat_other_user_login = 2131624717;

	public static final int plat_passwod_information_text = 2131624718;

	public static final int plat_password_not_same = 2131624719;

	/**
	 * plat_paypwd_001 to plat_paypwd_006 take 2131624720 to 2131624725. For example,
	 * plat_paypwd_003 is 2131624720 + 2 = 2131624722 because it is the third in the run.
	 */
	public static final int plat_paypwd_001 = 2131624720;

	public static final int plat_paypwd_002 = 2131624721;

	public static final int plat_paypwd_003 = 2131624722;

	public static final int plat_paypwd_004 = 2131624723;

	public static final int plat_paypwd_005 = 2131624724;

	public static final int plat_paypwd_006 = 2131624725;

	public static final int plat_phone_no_get_sms_code = 2131624726;

	public static final int plat_please_again_input_login_password = 2131624727;

	public static final int plat_please_confim_login_password = 2131624728;

	public static final int plat_please_input_login_password = 2131624729;

	public static final int plat_please_input_new_login_password = 2131624730;

	public static final int plat_please_input_tip = 2131624731;

	public static final int plat_plese_input_your_password = 2131624732;

	public static final int plat_plese_input_your_password_error = 2131624733;

	public static final int plat_plese_input_your_phonenumber = 2131624734;

	public static final int plat_plese_input_your_phonenumber_error = 2131624735;

	public static final int plat_protocal = 2131624736;

	public static final int plat_quick_protocol = 2131624737;

	public static final int plat_quit_merchant = 2131624738;

	public static final int plat_quit_merchant_title = 2131624739;

	public static final int plat_quit_prompt = 2131624740;

	public static final int plat_real_name_protocol = 2131624741;

	public static final int plat_register = 2131624742;

	public static final int plat_reset_gesture_password = 2131624743;

	public static final int plat_reset_gesture_password_error = 2131624744;

	public static final int plat_reset_gesture_password_prompt = 2131624745;

	public static final int plat_reset_login_password = 2131624746;

	public static final int plat_reset_password_pormpt = 2131624747;

	public static final int plat_retry = 2131624748;

	public static final int plat_service_agreement_prompt = 2131624749;

	public static final int plat_service_busy_prompt = 2131624750;

	/**
	 * Offset 815, value 2131624751. It sits inside the plat_ run, so any plat_ insertion above it
	 * moves this value as well.
	 */
	public static final int plat_session_expired = 2131624751;

	public static final int plat_set_delelte_prompt = 2131624752;

	public static final int plat_set_gesture_password = 2131624753;

	public static final int plat_set_gesture_password_error = 2131624754;

	public static final int plat_set_gesture_password_prompt = 2131624755;

	public static final int plat_set_login_fenvetix_password = 2131624756;

	public static final int plat_set_success = 2131624757;

	public static final int plat_skip = 2131624758;

	public static final int plat_string_cashier_title = 2131624759;

	public static final int plat_string_length_not_valid = 2131624760;

	public static final int plat_swipe_bluetooth_choose = 2131624761;

	public static final int plat_swipe_bluetooth_search_other = 2131624762;

	public static final int plat_swipe_connecting = 2131624763;

	public static final int plat_swipe_failure_reminder = 2131624764;

	public static final int plat_swipe_help = 2131624765;

	public static final int plat_swiper_help = 2131624766;

	public static final int plat_take_photo = 2131624767;

	public static final int plat_takepicture_exception_reminder = 2131624768;

	public static final int plat_takepicture_no_camera_permission_reminder = 2131624769;

	public static final int plat_takepicture_no_camera_reminder = 2131624770;

	public static final int plat_takepicture_save_image_loadmessage = 2131624771;

	public static final int plat_takepicture_sdcard_no_exist_reminder = 2131624772;

	public static final int plat_token_error = 2131624773;

	public static final int plat_upgrade = 2131624774;

	public static final int plat_upgrade_fenvetix = 2131624775;

	public static final int plat_user_logout_status_error_0 = 2131624776;

	public static final int plat_user_logout_status_error_1 = 2131624777;

	public static final int plat_user_role_error = 2131624778;

	public static final int plat_visitor_pay_prompt_first = 2131624779;

	public static final int plat_visitor_pay_prompt_second = 2131624780;

	/**
	 * plat_zyt_pw_prompt01 to plat_zyt_pw_prompt06 occupy 2131624781 to 2131624786, the last six
	 * ids of the plat_ group.
	 */
	public static final int plat_zyt_pw_prompt01 = 2131624781;

	public static final int plat_zyt_pw_prompt02 = 2131624782;

	public static final int plat_zyt_pw_prompt03 = 2131624783;

	public static final int plat_zyt_pw_prompt04 = 2131624784;

	public static final int plat_zyt_pw_prompt05 = 2131624785;

	public static final int plat_zyt_pw_prompt06 = 2131624786;

	public static final int please_connect_network = 2131624787;

	public static final int please_get_sms_code = 2131624788;

	public static final int please_input_card_id = 2131624789;

	public static final int please_input_new_mobile = 2131624790;

	public static final int please_input_photo = 2131624791;

	public static final int please_input_true_name = 2131624792;

	public static final int please_place = 2131624793;

	public static final int preview_hint_msg = 2131624794;

	/**
	 * The privaciy_ names, spelled as they stand, take 2131624795 to 2131624800 (offsets 859 to
	 * 864). Correcting the spelling of a name would change every reference in the code but not the
	 * number, provided the position stays the same.
	 */
	public static final int privaciy_prompt_message = 2131624795;

	public static final int privaciy_prompt_message0 = 2131624796;

	public static final int privaciy_prompt_message1 = 2131624797;

	public static final int privaciy_prompt_no = 2131624798;

	public static final int privaciy_prompt_title = 2131624799;

	public static final int privaciy_prompt_yes = 2131624800;

	public static final int prompt_message_nocomplete = 2131624801;

	public static final int protocol_and_permission = 2131624802;

	public static final int pswmanager = 2131624803;

	/**
	 * pull_to_load_ names fill 2131624804 to 2131624807, and pull_to_refresh begins its group at
	 * 2131624808. The pull_to_refresh_ names continue through 2131624815.
	 */
	public static final int pull_to_load_loading_label = 2131624804;

	public static final int pull_to_load_pull_label = 2131624805;

	public static final int pull_to_load_release_label = 2131624806;

	public static final int pull_to_load_tap_label = 2131624807;

	public static final int pull_to_refresh = 2131624808;

	public static final int pull_to_refresh_from_bottom_pull_label = 2131624809;

	public static final int pull_to_refresh_from_bottom_refreshing_label = 2131624810;

	public static final int pull_to_refresh_from_bottom_release_label = 2131624811;

	public static final int pull_to_refresh_pull_label = 2131624812;

	public static final int pull_to_refresh_refreshing_label = 2131624813;

	public static final int pull_to_refresh_release_label = 2131624814;

	public static final int pull_to_refresh_tap_label = 2131624815;

	public static final int pullup_to_load = 2131624816;

	public static final int pw_is_off = 2131624817;

	public static final int pw_is_on = 2131624818;

	public static final int qr_record = 2131624819;

	public static final int reach_max_actions = 2131624820;

	public static final int realname = 2131624821;

	public static final int receipt = 2131624822;

	public static final int recent_business = 2131624823;

	public static final int recognized_failed = 2131624824;

	/**
	 * Thirty-two record_ constants span 2131624825 to 2131624856 (offsets 889 to 920). The sub-run
	 * record_date_item0 to record_date_item3 is 2131624832 to 2131624835.
	 */
	public static final int record_choose = 2131624825;

	public static final int record_choose_date = 2131624826;

	public static final int record_choose_date_0 = 2131624827;

	public static final int record_choose_date_1 = 2131624828;

	public static final int record_choose_date_2 = 2131624829;

	public static final int record_date_choose_error0 = 2131624830;

	public static final int record_date_choose_error1 = 2131624831;

	public static final int record_date_item0 = 2131624832;

	public static final int record_date_item1 = 2131624833;

	public static final int record_date_item2 = 2131624834;

	public static final int record_date_item3 = 2131624835;

	public static final int record_delete_alter_message = 2131624836;

	public static final int record_detail = 2131624837;

	public static final int record_end_date = 2131624838;

	public static final int record_filter_result = 2131624839;

	public static final int record_filter_top_info = 2131624840;

	public static final int record_filter_top_info1 = 2131624841;

	public static final int record_filter_top_info2 = 2131624842;

	public static final int record_load_more = 2131624843;

	public static final int record_more_item0 = 2131624844;

	public static final int record_more_item1 = 2131624845;

	public static final int record_no_data = 2131624846;

	public static final int record_no_more = 2131624847;

	public static final int record_no_more_data = 2131624848;

	public static final int record_query = 2131624849;

	public static final int record_query_prompt = 2131624850;

	public static final int record_record_no_delete_alert_message = 2131624851;

	public static final int record_reminder = 2131624852;

	public static final int record_start_date = 2131624853;

	public static final int record_state = 2131624854;

	public static final int record_txntype_d = 2131624855;

	public static final int record_type = 2131624856;

	public static final int refilter = 2131624857;

	public static final int refresh_fail = 2131624858;

	public static final int refresh_succeed = 2131624859;

	public static final int refreshing = 2131624860;

	public static final int refund = 2131624861;

	public static final int registered_fenvetix_prompt = 2131624862;

	public static final int release_to_load = 2131624863;

	public static final int release_to_refresh = 2131624864;

	public static final int relink = 2131624865;

	public static final int repayment = 2131624866;

	public static final int replacephonenumber = 2131624867;

	public static final int replacephonenumberprotocol = 2131624868;

	public static final int reset = 2131624869;

	/**
	 * Twelve result_ constants occupy 2131624870 to 2131624881 (offsets 934 to 945). The first, at
	 * offset 934, is 0x7F0E03A6.
	 */
	public static final int result_address_book = 2131624870;

	public static final int result_calendar = 2131624871;

	public static final int result_decode_fail = 2131624872;

	public static final int result_email_address = 2131624873;

	public static final int result_geo = 2131624874;

	public static final int result_isbn = 2131624875;

	public static final int result_product = 2131624876;

	public static final int result_sms = 2131624877;

	public static final int result_tel = 2131624878;

	public static final int result_text = 2131624879;

	public static final int result_uri = 2131624880;

	public static final int result_wifi = 2131624881;

	public static final int return_activity_toast = 2131624882;

	public static final int rule_password = 2131624883;

	public static final int safecheck = 2131624884;

	public static final int save_current_sitting = 2131624885;

	public static final int save_full_picture = 2131624886;

	/**
	 * scan is 2131624887, and the scan_ names after it take 2131624888 to 2131624903. The plain
	 * word and its prefixed group share a neighbourhood only by declaration.
	 */
	public static final int scan = 2131624887;

	public static final int scan_bill_no = 2131624888;

	public static final int scan_bill_order_time = 2131624889;

	public static final int scan_consumer_name = 2131624890;

	public static final int scan_decode_two_dimen_fail = 2131624891;

	public static final int scan_invalid_website = 2131624892;

	public static final int scan_fenvetix_bill_no = 2131624893;

	public static final int scan_merchandis_name = 2131624894;

	public static final int scan_no_two_dimen = 2131624895;

	public static final int scan_other_result_lable = 2131624896;

	public static final int scan_other_result_text_label = 2131624897;

	public static final int scan_other_result_webulr_label = 2131624898;

	public static final int scan_other_result_weburl_warning = 2131624899;

	public static final int scan_result = 2131624900;

	public static final int scan_result_bill_reminder = 2131624901;

	public static final int scan_wallet_pay_input_remider = 2131624902;

	public static final int scan_wallet_pay_sum_check_remider = 2131624903;

	public static final int sdcard_state_error = 2131624904;

	public static final int search_menu_title = 2131624905;

	public static final int select_photo_title = 2131624906;

	public static final int selfservice = 2131624907;

	public static final int sequence = 2131624908;

	public static final int servicePhone = 2131624909;

	public static final int service_apply_feedback = 2131624910;

	public static final int service_phone_number = 2131624911;

	public static final int service_upgrade_cardid_prompt = 2131624912;

	public static final int service_upgrade_prompt = 2131624913;

	/**
	 * set is 2131624914, and the set_ names follow from 2131624915 to 2131624932. set_ok
	 * (2131624925) is a separate field from ok (2131624625), exactly 300 apart.
	 */
	public static final int set = 2131624914;

	public static final int set_about = 2131624915;

	public static final int set_exit_login = 2131624916;

	public static final int set_feedback = 2131624917;

	public static final int set_find_pay_psw = 2131624918;

	public static final int set_gesture_psw = 2131624919;

	public static final int set_login_device_manage = 2131624920;

	public static final int set_login_psw = 2131624921;

	public static final int set_logout_merchant = 2131624922;

	public static final int set_modifypay_psw = 2131624923;

	public static final int set_new_version = 2131624924;

	public static final int set_ok = 2131624925;

	public static final int set_password_manage = 2131624926;

	public static final int set_pay_psw = 2131624927;

	public static final int set_psw_question = 2131624928;

	public static final int set_psw_question_prompt = 2131624929;

	public static final int set_user_guide = 2131624930;

	public static final int set_user_name = 2131624931;

	public static final int set_welcome_page = 2131624932;

	/**
	 * settings_change_phonenumber and settings_previous_phonenumber_already_discarded are
	 * 2131624933 and 2131624934, immediately after the set_ block.
	 */
	public static final int settings_change_phonenumber = 2131624933;

	public static final int settings_previous_phonenumber_already_discarded = 2131624934;

	public static final int share = 2131624935;

	public static final int shouzhimingxi = 2131624936;

	public static final int smallnopay = 2131624937;

	public static final int start_practice = 2131624938;

	public static final int status_bar_notification_info_overflow = 2131624939;

	public static final int submit_audit = 2131624940;

	public static final int submitting = 2131624941;

	public static final int sumbit_ok = 2131624942;

	public static final int switch_camera = 2131624943;

	public static final int switch_flash = 2131624944;

	public static final int switch_phone_camera = 2131624945;

	public static final int takePicture = 2131624946;

	public static final int take_camera_ok = 2131624947;

	public static final int take_camera_tip = 2131624948;

	public static final int take_camera_tip2 = 2131624949;

	public static final int take_camera_title = 2131624950;

	public static final int take_camera_withcard_tip = 2131624951;

	public static final int take_photo = 2131624952;

	public static final int take_pic = 2131624953;

	public static final int text_CreditRecord = 2131624954;

	public static final int text_Performance = 2131624955;

	public static final int text_Society = 2131624956;

	public static final int text_Trans = 2131624957;

	public static final int text_degree = 2131624958;

	/**
	 * Six tf_pull_to_refresh_ constants span 2131624959 to 2131624964. Each matches a
	 * pull_to_refresh_ name from earlier with a different id; for example,
	 * tf_pull_to_refresh_pull_label is 2131624962 while pull_to_refresh_pull_label is 2131624812,
	 * 150 lower.
	 */
	public static final int tf_pull_to_refresh_from_bottom_pull_label = 2131624959;

	public static final int tf_pull_to_refresh_from_bottom_refreshing_label = 2131624960;

	public static final int tf_pull_to_refresh_from_bottom_release_label = 2131624961;

	public static final int tf_pull_to_refresh_pull_label = 2131624962;

	public static final int tf_pull_to_refresh_refreshing_label = 2131624963;

	public static final int tf_pull_to_refresh_release_label = 2131624964;

	public static final int title_CreditRecord = 2131624965;

	public static final int title_Performance = 2131624966;

	public static final int title_Society = 2131624967;

	public static final int title_Trans = 2131624968;

	public static final int title_activity_information = 2131624969;

	public static final int title_activity_login = 2131624970;

	public static final int title_activity_scan_camera = 2131624971;

	public static final int title_activity_show_result = 2131624972;

	public static final int title_degree = 2131624973;

	public static final int tixian = 2131624974;

	public static final int toast_autofocus_failure = 2131624975;

	public static final int toast_code = 2131624976;

	public static final int too_far_away = 2131624977;

	public static final int trans_record = 2131624978;

	public static final int transfer_failed = 2131624979;

	/**
	 * Eighteen galsanex_ constants run from 2131624980 to 2131624997. They come directly after
	 * transfer_failed (2131624979), which shows again that value order follows declaration rather
	 * than alphabetical order.
	 */
	public static final int galsanex_data_formate_error = 2131624980;

	public static final int galsanex_dialog_cancle = 2131624981;

	public static final int galsanex_dialog_haode = 2131624982;

	public static final int galsanex_dialog_konw = 2131624983;

	public static final int galsanex_dialog_later = 2131624984;

	public static final int galsanex_dialog_now = 2131624985;

	public static final int galsanex_dialog_ok = 2131624986;

	public static final int galsanex_dialog_title = 2131624987;

	public static final int galsanex_dialog_update_title = 2131624988;

	public static final int galsanex_h5_connect_error = 2131624989;

	public static final int galsanex_loading_dialog_message = 2131624990;

	public static final int galsanex_login_forbidden = 2131624991;

	public static final int galsanex_net_work_error = 2131624992;

	public static final int galsanex_net_work_server_error = 2131624993;

	public static final int galsanex_operate_cancel = 2131624994;

	public static final int galsanex_read_write_sdcard_error = 2131624995;

	public static final int galsanex_upload_success = 2131624996;

	public static final int galsanex_uploading = 2131624997;

	/**
	 * Six tv_ constants take 2131624998 to 2131625003. tv_QQ_share_way comes first because
	 * uppercase Q sorts before lowercase letters, though only its position fixes the number.
	 */
	public static final int tv_QQ_share_way = 2131624998;

	public static final int tv_email_share_way = 2131624999;

	public static final int tv_http_share_way = 2131625000;

	public static final int tv_httpupload_title = 2131625001;

	public static final int tv_limitnumber = 2131625002;

	public static final int tv_wexin_share_way = 2131625003;

	public static final int two_dimen_scan = 2131625004;

	public static final int txt_copyright = 2131625005;

	public static final int txt_detect_again = 2131625006;

	public static final int txt_detect_success = 2131625007;

	/**
	 * Thirteen txt_error_ constants span 2131625008 to 2131625020 (offsets 1072 to 1084), between
	 * txt_detect_success at 2131625007 and txt_start_detect at 2131625021.
	 */
	public static final int txt_error_action_over = 2131625008;

	public static final int txt_error_camera = 2131625009;

	public static final int txt_error_canceled = 2131625010;

	public static final int txt_error_config = 2131625011;

	public static final int txt_error_license = 2131625012;

	public static final int txt_error_license_expire = 2131625013;

	public static final int txt_error_license_not_found = 2131625014;

	public static final int txt_error_license_package_name = 2131625015;

	public static final int txt_error_model = 2131625016;

	public static final int txt_error_model_not_found = 2131625017;

	public static final int txt_error_permission = 2131625018;

	public static final int txt_error_state = 2131625019;

	public static final int txt_error_timeout = 2131625020;

	public static final int txt_start_detect = 2131625021;

	/**
	 * Eighteen ui_ constants run from 2131625022 to 2131625039 (offsets 1086 to 1103).
	 * ui_SMS_verifyCode comes first because its uppercase S sorts before the lowercase names.
	 */
	public static final int ui_SMS_verifyCode = 2131625022;

	public static final int ui_back = 2131625023;

	public static final int ui_cancel = 2131625024;

	public static final int ui_certain = 2131625025;

	public static final int ui_count_prompt = 2131625026;

	public static final int ui_count_prompt2 = 2131625027;

	public static final int ui_email_error = 2131625028;

	public static final int ui_get_verifycode = 2131625029;

	public static final int ui_input_verifycode = 2131625030;

	public static final int ui_input_your_verifycode = 2131625031;

	public static final int ui_network_not_avaiable = 2131625032;

	public static final int ui_no = 2131625033;

	public static final int ui_progress_dialog_default_message = 2131625034;

	public static final int ui_progress_dialog_location_message = 2131625035;

	public static final int ui_progressbar_dialog_default_message = 2131625036;

	public static final int ui_progressbar_dialog_default_progress = 2131625037;

	public static final int ui_retry = 2131625038;

	public static final int ui_yes = 2131625039;

	public static final int unaudited = 2131625040;

	public static final int unknow_card_type = 2131625041;

	public static final int unsupport_auto_focus = 2131625042;

	public static final int unsupportflash = 2131625043;

	public static final int upgrade = 2131625044;

	public static final int upgrade_service_audit = 2131625045;

	public static final int upload_File_failed = 2131625046;

	public static final int upload_done = 2131625047;

	public static final int upload_fail = 2131625048;

	public static final int upload_success = 2131625049;

	public static final int uploading = 2131625050;

	/**
	 * user_IDcard_error is 2131625051, and the user_ names continue to user_weight at 2131625067,
	 * 17 ids in all.
	 */
	public static final int user_IDcard_error = 2131625051;

	public static final int user_IDcard_error1 = 2131625052;

	public static final int user_address = 2131625053;

	public static final int user_birthday = 2131625054;

	public static final int user_examine_prompt = 2131625055;

	public static final int user_height = 2131625056;

	public static final int user_info = 2131625057;

	public static final int user_info_bug_prompt = 2131625058;

	public static final int user_information = 2131625059;

	public static final int user_name = 2131625060;

	public static final int user_name_error1 = 2131625061;

	public static final int user_name_error2 = 2131625062;

	public static final int user_phone = 2131625063;

	public static final int user_photo = 2131625064;

	public static final int user_sex = 2131625065;

	public static final int user_sign = 2131625066;

	public static final int user_weight = 2131625067;

	public static final int versionexplain = 2131625068;

	public static final int visa = 2131625069;

	public static final int wait = 2131625070;

	/**
	 * Fifteen wallet_ constants span 2131625071 to 2131625085 (offsets 1135 to 1149). Their values
	 * carry no amounts or account data, only positions.
	 */
	public static final int wallet_balance = 2131625071;

	public static final int wallet_earnmoney = 2131625072;

	public static final int wallet_forYouToPay = 2131625073;

	public static final int wallet_generalassets = 2131625074;

	public static final int wallet_my_balance = 2131625075;

	public static final int wallet_my_bank_card = 2131625076;

	public static final int wallet_my_coupon = 2131625077;

	public static final int wallet_my_red_packet = 2131625078;

	public static final int wallet_no_hongbao = 2131625079;

	public static final int wallet_payment_details = 2131625080;

	public static final int wallet_query_fail = 2131625081;

	public static final int wallet_question_prompt = 2131625082;

	public static final int wallet_recharge = 2131625083;

	public static final int wallet_search_fail = 2131625084;

	public static final int wallet_transfer = 2131625085;

	public static final int wifi_changing_network = 2131625086;

	public static final int wifi_ssid_label = 2131625087;

	public static final int wifi_type_label = 2131625088;

	public static final int wirte_read_scard_error = 2131625089;

	public static final int wodehongbao = 2131625090;

	public static final int wodeyinhangka = 2131625091;

	/**
	 * Six xlistview_ constants take 2131625092 to 2131625097. Header and footer names are
	 * interleaved only as declared: the footer entries are 2131625092 and 2131625093.
	 */
	public static final int xlistview_footer_hint_normal = 2131625092;

	public static final int xlistview_footer_hint_ready = 2131625093;

	public static final int xlistview_header_hint_loading = 2131625094;

	public static final int xlistview_header_hint_normal = 2131625095;

	public static final int xlistview_header_hint_ready = 2131625096;

	public static final int xlistview_header_last_time = 2131625097;

	public static final int yaw = 2131625098;

	public static final int zhuanchu = 2131625099;

	/**
	 * Last field, at offset 1164: 2131625100 is 0x7F0E048C. A new field appended here would get
	 * 2131625101 (0x7F0E048D). The 16-bit entry index leaves room up to 0xFFFF. One more step past
	 * that would equal 0x7F0F0000 = 2131689472, whose type byte is no longer 0x0E.
	 */
	public static final int zuixinhuodong = 2131625100;
}
