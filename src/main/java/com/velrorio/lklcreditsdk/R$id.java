/*
 * Holds int IDs for id resources as public static final fields whose values share the upper 16
 * bits 0x7f08. Fields with an inline value are compile-time constants copied into reading classes.
 * Blank finals such as action_bar_back, container, toolbar and webview get their values in the
 * static block when the class initializes. Only constants may be switch case labels, so code
 * dispatching on an id can name the inline fields in a switch but must compare the blank finals
 * with if statements.
 */
package com.velrorio.lklcreditsdk;

public final class R$id {
  /**
   * The first value is 0x7f080014, not 0x7f080000, and later values also skip (0x7f080023 to
   * 0x7f080027). The IDs therefore cannot be enumerated by counting up from a base.
   */
  public static final int action0 = 0x7f080014;
  public static final int action_bar = 0x7f080015;
  public static final int action_bar_activity_content = 0x7f080016;
  /**
   * Blank final set to 0x7f080017 in the static block, which fits between
   * action_bar_activity_content (0x7f080016) and action_bar_container (0x7f080018). As a
   * non-constant it is read from this class at run time rather than copied into callers at compile
   * time.
   */
  public static final int action_bar_back;
  public static final int action_bar_container = 0x7f080018;
  public static final int action_bar_root = 0x7f080019;
  public static final int action_bar_spinner = 0x7f08001a;
  public static final int action_bar_subtitle = 0x7f08001b;
  public static final int action_bar_title = 0x7f08001c;
  public static final int action_context_bar = 0x7f08001d;
  public static final int action_divider = 0x7f08001e;
  public static final int action_menu_divider = 0x7f08001f;
  public static final int action_menu_presenter = 0x7f080020;
  public static final int action_mode_bar = 0x7f080021;
  public static final int action_mode_bar_stub = 0x7f080022;
  public static final int action_mode_close_button = 0x7f080023;
  public static final int activity_chooser_view_content = 0x7f080027;
  public static final int add = 0x7f080038;
  public static final int alertTitle = 0x7f08003f;
  public static final int always = 0x7f080041;
  public static final int auto = 0x7f080043;
  public static final int beginning = 0x7f08004d;
  /**
   * bg_view, btn_back, btn_voice and button are blank finals. Their static values 0x7f08004f,
   * 0x7f080065, 0x7f080078 and 0x7f08007a keep the rising order between the inline neighbours
   * beginning (0x7f08004d) and buttonPanel (0x7f08007b).
   */
  public static final int bg_view;
  public static final int bottom = 0x7f080053;
  public static final int btn_back;
  public static final int btn_voice;
  public static final int button;
  public static final int buttonPanel = 0x7f08007b;
  public static final int camera_preview;
  public static final int cancel_action = 0x7f080080;
  public static final int center = 0x7f080086;
  public static final int center_horizontal = 0x7f080088;
  public static final int center_vertical = 0x7f08008a;
  public static final int checkbox = 0x7f08008b;
  public static final int chronometer = 0x7f08008c;
  public static final int clip_horizontal = 0x7f08008d;
  public static final int clip_vertical = 0x7f08008e;
  public static final int collapseActionView = 0x7f08008f;
  public static final int container;
  public static final int contentPanel = 0x7f080093;
  public static final int custom = 0x7f080095;
  public static final int customPanel = 0x7f080096;
  public static final int decor_content_parent = 0x7f08009e;
  public static final int default_activity_button = 0x7f08009f;
  public static final int delete;
  public static final int disableHome = 0x7f0800a9;
  public static final int done;
  public static final int edit_query = 0x7f0800b1;
  public static final int end = 0x7f0800b3;
  public static final int end_padder = 0x7f0800b4;
  public static final int expand_activities_button = 0x7f0800b9;
  public static final int expanded_menu = 0x7f0800bb;
  public static final int fill = 0x7f0800bf;
  public static final int fill_horizontal = 0x7f0800c0;
  public static final int fill_vertical = 0x7f0800c2;
  public static final int home = 0x7f0800fd;
  public static final int homeAsUp = 0x7f0800ff;
  public static final int icon = 0x7f080120;
  public static final int ifRoom = 0x7f08015c;
  public static final int image = 0x7f08015d;
  public static final int img_image;
  public static final int info = 0x7f080174;
  public static final int item_touch_helper_previous_elevation = 0x7f080185;
  public static final int iv_dir_cover;
  public static final int iv_pager;
  public static final int iv_photo;
  public static final int layout_detect;
  public static final int layout_steps;
  public static final int left = 0x7f0801af;
  public static final int line1 = 0x7f0801ba;
  /**
   * line1 and line3 take consecutive IDs 0x7f0801ba and 0x7f0801bb, so adjacent values say nothing
   * about adjacent name suffixes.
   */
  public static final int line3 = 0x7f0801bb;
  public static final int listMode = 0x7f0801c5;
  public static final int list_item = 0x7f0801cb;
  public static final int lv_playball = 0x7f0801fe;
  /**
   * mWebView (0x7f080203) and webview (0x7f0803cc) are separate fields with different values, so a
   * lookup with one ID does not match an element declared with the other.
   */
  public static final int mWebView;
  public static final int media_actions = 0x7f080208;
  public static final int message;
  public static final int middle = 0x7f08020f;
  public static final int multiply = 0x7f080217;
  public static final int never = 0x7f08023f;
  public static final int none = 0x7f080242;
  public static final int normal = 0x7f080243;
  public static final int pager_action;
  public static final int parentPanel = 0x7f080255;
  public static final int photoPagerFragment;
  public static final int progress_circular = 0x7f080281;
  public static final int progress_horizontal = 0x7f080284;
  public static final int radio = 0x7f080299;
  public static final int right = 0x7f0802b7;
  public static final int right_icon = 0x7f0802bb;
  public static final int rv_photos;
  public static final int screen = 0x7f0802cf;
  public static final int scrollIndicatorDown = 0x7f0802d0;
  public static final int scrollIndicatorUp = 0x7f0802d1;
  public static final int scrollView = 0x7f0802d2;
  public static final int search_badge = 0x7f0802d3;
  public static final int search_bar = 0x7f0802d4;
  public static final int search_button = 0x7f0802d6;
  public static final int search_close_btn = 0x7f0802d7;
  public static final int search_edit_frame = 0x7f0802d8;
  public static final int search_go_btn = 0x7f0802d9;
  public static final int search_mag_icon = 0x7f0802da;
  public static final int search_plate = 0x7f0802db;
  public static final int search_src_text = 0x7f0802dc;
  public static final int search_voice_btn = 0x7f0802dd;
  public static final int select_dialog_listview = 0x7f0802e3;
  public static final int shortcut = 0x7f0802fb;
  public static final int showCustom = 0x7f0802fe;
  public static final int showHome = 0x7f0802ff;
  public static final int showTitle = 0x7f080301;
  public static final int spacer = 0x7f08030b;
  public static final int spinnerImageView;
  public static final int split_action_bar = 0x7f08030e;
  public static final int src_atop = 0x7f080310;
  public static final int src_in = 0x7f080311;
  public static final int src_over = 0x7f080312;
  public static final int status_bar_latest_event_content = 0x7f080316;
  public static final int submenuarrow = 0x7f080318;
  public static final int submit_area = 0x7f080319;
  public static final int tabMode = 0x7f08032d;
  public static final int text = 0x7f080332;
  public static final int text2 = 0x7f080333;
  public static final int textSpacerNoButtons = 0x7f080345;
  public static final int time = 0x7f080351;
  public static final int time_loan_view;
  public static final int title = 0x7f08035d;
  public static final int title_content;
  public static final int title_right = 0x7f080360;
  public static final int title_template = 0x7f080361;
  public static final int toolbar;
  public static final int top = 0x7f080366;
  public static final int topPanel = 0x7f080367;
  public static final int tv_dir_count;
  public static final int tv_dir_name;
  public static final int tv_text = 0x7f08038f;
  public static final int txt_note;
  public static final int txt_title;
  public static final int up = 0x7f0803a7;
  public static final int useLogo = 0x7f0803ae;
  public static final int v_selected;
  public static final int vp_photos;
  public static final int webview;
  public static final int withText = 0x7f0803cf;
  /**
   * 0x7f0803d1 is the highest value in this set, and it stays within the 0x7f08 upper bits shared
   * by every field here.
   */
  public static final int wrap_content = 0x7f0803d1;

  static {
    action_bar_back = 0x7f080017;
    bg_view = 0x7f08004f;
    btn_back = 0x7f080065;
    btn_voice = 0x7f080078;
    button = 0x7f08007a;
    camera_preview = 0x7f08007f;
    container = 0x7f080091;
    delete = 0x7f0800a0;
    done = 0x7f0800ab;
    img_image = 0x7f080169;
    iv_dir_cover = 0x7f08018a;
    iv_pager = 0x7f080190;
    iv_photo = 0x7f080191;
    layout_detect = 0x7f0801aa;
    layout_steps = 0x7f0801ad;
    mWebView = 0x7f080203;
    message = 0x7f08020e;
    pager_action = 0x7f080254;
    photoPagerFragment = 0x7f080265;
    rv_photos = 0x7f0802cc;
    spinnerImageView = 0x7f08030c;
    time_loan_view = 0x7f080353;
    title_content = 0x7f08035f;
    toolbar = 0x7f080365;
    tv_dir_count = 0x7f08037c;
    tv_dir_name = 0x7f08037d;
    txt_note = 0x7f08039a;
    txt_title = 0x7f08039b;
    v_selected = 0x7f0803b3;
    vp_photos = 0x7f0803bc;
    webview = 0x7f0803cc;
  }
}
