/*
 * Gives 644 int constants in the com.fenvetix.platform package, one per name, for views and
 * enumerated values that are referred to by number. The class has no methods and no state beyond
 * these fields, so values are read as inlined constants or looked up by field name through
 * reflection. Every value starts with 0x7f08, lies between 0x7f080000 and 0x7f0803dc, and no two
 * fields share a value, so a lookup from name to number or from number back to name finds one
 * answer.
 */
package com.fenvetix.platform;

/**
 * Holds the view and enum-value identifiers of the com.fenvetix.platform resource package as int
 * constants. Each field is static final with a constant initializer, so javac copies the number
 * into every class that reads it. Changing a value here therefore has no effect on already
 * compiled callers until they are rebuilt too. The same property is what lets these fields serve
 * as case labels in a switch.
 */
public final class R$id
{
    /**
     * This is the lowest value in the class, 0x7f080000, or 2131230720 in decimal. Every field
     * shares the upper 16 bits 0x7f08, so only the low 16 bits, here 0, tell fields apart. Because
     * 0x7f is below 0x80 the sign bit is clear, so every constant is a positive int and signed
     * comparison or sorting gives the same order as the hex values. Reading a field reflectively
     * with Field.getInt still works, because only source references are inlined.
     */
    public static final int ActivationProgram        = 0x7f080000;
    /**
     * No field holds 0x7f080001, so the low halves do not form an unbroken run from zero. An array
     * indexed by the low 16 bits would need 989 slots, enough for index 0x3dc (988), even though
     * there are only 644 fields. Sizing it by the field count would overflow on the higher values.
     */
    public static final int FrameLayout_activity_show_result = 0x7f080002;
    public static final int FrameLayout_toolbar_show_result = 0x7f080003;
    /**
     * GONE, INVISIBLE and VISIBLE hold 0x7f080004, 0x7f080005 and 0x7f080009. They share the
     * number space of the view ids around them, and only GONE and INVISIBLE are adjacent. VISIBLE
     * is four past INVISIBLE, so none of the three can be computed from another by a fixed step.
     */
    public static final int GONE                     = 0x7f080004;
    public static final int INVISIBLE                = 0x7f080005;
    public static final int LinearLayoutPopup        = 0x7f080006;
    public static final int OK_show                  = 0x7f080007;
    public static final int RelativeLayout1          = 0x7f080008;
    public static final int VISIBLE                  = 0x7f080009;
    /**
     * The double underscore is part of the field name. Going from VISIBLE at 0x7f080009 to this
     * field at 0x7f080012 leaves the eight values 0x0a through 0x11 with no field.
     */
    public static final int abp__toolbar             = 0x7f080012;
    /**
     * The run from action0 to action_mode_close_button fills 0x7f080014 through 0x7f080023 with no
     * gap: 16 fields for 16 values. action_tv then jumps to 0x7f080025, so the run does not
     * continue past that point.
     */
    public static final int action0                  = 0x7f080014;
    public static final int action_bar               = 0x7f080015;
    public static final int action_bar_activity_content = 0x7f080016;
    public static final int action_bar_back          = 0x7f080017;
    public static final int action_bar_container     = 0x7f080018;
    public static final int action_bar_root          = 0x7f080019;
    public static final int action_bar_spinner       = 0x7f08001a;
    public static final int action_bar_subtitle      = 0x7f08001b;
    public static final int action_bar_title         = 0x7f08001c;
    public static final int action_context_bar       = 0x7f08001d;
    public static final int action_divider           = 0x7f08001e;
    public static final int action_menu_divider      = 0x7f08001f;
    public static final int action_menu_presenter    = 0x7f080020;
    public static final int action_mode_bar          = 0x7f080021;
    public static final int action_mode_bar_stub     = 0x7f080022;
    public static final int action_mode_close_button = 0x7f080023;
    public static final int action_tv                = 0x7f080025;
    public static final int activity_chooser_view_content = 0x7f080027;
    /**
     * From activity_chooser_view_content at 0x7f080027 to this field at 0x7f080031, nine values
     * have no field. Values that are next to each other in this list are therefore not one apart
     * in general.
     */
    public static final int activity_main            = 0x7f080031;
    public static final int adView                   = 0x7f080037;
    public static final int add                      = 0x7f080038;
    public static final int alertTitle               = 0x7f08003f;
    public static final int alert_top_back           = 0x7f080040;
    /**
     * always, anchored, auto and auto_fit sit between view-like names such as alert_top_back and
     * back_camera. The numbering mostly follows name order rather than kind, so a value's position
     * says nothing about whether it names a view or an enumerated value.
     */
    public static final int always                   = 0x7f080041;
    public static final int anchored                 = 0x7f080042;
    public static final int auto                     = 0x7f080043;
    public static final int auto_fit                 = 0x7f080044;
    public static final int back_camera              = 0x7f080047;
    public static final int bank_code_view           = 0x7f080049;
    public static final int bank_name_view           = 0x7f08004a;
    public static final int base_container           = 0x7f08004c;
    public static final int beginning                = 0x7f08004d;
    public static final int bg_camera_doctype        = 0x7f08004e;
    public static final int bg_view                  = 0x7f08004f;
    /**
     * both, bottom and the bottom_* fields run from 0x7f080052 to 0x7f08005f without a gap.
     * btnCancel continues the sequence straight on at 0x7f080060.
     */
    public static final int both                     = 0x7f080052;
    public static final int bottom                   = 0x7f080053;
    public static final int bottom_box               = 0x7f080054;
    public static final int bottom_box_layout        = 0x7f080055;
    public static final int bottom_color_bar         = 0x7f080056;
    public static final int bottom_container         = 0x7f080057;
    public static final int bottom_layout            = 0x7f080058;
    public static final int bottom_left_icon         = 0x7f080059;
    public static final int bottom_left_text         = 0x7f08005a;
    public static final int bottom_right_arrow       = 0x7f08005b;
    public static final int bottom_right_box         = 0x7f08005c;
    public static final int bottom_right_text_1      = 0x7f08005d;
    public static final int bottom_right_text_2      = 0x7f08005e;
    public static final int bottom_top_view          = 0x7f08005f;
    /**
     * Name order here compares characters by code: uppercase letters sort before the underscore,
     * and the underscore sorts before lowercase letters. That is why btnCancel (0x7f080060) and
     * btnSubmit (0x7f080061) come before btn_ActivationProgram (0x7f080062), which in turn
     * precedes btn_again (0x7f080064). btnCancel and btn_cancel (0x7f080069) are separate ids nine
     * apart, and reading one in place of the other still compiles.
     */
    public static final int btnCancel                = 0x7f080060;
    public static final int btnSubmit                = 0x7f080061;
    /**
     * btn_ActivationProgram (0x7f080062) and ActivationProgram (0x7f080000) are distinct ids 98
     * apart. Names that share a suffix do not share a value, nor any fixed offset between them.
     */
    public static final int btn_ActivationProgram    = 0x7f080062;
    public static final int btn_Intelligent_detecting_edges = 0x7f080063;
    public static final int btn_again                = 0x7f080064;
    public static final int btn_back                 = 0x7f080065;
    public static final int btn_camera               = 0x7f080066;
    public static final int btn_camera_cancle        = 0x7f080067;
    public static final int btn_camera_ok            = 0x7f080068;
    public static final int btn_cancel               = 0x7f080069;
    public static final int btn_chooserIdCardType    = 0x7f08006a;
    /**
     * No field holds 0x7f08006b, between btn_chooserIdCardType and btn_confirm. Likewise
     * 0x7f08006e has no field, between btn_exit and btn_importRecog.
     */
    public static final int btn_confirm              = 0x7f08006c;
    public static final int btn_exit                 = 0x7f08006d;
    public static final int btn_importRecog          = 0x7f08006f;
    public static final int btn_notconform           = 0x7f080070;
    public static final int btn_ok                   = 0x7f080071;
    public static final int btn_read_contact         = 0x7f080072;
    public static final int btn_resume               = 0x7f080073;
    public static final int btn_return               = 0x7f080074;
    public static final int btn_sms                  = 0x7f080075;
    public static final int btn_swicamera            = 0x7f080076;
    public static final int btn_takePicture          = 0x7f080077;
    public static final int btn_voice                = 0x7f080078;
    public static final int btn_write_contact        = 0x7f080079;
    /**
     * In ASCII 'P' (0x50) is below '_' (0x5f), so buttonPanel (0x7f08007b) falls between button
     * (0x7f08007a) and button_again (0x7f08007c). Each keeps its own value.
     */
    public static final int button                   = 0x7f08007a;
    public static final int buttonPanel              = 0x7f08007b;
    public static final int button_again             = 0x7f08007c;
    public static final int calendar_grid            = 0x7f08007e;
    public static final int camera_preview           = 0x7f08007f;
    public static final int cancel_action            = 0x7f080080;
    public static final int card_date_view           = 0x7f080081;
    public static final int card_name_view           = 0x7f080082;
    public static final int card_type_view           = 0x7f080083;
    public static final int cbLoopViewPager          = 0x7f080084;
    public static final int cb_item_tag              = 0x7f080085;
    /**
     * center, center_container, center_horizontal, center_imageview and center_vertical take
     * 0x7f080086 to 0x7f08008a in a row. The three view-like names sit between the
     * enumerated-looking ones only because of name order.
     */
    public static final int center                   = 0x7f080086;
    public static final int center_container         = 0x7f080087;
    public static final int center_horizontal        = 0x7f080088;
    public static final int center_imageview         = 0x7f080089;
    public static final int center_vertical          = 0x7f08008a;
    public static final int checkbox                 = 0x7f08008b;
    public static final int chronometer              = 0x7f08008c;
    public static final int clip_horizontal          = 0x7f08008d;
    public static final int clip_vertical            = 0x7f08008e;
    public static final int collapseActionView       = 0x7f08008f;
    public static final int collapsed                = 0x7f080090;
    public static final int container                = 0x7f080091;
    public static final int container_layout         = 0x7f080092;
    public static final int contentPanel             = 0x7f080093;
    public static final int content_container        = 0x7f080094;
    public static final int custom                   = 0x7f080095;
    public static final int customPanel              = 0x7f080096;
    public static final int custom_webview           = 0x7f080098;
    public static final int dashed                   = 0x7f080099;
    public static final int day                      = 0x7f08009d;
    public static final int decor_content_parent     = 0x7f08009e;
    public static final int default_activity_button  = 0x7f08009f;
    public static final int delete                   = 0x7f0800a0;
    public static final int dialog_bottom_button     = 0x7f0800a1;
    public static final int dialog_middel_undermsg   = 0x7f0800a2;
    public static final int dialog_middle_text       = 0x7f0800a3;
    public static final int dialog_right_image       = 0x7f0800a4;
    /**
     * The dialog_* fields fill 0x7f0800a1 through 0x7f0800a7 contiguously, seven fields for seven
     * values. disableHome then skips 0x7f0800a8.
     */
    public static final int dialog_title            = 0x7f0800a5;
    public static final int dialog_top_image         = 0x7f0800a6;
    public static final int dialog_top_text          = 0x7f0800a7;
    public static final int disableHome              = 0x7f0800a9;
    public static final int disabled                 = 0x7f0800aa;
    public static final int done                     = 0x7f0800ab;
    public static final int dotContainer             = 0x7f0800ac;
    public static final int downtoup                 = 0x7f0800ae;
    public static final int edit_bottom              = 0x7f0800af;
    public static final int edit_input               = 0x7f0800b0;
    public static final int edit_query               = 0x7f0800b1;
    public static final int edit_smscode             = 0x7f0800b2;
    public static final int end                      = 0x7f0800b3;
    public static final int end_padder               = 0x7f0800b4;
    public static final int error_txt                = 0x7f0800b5;
    public static final int et_httpupload_content    = 0x7f0800b6;
    public static final int et_recogPicture          = 0x7f0800b7;
    public static final int expand_activities_button = 0x7f0800b9;
    public static final int expanded                 = 0x7f0800ba;
    public static final int expanded_menu            = 0x7f0800bb;
    public static final int fail_img                 = 0x7f0800bc;
    public static final int fail_top_iv              = 0x7f0800bd;
    /**
     * fill is 0x7f0800bf and fill_horizontal is 0x7f0800c0, but no field holds 0x7f0800c1, so
     * fill_vertical is two past fill_horizontal at 0x7f0800c2.
     */
    public static final int fill                     = 0x7f0800bf;
    public static final int fill_horizontal          = 0x7f0800c0;
    public static final int fill_vertical            = 0x7f0800c2;
    /**
     * The first_* fields fill 0x7f0800c7 to 0x7f0800cf, nine fields for nine values. Within them,
     * first_line_text1 and first_line_text2 (0xcb, 0xcc) and first_line_unit1 and first_line_unit2
     * (0xcd, 0xce) are consecutive pairs.
     */
    public static final int first_item_down_line_text = 0x7f0800c7;
    public static final int first_item_up_line_text  = 0x7f0800c8;
    public static final int first_line_right_text    = 0x7f0800c9;
    public static final int first_line_text          = 0x7f0800ca;
    public static final int first_line_text1         = 0x7f0800cb;
    public static final int first_line_text2         = 0x7f0800cc;
    public static final int first_line_unit1         = 0x7f0800cd;
    public static final int first_line_unit2         = 0x7f0800ce;
    public static final int first_view               = 0x7f0800cf;
    public static final int fl_inner                 = 0x7f0800d1;
    public static final int fl_rocket                = 0x7f0800d2;
    public static final int flash_camera             = 0x7f0800d3;
    public static final int flip                     = 0x7f0800d4;
    public static final int focusImageView           = 0x7f0800d6;
    /**
     * From focusImageView at 0x7f0800d6 to this field at 0x7f0800ed, the 22 values 0xd7 through
     * 0xec have no field. This is one of the widest jumps in the class.
     */
    public static final int friendly_tip             = 0x7f0800ed;
    public static final int fullscreen               = 0x7f0800ef;
    public static final int gfd                      = 0x7f0800f0;
    public static final int giv_anim                 = 0x7f0800f1;
    public static final int global_screenshot        = 0x7f0800f2;
    public static final int global_screenshot_background = 0x7f0800f3;
    public static final int global_screenshot_flash  = 0x7f0800f4;
    public static final int head_view                = 0x7f0800f5;
    public static final int help_word                = 0x7f0800f8;
    public static final int hidden                   = 0x7f0800f9;
    public static final int hite                     = 0x7f0800fa;
    public static final int holder                   = 0x7f0800fc;
    public static final int home                     = 0x7f0800fd;
    public static final int homeAsUp                 = 0x7f0800ff;
    /**
     * hour, at 0x7f080117, comes after homeAsUp at 0x7f0800ff, so 23 values from 0x100 to 0x116
     * have no field. It is the first field whose low half needs more than one byte. Keeping only
     * the low byte would turn 0x117 into 0x17, which is also the low byte of action_bar_back
     * (0x7f080017).
     */
    public static final int hour                     = 0x7f080117;
    public static final int ibtn_back                = 0x7f080118;
    public static final int ibtn_camera_take         = 0x7f080119;
    public static final int ibtn_cancle              = 0x7f08011a;
    public static final int ibtn_close               = 0x7f08011b;
    public static final int ibtn_news                = 0x7f08011c;
    public static final int ibtn_open_light          = 0x7f08011d;
    public static final int ibtn_operation           = 0x7f08011e;
    public static final int ic_checked               = 0x7f08011f;
    public static final int icon                     = 0x7f080120;
    /**
     * The id_ prefix is part of each name here and is not a separate type. This group runs from
     * 0x7f080121 to 0x7f08015b, with no field at 0x127, 0x12a, 0x12b or 0x153 inside that range.
     */
    public static final int id_avatar_img            = 0x7f080121;
    public static final int id_bottom_btn_layout     = 0x7f080122;
    public static final int id_cancel                = 0x7f080123;
    public static final int id_cancel_btn            = 0x7f080124;
    public static final int id_common_guide_button   = 0x7f080125;
    public static final int id_confim_btn            = 0x7f080126;
    public static final int id_data_list             = 0x7f080128;
    public static final int id_gesture_navigation_bar = 0x7f080129;
    public static final int id_image                 = 0x7f08012c;
    public static final int id_index_title           = 0x7f08012d;
    public static final int id_input_phone_number_editText = 0x7f08012e;
    public static final int id_item                  = 0x7f08012f;
    public static final int id_item_img              = 0x7f080130;
    /**
     * id_leftWheel, id_middleWheel and id_rightWheel are 0x7f080131, 0x7f080133 and 0x7f080140.
     * The steps between them are 2 and 13, so the three cannot be addressed as base plus index.
     */
    public static final int id_leftWheel             = 0x7f080131;
    public static final int id_message               = 0x7f080132;
    public static final int id_middleWheel           = 0x7f080133;
    public static final int id_more_browse           = 0x7f080134;
    public static final int id_more_cancel           = 0x7f080135;
    public static final int id_more_copy             = 0x7f080136;
    public static final int id_multipleline_textview_layout = 0x7f080137;
    public static final int id_notification_content  = 0x7f080138;
    public static final int id_notification_title    = 0x7f080139;
    /**
     * id_password (0x7f08013a) and password (0x7f080256) are different ids, so a name with and
     * without the id_ prefix refers to different views.
     */
    public static final int id_password              = 0x7f08013a;
    public static final int id_password_divider      = 0x7f08013b;
    public static final int id_progressBar           = 0x7f08013c;
    public static final int id_refresh               = 0x7f08013d;
    public static final int id_register_confim_password_layout = 0x7f08013e;
    public static final int id_register_password_layout = 0x7f08013f;
    public static final int id_rightWheel            = 0x7f080140;
    public static final int id_root_layout           = 0x7f080141;
    public static final int id_scroll_image          = 0x7f080142;
    public static final int id_search                = 0x7f080143;
    public static final int id_search_layout         = 0x7f080144;
    public static final int id_select_layout         = 0x7f080145;
    public static final int id_select_photo_image    = 0x7f080146;
    public static final int id_service_agreement_TextView = 0x7f080147;
    public static final int id_take_photo_image      = 0x7f080148;
    public static final int id_text_context          = 0x7f080149;
    public static final int id_text_context_layout   = 0x7f08014a;
    public static final int id_tip                   = 0x7f08014b;
    public static final int id_upgrade_fail_image_logo = 0x7f08014c;
    public static final int id_upgrade_fail_prompt_text = 0x7f08014d;
    public static final int id_upgrade_image_logo    = 0x7f08014e;
    public static final int id_upgrade_progressBar   = 0x7f08014f;
    public static final int id_upgrade_prompt_text   = 0x7f080150;
    public static final int id_verify_layout         = 0x7f080151;
    public static final int id_verify_prompt_text    = 0x7f080152;
    public static final int id_web_back              = 0x7f080154;
    public static final int id_web_goahead           = 0x7f080155;
    public static final int id_web_hide              = 0x7f080156;
    public static final int id_web_more              = 0x7f080157;
    public static final int id_web_refresh           = 0x7f080158;
    public static final int id_web_root_layout       = 0x7f080159;
    public static final int id_webview               = 0x7f08015a;
    public static final int id_webview_handle_layout = 0x7f08015b;
    public static final int ifRoom                   = 0x7f08015c;
    public static final int image                    = 0x7f08015d;
    public static final int imageView                = 0x7f08015e;
    public static final int image_dialog_scroolview  = 0x7f080160;
    public static final int image_photo              = 0x7f080161;
    public static final int imbtn_camera_back        = 0x7f080162;
    public static final int imbtn_eject              = 0x7f080163;
    public static final int imbtn_flash              = 0x7f080164;
    public static final int imbtn_spot_dection       = 0x7f080165;
    public static final int imbtn_takepic            = 0x7f080166;
    /**
     * The img_* fields run from 0x7f080167 to 0x7f08016f and then img_wait at 0x7f080171, with no
     * field at 0x170. The ll_* fields with matching suffixes are not at a fixed offset from them.
     * ll_blink minus img_blink is 0x1d2 − 0x167 = 107, while ll_left minus img_left is 0x1d6 −
     * 0x16a = 108.
     */
    public static final int img_blink                = 0x7f080167;
    public static final int img_count                = 0x7f080168;
    public static final int img_image                = 0x7f080169;
    public static final int img_left                 = 0x7f08016a;
    public static final int img_nod                  = 0x7f08016b;
    public static final int img_openmouth            = 0x7f08016c;
    public static final int img_right                = 0x7f08016d;
    public static final int img_shake                = 0x7f08016e;
    public static final int img_text_layout          = 0x7f08016f;
    public static final int img_wait                 = 0x7f080171;
    public static final int imgview                  = 0x7f080172;
    public static final int index_layout             = 0x7f080173;
    public static final int info                     = 0x7f080174;
    public static final int infocomp_btn_submit      = 0x7f080175;
    public static final int infocomp_fragment_container = 0x7f080176;
    public static final int infocomp_gfd_webview     = 0x7f080177;
    public static final int islem_value_textView     = 0x7f080178;
    public static final int item_icon                = 0x7f08017d;
    public static final int item_navsubmenu_root_linear = 0x7f080181;
    public static final int item_touch_helper_previous_elevation = 0x7f080185;
    public static final int iv_camera_bg             = 0x7f080189;
    public static final int iv_dir_cover             = 0x7f08018a;
    public static final int iv_facerect              = 0x7f08018b;
    public static final int iv_guider                = 0x7f08018c;
    public static final int iv_httpupload_picture    = 0x7f08018d;
    public static final int iv_icon                  = 0x7f08018e;
    public static final int iv_pager                 = 0x7f080190;
    public static final int iv_photo                 = 0x7f080191;
    public static final int iv_qq                    = 0x7f080192;
    public static final int iv_qzone                 = 0x7f080193;
    public static final int iv_recogPicture          = 0x7f080194;
    public static final int iv_return                = 0x7f080195;
    public static final int iv_start                 = 0x7f080197;
    public static final int iv_succeed               = 0x7f080198;
    public static final int iv_wechat                = 0x7f08019a;
    public static final int iv_wechatmoents          = 0x7f08019b;
    public static final int iv_weibo_sina            = 0x7f08019c;
    /**
     * From iv_weibo_sina at 0x7f08019c to layout_detect at 0x7f0801aa, the 13 values 0x19d through
     * 0x1a9 have no field.
     */
    public static final int layout_detect            = 0x7f0801aa;
    public static final int layout_steps             = 0x7f0801ad;
    public static final int left                     = 0x7f0801af;
    public static final int left_first_line_text     = 0x7f0801b0;
    public static final int left_icon                = 0x7f0801b1;
    public static final int left_second_line_text    = 0x7f0801b3;
    public static final int left_text_container      = 0x7f0801b4;
    public static final int left_third_line_text     = 0x7f0801b5;
    public static final int legacy_pdf_button        = 0x7f0801b6;
    public static final int legacy_pdf_progressBar   = 0x7f0801b7;
    public static final int legacy_pdf_textView      = 0x7f0801b8;
    public static final int lin_edit                 = 0x7f0801b9;
    /**
     * line1 and line3 are adjacent, 0x7f0801ba and 0x7f0801bb, even though the names skip a
     * number. The digit in a name says nothing about the value.
     */
    public static final int line1                    = 0x7f0801ba;
    public static final int line3                    = 0x7f0801bb;
    /**
     * The dramenex_* fields sit at 0x7f0801c0 to 0x7f0801c4, in ascending order between line3 and
     * listMode. By name they would sort much earlier, so name order alone does not fix these
     * numbers.
     */
    public static final int dramenex_iv_back          = 0x7f0801c0;
    public static final int dramenex_layout_header    = 0x7f0801c1;
    public static final int dramenex_layout_root      = 0x7f0801c2;
    public static final int dramenex_progress         = 0x7f0801c3;
    public static final int dramenex_tv_title         = 0x7f0801c4;
    public static final int listMode                 = 0x7f0801c5;
    public static final int list_dialog_layout_listview = 0x7f0801c6;
    public static final int list_dialog_layout_middle_linear = 0x7f0801c7;
    public static final int list_dialog_layout_title_textview = 0x7f0801c8;
    public static final int list_item                = 0x7f0801cb;
    public static final int list_view               = 0x7f0801cd;
    /**
     * ll_blink through ll_start fill 0x7f0801d2 to 0x7f0801db without a gap, ten fields for ten
     * values.
     */
    public static final int ll_blink                 = 0x7f0801d2;
    public static final int ll_container             = 0x7f0801d3;
    public static final int ll_gaze3                 = 0x7f0801d4;
    public static final int ll_gazeiv3               = 0x7f0801d5;
    public static final int ll_left                  = 0x7f0801d6;
    public static final int ll_nod                   = 0x7f0801d7;
    public static final int ll_openmouth             = 0x7f0801d8;
    public static final int ll_right                 = 0x7f0801d9;
    public static final int ll_shake                 = 0x7f0801da;
    public static final int ll_start                 = 0x7f0801db;
    /**
     * The llyt_* names are used as they stand. Their values 0x7f0801de to 0x7f0801e2 are
     * consecutive.
     */
    public static final int llyt_about               = 0x7f0801de;
    public static final int llyt_cjwt                = 0x7f0801df;
    public static final int llyt_gywm                = 0x7f0801e0;
    public static final int llyt_header              = 0x7f0801e1;
    public static final int llyt_ysaq                = 0x7f0801e2;
    public static final int loPageTurningPoint       = 0x7f0801e3;
    public static final int loading_icon             = 0x7f0801e4;
    public static final int loading_iv               = 0x7f0801e5;
    public static final int loadmore_view            = 0x7f0801e6;
    public static final int loadstate_iv             = 0x7f0801e7;
    public static final int loadstate_tv             = 0x7f0801e8;
    public static final int lockHeight               = 0x7f0801e9;
    public static final int lockWidth                = 0x7f0801ea;
    /**
     * The lock_pattern_* and lock_top_text_layout fields take 0x7f0801eb through 0x7f0801f2, eight
     * fields for eight values, with no gap.
     */
    public static final int lock_pattern_bottom_layout = 0x7f0801eb;
    public static final int lock_pattern_bottom_left_btn = 0x7f0801ec;
    public static final int lock_pattern_bottom_right_btn = 0x7f0801ed;
    public static final int lock_pattern_top_prompt_text = 0x7f0801ee;
    public static final int lock_pattern_top_text    = 0x7f0801ef;
    public static final int lock_pattern_view        = 0x7f0801f0;
    public static final int lock_pattern_view_layout = 0x7f0801f1;
    public static final int lock_top_text_layout     = 0x7f0801f2;
    /**
     * loginRegist is 0x7f0801f3, while login_regist further down is 0x7f0801f6. The two names
     * differ only in case and underscore but refer to different ids.
     */
    public static final int loginRegist              = 0x7f0801f3;
    public static final int login_layout             = 0x7f0801f5;
    public static final int loginforget              = 0x7f0801f7;
    public static final int logingldraw              = 0x7f0801f8;
    public static final int loginglname              = 0x7f0801f9;
    public static final int loginlock                = 0x7f0801fa;
    public static final int loginother               = 0x7f0801fb;
    /**
     * This field is listed after loginother (0x7f0801fb), yet its value 0x7f0801f6 falls between
     * login_layout (0x1f5) and loginforget (0x1f7), where ASCII name order puts it. Neighbouring
     * entries in the listing therefore do not show every value in use; 0x1f6 looks free from the
     * lines around it, but this field holds it.
     */
    public static final int login_regist             = 0x7f0801f6;
    public static final int lv_playball              = 0x7f0801fe;
    /**
     * mWebView (0x7f080203), webView1 (0x7f0803cb), webview (0x7f0803cc) and id_webview
     * (0x7f08015a) are four separate ids. A change to one leaves the others untouched.
     */
    public static final int mWebView                 = 0x7f080203;
    public static final int main_bg_rel              = 0x7f080205;
    public static final int manualOnly               = 0x7f080206;
    public static final int margin                   = 0x7f080207;
    public static final int media_actions            = 0x7f080208;
    public static final int menu_grid                = 0x7f08020a;
    public static final int message                  = 0x7f08020e;
    public static final int middle                   = 0x7f08020f;
    public static final int middle_container         = 0x7f080210;
    public static final int min                      = 0x7f080211;
    public static final int miss_pw                  = 0x7f080212;
    public static final int month                    = 0x7f080213;
    public static final int multiple_checkbox        = 0x7f080214;
    public static final int multiple_summary         = 0x7f080215;
    public static final int multiple_title           = 0x7f080216;
    public static final int multiply                 = 0x7f080217;
    /**
     * The nav_* fields and navigation_bar fill 0x7f08022e through 0x7f08023b, 14 fields for 14
     * values. Before them, from multiply at 0x7f080217, the 22 values 0x218 to 0x22d have no
     * field.
     */
    public static final int nav_back                 = 0x7f08022e;
    public static final int nav_back_image           = 0x7f08022f;
    public static final int nav_bar_root             = 0x7f080230;
    public static final int nav_bottom_image         = 0x7f080231;
    public static final int nav_box_action           = 0x7f080232;
    public static final int nav_box_back             = 0x7f080233;
    public static final int nav_center_text          = 0x7f080234;
    public static final int nav_close                = 0x7f080235;
    public static final int nav_close_image          = 0x7f080236;
    public static final int nav_right_btn            = 0x7f080237;
    public static final int nav_right_image          = 0x7f080238;
    public static final int nav_right_progress       = 0x7f080239;
    public static final int nav_statusBar            = 0x7f08023a;
    public static final int navigation_bar           = 0x7f08023b;
    public static final int never                    = 0x7f08023f;
    public static final int newsImage                = 0x7f080241;
    public static final int none                     = 0x7f080242;
    public static final int normal                   = 0x7f080243;
    public static final int null_text                = 0x7f080244;
    /**
     * num1_show through num5_show are 0x7f080245 to 0x7f080249, so numN_show equals 0x7f080244
     * plus N for N from 1 to 5. The value such a formula gives for N = 0, 0x7f080244, belongs to
     * null_text, and N = 6 gives 0x7f08024a, which no field holds.
     */
    public static final int num1_show                = 0x7f080245;
    public static final int num2_show                = 0x7f080246;
    public static final int num3_show                = 0x7f080247;
    public static final int num4_show                = 0x7f080248;
    public static final int num5_show                = 0x7f080249;
    /**
     * options1, options2, options3 and optionspicker run consecutively from 0x7f08024f to
     * 0x7f080252.
     */
    public static final int options1                 = 0x7f08024f;
    public static final int options2                 = 0x7f080250;
    public static final int options3                 = 0x7f080251;
    public static final int optionspicker            = 0x7f080252;
    public static final int outmost_container        = 0x7f080253;
    public static final int pager_action             = 0x7f080254;
    public static final int parentPanel              = 0x7f080255;
    public static final int password                 = 0x7f080256;
    public static final int pay_type_text            = 0x7f080257;
    public static final int payment_type_list        = 0x7f080259;
    public static final int pdf_page_container       = 0x7f08025a;
    public static final int phoneNo                  = 0x7f080263;
    public static final int photoPagerFragment       = 0x7f080265;
    public static final int photo_logo               = 0x7f080267;
    public static final int picker_title             = 0x7f080268;
    /**
     * The plat_* fields occupy 0x7f080269 to 0x7f080272, ten fields for ten values, without a gap.
     */
    public static final int plat_activity_input_get_verifycode_button = 0x7f080269;
    public static final int plat_activity_input_verifycode_edittext = 0x7f08026a;
    public static final int plat_activity_input_verifycode_lable_textview = 0x7f08026b;
    public static final int plat_activity_login_forget_password_textview = 0x7f08026c;
    public static final int plat_activity_login_password_edit = 0x7f08026d;
    public static final int plat_activity_login_phone_edit = 0x7f08026e;
    public static final int plat_activity_verify_imageview = 0x7f08026f;
    public static final int plat_activity_verifycode_edit = 0x7f080270;
    public static final int plat_login_button        = 0x7f080271;
    public static final int plat_understand_button   = 0x7f080272;
    public static final int preview                  = 0x7f080274;
    /**
     * preview_0 through preview_8 are 0x7f080275 to 0x7f08027d, so preview_N equals 0x7f080275
     * plus N for N from 0 to 8. For N = 8 that gives 0x275 + 8 = 0x27d. preview itself is
     * 0x7f080274, one below preview_0.
     */
    public static final int preview_0                = 0x7f080275;
    public static final int preview_1                = 0x7f080276;
    public static final int preview_2                = 0x7f080277;
    public static final int preview_3                = 0x7f080278;
    public static final int preview_4                = 0x7f080279;
    public static final int preview_5                = 0x7f08027a;
    public static final int preview_6                = 0x7f08027b;
    public static final int preview_7                = 0x7f08027c;
    public static final int preview_8                = 0x7f08027d;
    public static final int progressBar              = 0x7f08027e;
    public static final int progressBar1             = 0x7f08027f;
    public static final int progress_circular        = 0x7f080281;
    public static final int progress_dialog_layout_message = 0x7f080282;
    public static final int progress_dialog_layout_progressBar = 0x7f080283;
    public static final int progress_horizontal      = 0x7f080284;
    public static final int progress_layout          = 0x7f080285;
    public static final int progressbar_dialog_layout_title = 0x7f080286;
    /**
     * The pull* fields run from 0x7f080289 to 0x7f080295, except that no field holds 0x7f08028e,
     * between pull_icon and pull_refresh_webview.
     */
    public static final int pullDownFromTop          = 0x7f080289;
    public static final int pullFromEnd              = 0x7f08028a;
    public static final int pullFromStart            = 0x7f08028b;
    public static final int pullUpFromBottom         = 0x7f08028c;
    public static final int pull_icon                = 0x7f08028d;
    public static final int pull_refresh_webview     = 0x7f08028f;
    public static final int pull_to_refresh_image    = 0x7f080290;
    public static final int pull_to_refresh_progress = 0x7f080291;
    public static final int pull_to_refresh_sub_text = 0x7f080292;
    public static final int pull_to_refresh_text     = 0x7f080293;
    public static final int pull_to_refresh_text_date = 0x7f080294;
    public static final int pullup_icon              = 0x7f080295;
    public static final int radio                    = 0x7f080299;
    public static final int rbtn_mj                  = 0x7f08029a;
    public static final int rbtn_qz                  = 0x7f08029b;
    public static final int rbtn_sw                  = 0x7f08029c;
    public static final int re_c                     = 0x7f08029d;
    public static final int re_et_recogPicture       = 0x7f08029e;
    /**
     * From re_et_recogPicture at 0x7f08029e to refImage at 0x7f0802b1, the 18 values 0x29f through
     * 0x2b0 have no field.
     */
    public static final int refImage                 = 0x7f0802b1;
    public static final int refreshing_icon          = 0x7f0802b2;
    public static final int relativeLayouttotal      = 0x7f0802b3;
    public static final int remote_pdf_root          = 0x7f0802b4;
    public static final int rezion_tv                = 0x7f0802b5;
    public static final int rg_home                  = 0x7f0802b6;
    public static final int right                    = 0x7f0802b7;
    public static final int right_arrow              = 0x7f0802b8;
    public static final int right_box                = 0x7f0802b9;
    /**
     * The right_*_line_text fields are not at a fixed offset from their left_* counterparts.
     * right_first_line_text minus left_first_line_text is 0x2ba − 0x1b0 = 266, but for the
     * second-line pair it is 0x2be − 0x1b3 = 267.
     */
    public static final int right_first_line_text    = 0x7f0802ba;
    public static final int right_icon               = 0x7f0802bb;
    public static final int right_line               = 0x7f0802bc;
    public static final int right_second_line_text   = 0x7f0802be;
    public static final int right_text               = 0x7f0802bf;
    public static final int right_third_line_text    = 0x7f0802c0;
    public static final int rl_progress_anim         = 0x7f0802c3;
    public static final int rl_tip                   = 0x7f0802c4;
    public static final int root                     = 0x7f0802c7;
    public static final int rootView                 = 0x7f0802c8;
    public static final int rotate                   = 0x7f0802c9;
    public static final int roundProgressBar         = 0x7f0802ca;
    public static final int row                      = 0x7f0802cb;
    public static final int rv_photos                = 0x7f0802cc;
    public static final int screen                   = 0x7f0802cf;
    public static final int scrollIndicatorDown      = 0x7f0802d0;
    public static final int scrollIndicatorUp        = 0x7f0802d1;
    public static final int scrollView               = 0x7f0802d2;
    /**
     * The search_* fields fill 0x7f0802d3 through 0x7f0802dd, eleven fields for eleven values.
     */
    public static final int search_badge             = 0x7f0802d3;
    public static final int search_bar               = 0x7f0802d4;
    public static final int search_box               = 0x7f0802d5;
    public static final int search_button            = 0x7f0802d6;
    public static final int search_close_btn         = 0x7f0802d7;
    public static final int search_edit_frame        = 0x7f0802d8;
    public static final int search_go_btn            = 0x7f0802d9;
    public static final int search_mag_icon          = 0x7f0802da;
    public static final int search_plate             = 0x7f0802db;
    public static final int search_src_text          = 0x7f0802dc;
    public static final int search_voice_btn         = 0x7f0802dd;
    public static final int second_item_text         = 0x7f0802de;
    public static final int second_line_right_text   = 0x7f0802df;
    public static final int second_line_text         = 0x7f0802e0;
    public static final int second_view              = 0x7f0802e1;
    public static final int select_bg_view           = 0x7f0802e2;
    public static final int select_dialog_listview   = 0x7f0802e3;
    public static final int select_iamge             = 0x7f0802e4;
    public static final int select_index_layout      = 0x7f0802e5;
    public static final int select_layout            = 0x7f0802e6;
    public static final int select_text              = 0x7f0802e7;
    public static final int selected_view            = 0x7f0802e8;
    public static final int serialdialogEdittext     = 0x7f0802ea;
    public static final int serialdialogTextview     = 0x7f0802eb;
    public static final int setgldraw                = 0x7f0802ee;
    public static final int setgllock                = 0x7f0802ef;
    public static final int sfv_preview              = 0x7f0802f8;
    public static final int shade_view               = 0x7f0802f9;
    public static final int shape                    = 0x7f0802fa;
    public static final int shortcut                 = 0x7f0802fb;
    public static final int showCustom               = 0x7f0802fe;
    public static final int showHome                 = 0x7f0802ff;
    public static final int showTitle                = 0x7f080301;
    public static final int showbitmap               = 0x7f080302;
    public static final int slidingmenumain          = 0x7f080308;
    public static final int sns_root_layout          = 0x7f080309;
    public static final int solid                    = 0x7f08030a;
    public static final int spacer                   = 0x7f08030b;
    public static final int spinnerImageView         = 0x7f08030c;
    public static final int split_action_bar         = 0x7f08030e;
    public static final int square                   = 0x7f08030f;
    public static final int src_atop                 = 0x7f080310;
    public static final int src_in                   = 0x7f080311;
    public static final int src_over                 = 0x7f080312;
    public static final int state_iv                 = 0x7f080314;
    public static final int state_tv                 = 0x7f080315;
    public static final int status_bar_latest_event_content = 0x7f080316;
    public static final int strip                    = 0x7f080317;
    public static final int submenuarrow             = 0x7f080318;
    public static final int submit_area             = 0x7f080319;
    public static final int success_img             = 0x7f08031a;
    public static final int surfaceViwe             = 0x7f08031b;
    public static final int surplusTimes            = 0x7f08031d;
    public static final int switch_image            = 0x7f08031f;
    public static final int switch_text             = 0x7f080320;
    /**
     * Each tab N has three ids: tabN, tabNimage and tabNtips. tabN equals 0x7f080321 plus 3 × (N −
     * 1), which gives 0x321, 0x324, 0x327 and 0x32a for N from 1 to 4. That stride comes only from
     * the current values; nothing in the class enforces it.
     */
    public static final int tab1                    = 0x7f080321;
    public static final int tab1image               = 0x7f080322;
    public static final int tab1tips                = 0x7f080323;
    public static final int tab2                    = 0x7f080324;
    public static final int tab2image               = 0x7f080325;
    public static final int tab2tips                = 0x7f080326;
    public static final int tab3                    = 0x7f080327;
    public static final int tab3image               = 0x7f080328;
    public static final int tab3tips                = 0x7f080329;
    public static final int tab4                    = 0x7f08032a;
    public static final int tab4image               = 0x7f08032b;
    public static final int tab4tips                = 0x7f08032c;
    public static final int tabMode                 = 0x7f08032d;
    public static final int tackPic_btn_main        = 0x7f08032f;
    public static final int tag                     = 0x7f080330;
    public static final int text                    = 0x7f080332;
    public static final int text2                   = 0x7f080333;
    /**
     * From text2 at 0x7f080333 to textSpacerNoButtons at 0x7f080345, the 17 values 0x334 through
     * 0x344 have no field.
     */
    public static final int textSpacerNoButtons     = 0x7f080345;
    public static final int textView                = 0x7f080347;
    public static final int textView1               = 0x7f080348;
    public static final int text_title              = 0x7f08034b;
    public static final int tf_pdfViewPager         = 0x7f08034e;
    public static final int tfpdlWebView            = 0x7f08034f;
    public static final int third_view              = 0x7f080350;
    public static final int time                    = 0x7f080351;
    public static final int timeConsuming_tv        = 0x7f080352;
    public static final int time_loan_view          = 0x7f080353;
    public static final int timepicker              = 0x7f080354;
    public static final int tipbox_bg               = 0x7f080355;
    public static final int tipbox_bgicon           = 0x7f080356;
    public static final int title                   = 0x7f08035d;
    public static final int title_content           = 0x7f08035f;
    public static final int title_right             = 0x7f080360;
    public static final int title_template          = 0x7f080361;
    /**
     * toolbar (0x7f080365), abp__toolbar (0x7f080012) and FrameLayout_toolbar_show_result
     * (0x7f080003) are three separate ids, despite the shared word in their names.
     */
    public static final int toolbar                 = 0x7f080365;
    public static final int top                     = 0x7f080366;
    public static final int topPanel                = 0x7f080367;
    public static final int top_box                 = 0x7f080368;
    public static final int top_color_bar           = 0x7f080369;
    public static final int top_container           = 0x7f08036a;
    public static final int top_left_icon           = 0x7f08036d;
    public static final int top_left_text           = 0x7f08036e;
    public static final int top_right_box           = 0x7f08036f;
    public static final int tv                      = 0x7f080372;
    public static final int tvTitle                 = 0x7f080373;
    public static final int tv_camera_doctype       = 0x7f080378;
    public static final int tv_cancel               = 0x7f080379;
    public static final int tv_count                = 0x7f08037b;
    public static final int tv_dir_count            = 0x7f08037c;
    public static final int tv_dir_name             = 0x7f08037d;
    public static final int tv_gaze                 = 0x7f08037e;
    public static final int tv_httpupload_cancel    = 0x7f08037f;
    public static final int tv_httpupload_null      = 0x7f080380;
    public static final int tv_httpupload_ok        = 0x7f080381;
    public static final int tv_httpupload_title     = 0x7f080382;
    public static final int tv_newversion           = 0x7f080384;
    public static final int tv_option               = 0x7f080385;
    public static final int tv_person1              = 0x7f080386;
    public static final int tv_pull_to_refresh      = 0x7f080389;
    public static final int tv_reject_recog         = 0x7f08038a;
    public static final int tv_set                  = 0x7f08038b;
    public static final int tv_take_tip             = 0x7f08038e;
    public static final int tv_text                 = 0x7f08038f;
    public static final int tv_tip                  = 0x7f080390;
    public static final int tv_title                = 0x7f080391;
    public static final int tv_toast_end            = 0x7f080392;
    public static final int tv_toast_msg            = 0x7f080393;
    public static final int tv_toast_title          = 0x7f080394;
    public static final int tv_user_setting_phone   = 0x7f080395;
    public static final int tv_version              = 0x7f080396;
    public static final int txt_bottom              = 0x7f080398;
    public static final int txt_message             = 0x7f080399;
    public static final int txt_note                = 0x7f08039a;
    public static final int txt_title               = 0x7f08039b;
    /**
     * The ui_* fields take 0x7f08039d through 0x7f0803a6, ten consecutive values.
     */
    public static final int ui_dialog_bottom_divider = 0x7f08039d;
    public static final int ui_dialog_top_divider   = 0x7f08039e;
    public static final int ui_id_bar_graph_content_view = 0x7f08039f;
    public static final int ui_id_bar_graph_scroll_view = 0x7f0803a0;
    public static final int ui_id_imageView         = 0x7f0803a1;
    public static final int ui_id_item_bottom_text  = 0x7f0803a2;
    public static final int ui_id_item_center_rect  = 0x7f0803a3;
    public static final int ui_id_item_top_text     = 0x7f0803a4;
    public static final int ui_id_progressBar       = 0x7f0803a5;
    public static final int ui_id_top_text          = 0x7f0803a6;
    /**
     * up is 0x7f0803a7, while uptodown (0x7f0803ad) and downtoup (0x7f0800ae) are far apart. Names
     * that look like opposites have no value relation.
     */
    public static final int up                      = 0x7f0803a7;
    public static final int uptodown                = 0x7f0803ad;
    public static final int useLogo                 = 0x7f0803ae;
    public static final int v_selected              = 0x7f0803b3;
    public static final int viewGroup               = 0x7f0803b5;
    public static final int viewPager               = 0x7f0803b6;
    public static final int view_content            = 0x7f0803b7;
    public static final int view_hasnew             = 0x7f0803b8;
    public static final int view_pager              = 0x7f0803b9;
    public static final int viewfinder_view          = 0x7f0803ba;
    public static final int vp_photos                = 0x7f0803bc;
    /**
     * From vp_photos at 0x7f0803bc to webView1 at 0x7f0803cb, the 14 values 0x3bd to 0x3ca have no
     * field.
     */
    public static final int webView1                 = 0x7f0803cb;
    public static final int webview                  = 0x7f0803cc;
    public static final int withText                 = 0x7f0803cf;
    public static final int word_show                = 0x7f0803d0;
    public static final int wrap_content             = 0x7f0803d1;
    public static final int wv_option                = 0x7f0803d2;
    /**
     * The xlistview_* fields run from 0x7f0803d3 to 0x7f0803db, nine consecutive values.
     */
    public static final int xlistview_footer_content = 0x7f0803d3;
    public static final int xlistview_footer_hint_textview = 0x7f0803d4;
    public static final int xlistview_footer_progressbar = 0x7f0803d5;
    public static final int xlistview_header_arrow    = 0x7f0803d6;
    public static final int xlistview_header_content  = 0x7f0803d7;
    public static final int xlistview_header_hint_textview = 0x7f0803d8;
    public static final int xlistview_header_progressbar = 0x7f0803d9;
    public static final int xlistview_header_text     = 0x7f0803da;
    public static final int xlistview_header_time     = 0x7f0803db;
    /**
     * year is the highest value, 0x7f0803dc, which is 2131231708 in decimal and 988 above the
     * lowest field. year, month, day, hour and min hold 0x7f0803dc, 0x7f080213, 0x7f08009d,
     * 0x7f080117 and 0x7f080211. Their order by value follows their names, not the size of the
     * unit, so sorting them by value does not give year through minute.
     */
    public static final int year                       = 0x7f0803dc;

}
