/*
 * Holds a fixed table of named int constants, one distinct value per name, so other code can refer
 * to an item by a constant name instead of a bare number. Nothing runs here: the class has only
 * public static final fields and a private constructor, so there is no shared state and no call
 * order to keep. The 691 values are consecutive, from 2131296256 to 2131296946. The names are
 * listed in character-code order, and the values rise by one along that order, so any field's
 * value is the first value plus its position in the listing.
 */
package com.brilanex.ioee;

/**
 * Final, with only a private constructor, so the class can be neither subclassed nor instantiated
 * from outside and acts purely as a namespace. Every field is a constant variable in the Java
 * sense, so a class that reads one has the number compiled straight into it. That read does not
 * even initialise this class. Editing a value here changes nothing in such callers until they are
 * recompiled.
 */
public final class R$id {
  /**
   * Lowest value in the table, at offset 0. A field's offset is its value minus 2131296256, and it
   * equals the field's zero-based position in the listing, so a value maps back to exactly one
   * name by counting fields. For example, 2131296258 is offset 2, which is BOTH two fields below.
   */
  public static final int ALT = 2131296256;
  
  public static final int BLOCK = 2131296257;
  
  public static final int BOTH = 2131296258;
  
  /**
   * BOTTOM (2131296259) and the lowercase bottom further down (2131296364) are separate fields,
   * because Java names are case-sensitive. They differ by 105, so getting the case wrong silently
   * picks another valid identifier instead of failing to compile.
   */
  public static final int BOTTOM = 2131296259;
  
  /**
   * Sorts right after BOTTOM because a name that is a prefix of a longer one comes first.
   * BOTTOM_START then follows at 2131296261 because 'E' (69) is below 'S' (83).
   */
  public static final int BOTTOM_END = 2131296260;
  
  public static final int BOTTOM_START = 2131296261;
  
  public static final int CTRL = 2131296262;
  
  public static final int FUNCTION = 2131296263;
  
  /**
   * Comes after FUNCTION because uppercase 'U' (85) has a lower character code than lowercase 'i'
   * (105). Mixed-case names therefore fall among the all-caps ones by code value, not by
   * case-insensitive alphabetical order. FixedFront follows at 2131296265 because 'B' is below
   * 'F'.
   */
  public static final int FixedBehind = 2131296264;
  
  public static final int FixedFront = 2131296265;
  
  /**
   * LEFT is 2131296266 and the lowercase left is 2131296565, a gap of 299. The two are unrelated
   * values despite sharing a spelling.
   */
  public static final int LEFT = 2131296266;
  
  public static final int META = 2131296267;
  
  /**
   * MatchLayout follows META because 'E' (69) is below 'a' (97) at the second character, where the
   * two names first differ.
   */
  public static final int MatchLayout = 2131296268;
  
  /**
   * NONE, NORMAL and NO_DEBUG occupy 2131296269 to 2131296271 in that order, because at the third
   * character 'N' (78) is below 'R' (82), which is below '_' (95). An underscore therefore sorts
   * after every uppercase letter and before every lowercase one.
   */
  public static final int NONE = 2131296269;
  
  public static final int NORMAL = 2131296270;
  
  public static final int NO_DEBUG = 2131296271;
  
  /**
   * RIGHT is 2131296272 and the lowercase right is 2131296694, a gap of 422. Like the other case
   * pairs, the two can't be used for each other.
   */
  public static final int RIGHT = 2131296272;
  
  public static final int SELECT = 2131296273;
  
  public static final int SHIFT = 2131296274;
  
  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS run 2131296275 to 2131296277. The first two differ at
   * 'A' against 'P', and the last two at 'A' against 'R' in the fifth character after the
   * underscore.
   */
  public static final int SHOW_ALL = 2131296275;
  
  public static final int SHOW_PATH = 2131296276;
  
  public static final int SHOW_PROGRESS = 2131296277;
  
  public static final int SYM = 2131296278;
  
  /**
   * Scale follows SYM because 'Y' (89) is below 'c' (99). It is 2131296279, while the lowercase
   * scale is 2131296719, a gap of 440.
   */
  public static final int Scale = 2131296279;
  
  public static final int Sl = 2131296280;
  
  /**
   * TOP is 2131296281 and the lowercase top is 2131296821, a gap of 540.
   */
  public static final int TOP = 2131296281;
  
  public static final int TOP_END = 2131296282;
  
  public static final int TOP_START = 2131296283;
  
  /**
   * TRIANGLE is 2131296284 and the lowercase triangle is 2131296831, a gap of 547.
   */
  public static final int TRIANGLE = 2131296284;
  
  /**
   * Last of the names that start with a capital: offset 2131296285 − 2131296256 = 29, so those
   * names fill offsets 0 to 29, thirty fields. It follows TRIANGLE because 'R' (82) is below 'r'
   * (114).
   */
  public static final int Translate = 2131296285;
  
  /**
   * First name starting with a lowercase letter, at offset 30, since every capital has a lower
   * character code than every lowercase letter.
   */
  public static final int accelerate = 2131296286;
  
  public static final int accessibility_action_clickable_span = 2131296287;
  
  /**
   * Follows accessibility_action_clickable_span because the names first differ at 'a' against 'c'
   * after the shared prefix.
   */
  public static final int accessibility_custom_action_0 = 2131296288;
  
  public static final int accessibility_custom_action_1 = 2131296289;
  
  /**
   * Numeric suffixes sort as text, not as numbers. The sequence runs _0 = 2131296288, _1 =
   * 2131296289, _10 = 2131296290 through _19 = 2131296299, and only then _2 = 2131296300. A value
   * therefore can't be found by adding the suffix to the value of _0.
   */
  public static final int accessibility_custom_action_10 = 2131296290;
  
  public static final int accessibility_custom_action_11 = 2131296291;
  
  public static final int accessibility_custom_action_12 = 2131296292;
  
  public static final int accessibility_custom_action_13 = 2131296293;
  
  public static final int accessibility_custom_action_14 = 2131296294;
  
  public static final int accessibility_custom_action_15 = 2131296295;
  
  public static final int accessibility_custom_action_16 = 2131296296;
  
  public static final int accessibility_custom_action_17 = 2131296297;
  
  public static final int accessibility_custom_action_18 = 2131296298;
  
  public static final int accessibility_custom_action_19 = 2131296299;
  
  /**
   * Twelve above _0 (2131296300 − 2131296288), not two, because the ten names _10 to _19 sort
   * between _1 and _2.
   */
  public static final int accessibility_custom_action_2 = 2131296300;
  
  public static final int accessibility_custom_action_20 = 2131296301;
  
  public static final int accessibility_custom_action_21 = 2131296302;
  
  public static final int accessibility_custom_action_22 = 2131296303;
  
  public static final int accessibility_custom_action_23 = 2131296304;
  
  public static final int accessibility_custom_action_24 = 2131296305;
  
  public static final int accessibility_custom_action_25 = 2131296306;
  
  public static final int accessibility_custom_action_26 = 2131296307;
  
  public static final int accessibility_custom_action_27 = 2131296308;
  
  public static final int accessibility_custom_action_28 = 2131296309;
  
  public static final int accessibility_custom_action_29 = 2131296310;
  
  public static final int accessibility_custom_action_3 = 2131296311;
  
  /**
   * Comes immediately after _3 (2131296311) because "3" is a prefix of "30", and _31 follows at
   * 2131296313 before _4 at 2131296314.
   */
  public static final int accessibility_custom_action_30 = 2131296312;
  
  public static final int accessibility_custom_action_31 = 2131296313;
  
  public static final int accessibility_custom_action_4 = 2131296314;
  
  public static final int accessibility_custom_action_5 = 2131296315;
  
  public static final int accessibility_custom_action_6 = 2131296316;
  
  public static final int accessibility_custom_action_7 = 2131296317;
  
  public static final int accessibility_custom_action_8 = 2131296318;
  
  /**
   * Closes the block of 32 custom action fields, which covers 2131296288 to 2131296319 with no
   * gaps. Adding the suffix 9 to the value of _0 gives 2131296297, which is the value of _17, not
   * of this field.
   */
  public static final int accessibility_custom_action_9 = 2131296319;
  
  /**
   * Precedes action_bar because '0' (48) is below '_' (95).
   */
  public static final int action0 = 2131296320;
  
  public static final int action_bar = 2131296321;
  
  public static final int action_bar_activity_content = 2131296322;
  
  public static final int action_bar_container = 2131296323;
  
  public static final int action_bar_root = 2131296324;
  
  public static final int action_bar_spinner = 2131296325;
  
  public static final int action_bar_subtitle = 2131296326;
  
  public static final int action_bar_title = 2131296327;
  
  public static final int action_container = 2131296328;
  
  public static final int action_context_bar = 2131296329;
  
  public static final int action_divider = 2131296330;
  
  public static final int action_image = 2131296331;
  
  public static final int action_menu_divider = 2131296332;
  
  public static final int action_menu_presenter = 2131296333;
  
  public static final int action_mode_bar = 2131296334;
  
  public static final int action_mode_bar_stub = 2131296335;
  
  public static final int action_mode_close_button = 2131296336;
  
  public static final int action_text = 2131296337;
  
  /**
   * Comes after every name starting with "action_", because '_' (95) is below 'b' (98). The plain
   * actions follows it because 'b' is below 's'.
   */
  public static final int actionbarLayoutId = 2131296338;
  
  public static final int actions = 2131296339;
  
  public static final int activity_chooser_view_content = 2131296340;
  
  public static final int add = 2131296341;
  
  public static final int alertTitle = 2131296342;
  
  public static final int aligned = 2131296343;
  
  /**
   * These are plain ints, not an enum, so a parameter that takes one of them accepts any int.
   * Nothing in this class rejects a value outside 2131296256 to 2131296946.
   */
  public static final int all = 2131296344;
  
  public static final int always = 2131296345;
  
  public static final int animateToEnd = 2131296346;
  
  public static final int animateToStart = 2131296347;
  
  public static final int asConfigured = 2131296348;
  
  public static final int async = 2131296349;
  
  public static final int auto = 2131296350;
  
  public static final int autoComplete = 2131296351;
  
  public static final int autoCompleteToEnd = 2131296352;
  
  public static final int autoCompleteToStart = 2131296353;
  
  /**
   * Offset 98, so 98 fields precede it in the listing.
   */
  public static final int background = 2131296354;
  
  public static final int banner = 2131296355;
  
  public static final int banner_content = 2131296356;
  
  public static final int barrier = 2131296357;
  
  public static final int baseline = 2131296358;
  
  public static final int beginOnFirstDraw = 2131296359;
  
  public static final int beginning = 2131296360;
  
  public static final int bg_view = 2131296361;
  
  public static final int blocking = 2131296362;
  
  public static final int both_month_week_view = 2131296363;
  
  public static final int bottom = 2131296364;
  
  public static final int bounce = 2131296365;
  
  public static final int btn_countdown = 2131296366;
  
  public static final int btn_one = 2131296367;
  
  public static final int btn_parent_view = 2131296368;
  
  public static final int btn_two = 2131296369;
  
  public static final int buttonPanel = 2131296370;
  
  public static final int cache_measures = 2131296371;
  
  public static final int calendar_layout = 2131296372;
  
  public static final int calendar_view = 2131296373;
  
  public static final int cancel_action = 2131296374;
  
  public static final int cancel_button = 2131296375;
  
  public static final int card_view = 2131296376;
  
  public static final int center = 2131296377;
  
  public static final int center_horizontal = 2131296378;
  
  public static final int center_vertical = 2131296379;
  
  public static final int chain = 2131296380;
  
  public static final int chains = 2131296381;
  
  /**
   * Every value is a distinct constant expression, so any group of these fields can serve as case
   * labels in one switch without a duplicate-label error. A value from outside this table matches
   * none of them.
   */
  public static final int checkbox = 2131296382;
  
  public static final int checked = 2131296383;
  
  public static final int chip = 2131296384;
  
  public static final int chip_group = 2131296385;
  
  public static final int chronometer = 2131296386;
  
  public static final int ck_privacy = 2131296387;
  
  public static final int cl_all = 2131296388;
  
  public static final int cl_callback = 2131296389;
  
  public static final int cl_status = 2131296390;
  
  public static final int cl_title = 2131296391;
  
  public static final int clear_text = 2131296392;
  
  public static final int clip_horizontal = 2131296393;
  
  public static final int clip_vertical = 2131296394;
  
  public static final int collapseActionView = 2131296395;
  
  public static final int confirm_button = 2131296396;
  
  public static final int container = 2131296397;
  
  public static final int content = 2131296398;
  
  public static final int contentPanel = 2131296399;
  
  public static final int content_view = 2131296400;
  
  public static final int coordinator = 2131296401;
  
  public static final int cos = 2131296402;
  
  public static final int countdown_container = 2131296403;
  
  /**
   * Offset 148. customPanel follows it, and custom_imageview_progress_bar comes after that,
   * because the uppercase 'P' (80) is below '_' (95).
   */
  public static final int custom = 2131296404;
  
  public static final int customPanel = 2131296405;
  
  public static final int custom_imageview_progress_bar = 2131296406;
  
  public static final int custom_imageview_progress_title = 2131296407;
  
  public static final int cut = 2131296408;
  
  public static final int date_picker_actions = 2131296409;
  
  public static final int decelerate = 2131296410;
  
  public static final int decelerateAndComplete = 2131296411;
  
  public static final int decor_content_parent = 2131296412;
  
  public static final int default_activity_button = 2131296413;
  
  public static final int default_icon = 2131296414;
  
  public static final int default_mode = 2131296415;
  
  public static final int deltaRelative = 2131296416;
  
  public static final int dependency_ordering = 2131296417;
  
  public static final int design_bottom_sheet = 2131296418;
  
  public static final int design_menu_item_action_area = 2131296419;
  
  public static final int design_menu_item_action_area_stub = 2131296420;
  
  public static final int design_menu_item_text = 2131296421;
  
  public static final int design_navigation_view = 2131296422;
  
  public static final int details_label = 2131296423;
  
  public static final int device_child_recycler_view = 2131296424;
  
  /**
   * dialog_btn_left and dialog_btn_right come before dialog_button because, after the shared
   * "dialog_b", 't' is below 'u'.
   */
  public static final int dialog_btn_left = 2131296425;
  
  public static final int dialog_btn_right = 2131296426;
  
  public static final int dialog_button = 2131296427;
  
  public static final int dialog_content = 2131296428;
  
  public static final int dialog_ll_1 = 2131296429;
  
  public static final int dialog_negative = 2131296430;
  
  public static final int dialog_no_chose_tv_negative = 2131296431;
  
  public static final int dialog_no_chose_tv_positive = 2131296432;
  
  public static final int dialog_positive = 2131296433;
  
  public static final int dialog_positive_second = 2131296434;
  
  public static final int dialog_title = 2131296435;
  
  public static final int dimensions = 2131296436;
  
  public static final int direct = 2131296437;
  
  /**
   * The four disable names run disableHome, disablePostScroll, disableScroll and then disabled.
   * Capitals 'H', 'P' and 'S' all sort below lowercase 'd'.
   */
  public static final int disableHome = 2131296438;
  
  public static final int disablePostScroll = 2131296439;
  
  public static final int disableScroll = 2131296440;
  
  public static final int disabled = 2131296441;
  
  public static final int divider = 2131296442;
  
  public static final int dragDown = 2131296443;
  
  public static final int dragEnd = 2131296444;
  
  public static final int dragLeft = 2131296445;
  
  public static final int dragRight = 2131296446;
  
  public static final int dragStart = 2131296447;
  
  public static final int dragUp = 2131296448;
  
  public static final int dropdown_menu = 2131296449;
  
  public static final int dynamic_section_container = 2131296450;
  
  public static final int e_signature_container_frame = 2131296451;
  
  public static final int easeIn = 2131296452;
  
  public static final int easeInOut = 2131296453;
  
  public static final int easeOut = 2131296454;
  
  public static final int edit_query = 2131296455;
  
  public static final int enable_service_text = 2131296456;
  
  public static final int end = 2131296457;
  
  public static final int end_padder = 2131296458;
  
  public static final int enterAlways = 2131296459;
  
  public static final int enterAlwaysCollapsed = 2131296460;
  
  /**
   * Offset 205. The "et_" names are 2131296461 to 2131296465.
   */
  public static final int et_account = 2131296461;
  
  public static final int et_code = 2131296462;
  
  public static final int et_password = 2131296463;
  
  public static final int et_phone = 2131296464;
  
  public static final int et_search = 2131296465;
  
  public static final int exitUntilCollapsed = 2131296466;
  
  /**
   * expand, then expand_activities_button, then expanded_menu, because '_' (95) is below 'e'
   * (101).
   */
  public static final int expand = 2131296467;
  
  public static final int expand_activities_button = 2131296468;
  
  public static final int expanded_menu = 2131296469;
  
  public static final int fade = 2131296470;
  
  public static final int fill = 2131296471;
  
  public static final int fill_horizontal = 2131296472;
  
  public static final int fill_vertical = 2131296473;
  
  /**
   * filled comes before filter_all because they first differ at 'e' against 't' after "fil".
   */
  public static final int filled = 2131296474;
  
  public static final int filter_all = 2131296475;
  
  public static final int filter_chip = 2131296476;
  
  public static final int filter_img_btn = 2131296477;
  
  public static final int filter_offline = 2131296478;
  
  public static final int filter_online = 2131296479;
  
  public static final int first_day_of_month = 2131296480;
  
  public static final int fitToContents = 2131296481;
  
  public static final int fixed = 2131296482;
  
  public static final int fl_report = 2131296483;
  
  public static final int flip = 2131296484;
  
  public static final int focused_icon = 2131296485;
  
  public static final int forever = 2131296486;
  
  public static final int frame = 2131296487;
  
  public static final int frameContent = 2131296488;
  
  public static final int ghost_view = 2131296489;
  
  public static final int glide_custom_view_target_tag = 2131296490;
  
  public static final int gone = 2131296491;
  
  public static final int graph = 2131296492;
  
  public static final int graph_wrap = 2131296493;
  
  public static final int group_divider = 2131296494;
  
  /**
   * grouping falls between group_divider and groups because '_' is below 'i', which is below 's'.
   */
  public static final int grouping = 2131296495;
  
  public static final int groups = 2131296496;
  
  public static final int hideable = 2131296497;
  
  public static final int high_light_view = 2131296498;
  
  public static final int home = 2131296499;
  
  public static final int homeAsUp = 2131296500;
  
  public static final int home_recycler_view = 2131296501;
  
  public static final int home_view_pager = 2131296502;
  
  public static final int honorRequest = 2131296503;
  
  /**
   * Offset 248. If a name were inserted in sorted order while the values stayed consecutive, every
   * later value would move up by one. Code compiled against the old numbers, which holds them
   * inline, would then refer to the neighbouring names until recompiled.
   */
  public static final int icon = 2131296504;
  
  public static final int icon_group = 2131296505;
  
  public static final int ifRoom = 2131296506;
  
  public static final int ignore = 2131296507;
  
  public static final int ignoreRequest = 2131296508;
  
  public static final int image = 2131296509;
  
  public static final int image_close = 2131296510;
  
  public static final int image_only = 2131296511;
  
  public static final int image_small = 2131296512;
  
  /**
   * imgRichpushBtnBack and imgView come before img_back because 'R' (82) and 'V' (86) are below
   * '_' (95).
   */
  public static final int imgRichpushBtnBack = 2131296513;
  
  public static final int imgView = 2131296514;
  
  public static final int img_back = 2131296515;
  
  public static final int img_biweek = 2131296516;
  
  public static final int img_bottom_close = 2131296517;
  
  public static final int img_delete = 2131296518;
  
  public static final int img_delete_e_signature = 2131296519;
  
  public static final int img_delete_hetong = 2131296520;
  
  public static final int img_delete_nianjian = 2131296521;
  
  public static final int img_device = 2131296522;
  
  public static final int img_filter_all = 2131296523;
  
  public static final int img_filter_done = 2131296524;
  
  public static final int img_filter_plan = 2131296525;
  
  public static final int img_focus = 2131296526;
  
  public static final int img_logo = 2131296527;
  
  public static final int img_project = 2131296528;
  
  public static final int img_select = 2131296529;
  
  public static final int img_top_close = 2131296530;
  
  public static final int immersion_fits_layout_overlap = 2131296531;
  
  public static final int immersion_navigation_bar_view = 2131296532;
  
  public static final int immersion_status_bar_view = 2131296533;
  
  public static final int include_shang_hai_login_checkbox = 2131296534;
  
  public static final int include_shang_hai_tv_protocol = 2131296535;
  
  public static final int info = 2131296536;
  
  public static final int invisible = 2131296537;
  
  public static final int invoice_container_frame = 2131296538;
  
  public static final int italic = 2131296539;
  
  public static final int item_touch_helper_previous_elevation = 2131296540;
  
  /**
   * Offset 285. It sorts before iv_back because the digit '4' (52) is below every letter.
   */
  public static final int iv_400 = 2131296541;
  
  public static final int iv_back = 2131296542;
  
  public static final int iv_del = 2131296543;
  
  public static final int iv_faq = 2131296544;
  
  public static final int iv_go_version = 2131296545;
  
  public static final int iv_hind = 2131296546;
  
  public static final int iv_icon = 2131296547;
  
  public static final int iv_msg = 2131296548;
  
  public static final int iv_persion = 2131296549;
  
  public static final int iv_privacy = 2131296550;
  
  public static final int iv_red_bg = 2131296551;
  
  public static final int iv_search = 2131296552;
  
  public static final int iv_sousou = 2131296553;
  
  public static final int iv_status = 2131296554;
  
  public static final int iv_tab_icon = 2131296555;
  
  public static final int iv_vip_icon = 2131296556;
  
  public static final int jumpToEnd = 2131296557;
  
  public static final int jumpToStart = 2131296558;
  
  public static final int label = 2131296559;
  
  public static final int labeled = 2131296560;
  
  public static final int largeLabel = 2131296561;
  
  public static final int last_select_day = 2131296562;
  
  public static final int last_select_day_ignore_current = 2131296563;
  
  public static final int layout = 2131296564;
  
  public static final int left = 2131296565;
  
  public static final int line = 2131296566;
  
  /**
   * line1 at offset 311 follows line, whose name is its prefix. linear comes two later, because
   * the digits '1' and '3' are below 'a'.
   */
  public static final int line1 = 2131296567;
  
  public static final int line3 = 2131296568;
  
  public static final int linear = 2131296569;
  
  /**
   * listMode, listView_project and list_item are in that order, because uppercase 'M' and 'V' are
   * below '_'.
   */
  public static final int listMode = 2131296570;
  
  public static final int listView_project = 2131296571;
  
  public static final int list_item = 2131296572;
  
  public static final int ll_account = 2131296573;
  
  public static final int ll_biweek = 2131296574;
  
  public static final int ll_bottom = 2131296575;
  
  public static final int ll_content = 2131296576;
  
  public static final int ll_device = 2131296577;
  
  public static final int ll_downing = 2131296578;
  
  public static final int ll_e_signature = 2131296579;
  
  public static final int ll_empty = 2131296580;
  
  public static final int ll_equip_status = 2131296581;
  
  public static final int ll_filter_all = 2131296582;
  
  public static final int ll_filter_div = 2131296583;
  
  public static final int ll_filter_done = 2131296584;
  
  public static final int ll_filter_plan = 2131296585;
  
  public static final int ll_hetong = 2131296586;
  
  public static final int ll_invoice = 2131296587;
  
  public static final int ll_nianjian = 2131296588;
  
  public static final int ll_non_update = 2131296589;
  
  public static final int ll_phone = 2131296590;
  
  public static final int ll_privacy = 2131296591;
  
  public static final int ll_project = 2131296592;
  
  public static final int ll_select = 2131296593;
  
  public static final int ll_tap = 2131296594;
  
  public static final int ll_tip = 2131296595;
  
  public static final int ll_title = 2131296596;
  
  public static final int ll_vip_con = 2131296597;
  
  public static final int ll_week = 2131296598;
  
  public static final int lv_project = 2131296599;
  
  public static final int lv_user_list = 2131296600;
  
  /**
   * Middle field of the listing: offset 345, with 345 fields before it and 345 after, which makes
   * 691 in total.
   */
  public static final int margeview = 2131296601;
  
  public static final int masked = 2131296602;
  
  public static final int media_actions = 2131296603;
  
  public static final int menu = 2131296604;
  
  public static final int message = 2131296605;
  
  public static final int middle = 2131296606;
  
  public static final int mini = 2131296607;
  
  public static final int mode_all = 2131296608;
  
  public static final int mode_fix = 2131296609;
  
  public static final int mode_only_current = 2131296610;
  
  /**
   * mon precedes month_grid by the prefix rule. motion_base comes after month_title because they
   * differ at 'n' against 't'.
   */
  public static final int mon = 2131296611;
  
  public static final int month_grid = 2131296612;
  
  public static final int month_navigation_bar = 2131296613;
  
  public static final int month_navigation_fragment_toggle = 2131296614;
  
  public static final int month_navigation_next = 2131296615;
  
  public static final int month_navigation_previous = 2131296616;
  
  public static final int month_title = 2131296617;
  
  public static final int motion_base = 2131296618;
  
  public static final int mtrl_calendar_day_selector_frame = 2131296619;
  
  public static final int mtrl_calendar_days_of_week = 2131296620;
  
  public static final int mtrl_calendar_frame = 2131296621;
  
  public static final int mtrl_calendar_selection_frame = 2131296622;
  
  public static final int mtrl_calendar_text_input_frame = 2131296623;
  
  public static final int mtrl_calendar_viewpager = 2131296624;
  
  public static final int mtrl_calendar_year_selector_frame = 2131296625;
  
  public static final int mtrl_card_checked_layer_id = 2131296626;
  
  public static final int mtrl_child_content_container = 2131296627;
  
  public static final int mtrl_internal_children_alpha_tag = 2131296628;
  
  public static final int mtrl_picker_fullscreen = 2131296629;
  
  public static final int mtrl_picker_header = 2131296630;
  
  public static final int mtrl_picker_header_selection_text = 2131296631;
  
  public static final int mtrl_picker_header_title_and_selection = 2131296632;
  
  public static final int mtrl_picker_header_toggle = 2131296633;
  
  public static final int mtrl_picker_text_input_date = 2131296634;
  
  public static final int mtrl_picker_text_input_range_end = 2131296635;
  
  public static final int mtrl_picker_text_input_range_start = 2131296636;
  
  public static final int mtrl_picker_title_text = 2131296637;
  
  public static final int multi_mode = 2131296638;
  
  public static final int multiply = 2131296639;
  
  public static final int name = 2131296640;
  
  public static final int navigation_header_container = 2131296641;
  
  public static final int never = 2131296642;
  
  /**
   * noScroll comes before noauth_icon because uppercase 'S' (83) is below 'a' (97), although a
   * case-insensitive sort would reverse them.
   */
  public static final int noScroll = 2131296643;
  
  public static final int noauth_icon = 2131296644;
  
  /**
   * NONE is 2131296269 and this is 2131296645, a gap of 376. NORMAL and normal differ by the same
   * 376 because each pair is adjacent in its own block.
   */
  public static final int none = 2131296645;
  
  public static final int normal = 2131296646;
  
  public static final int notification_background = 2131296647;
  
  public static final int notification_main_column = 2131296648;
  
  public static final int notification_main_column_container = 2131296649;
  
  public static final int number = 2131296650;
  
  public static final int numberPassword = 2131296651;
  
  public static final int off = 2131296652;
  
  public static final int on = 2131296653;
  
  public static final int only_month_view = 2131296654;
  
  public static final int only_week_view = 2131296655;
  
  public static final int outline = 2131296656;
  
  public static final int packed = 2131296657;
  
  public static final int parallax = 2131296658;
  
  /**
   * The order is parent, parentPanel, parentRelative, parent_matrix: the prefix first, then the
   * uppercase continuations, then the underscore.
   */
  public static final int parent = 2131296659;
  
  public static final int parentPanel = 2131296660;
  
  public static final int parentRelative = 2131296661;
  
  public static final int parent_matrix = 2131296662;
  
  public static final int password_toggle = 2131296663;
  
  public static final int path = 2131296664;
  
  public static final int pathRelative = 2131296665;
  
  public static final int pb_all = 2131296666;
  
  public static final int pb_elevator = 2131296667;
  
  public static final int pb_escalator = 2131296668;
  
  public static final int pcb_status = 2131296669;
  
  public static final int pdfview = 2131296670;
  
  public static final int peekHeight = 2131296671;
  
  public static final int percent = 2131296672;
  
  public static final int phone_iv_del = 2131296673;
  
  public static final int pin = 2131296674;
  
  public static final int popLayoutId = 2131296675;
  
  public static final int position = 2131296676;
  
  public static final int postLayout = 2131296677;
  
  /**
   * All "progress_" names come before progressbar_download because '_' (95) is below 'b' (98).
   */
  public static final int progress_bar = 2131296678;
  
  public static final int progress_circular = 2131296679;
  
  public static final int progress_horizontal = 2131296680;
  
  public static final int progress_on = 2131296681;
  
  public static final int progress_unregistered = 2131296682;
  
  public static final int progressbar_download = 2131296683;
  
  public static final int pushPrograssBar = 2131296684;
  
  public static final int radio = 2131296685;
  
  public static final int range_mode = 2131296686;
  
  public static final int ratio = 2131296687;
  
  public static final int rectangles = 2131296688;
  
  public static final int recycler_view = 2131296689;
  
  public static final int red_point = 2131296690;
  
  public static final int refreshLayout = 2131296691;
  
  public static final int remember_pwd = 2131296692;
  
  public static final int reverseSawtooth = 2131296693;
  
  public static final int right = 2131296694;
  
  public static final int right_icon = 2131296695;
  
  public static final int right_side = 2131296696;
  
  /**
   * rlRichpushTitleBar comes before rl_account_setting because 'R' (82) is below '_' (95).
   */
  public static final int rlRichpushTitleBar = 2131296697;
  
  public static final int rl_account_setting = 2131296698;
  
  public static final int rl_customer_service = 2131296699;
  
  public static final int rl_feedback = 2131296700;
  
  public static final int rl_jpush_setting = 2131296701;
  
  public static final int rl_jpush_switch = 2131296702;
  
  public static final int rl_login_out = 2131296703;
  
  public static final int rl_privacy = 2131296704;
  
  public static final int rl_project_name = 2131296705;
  
  public static final int rl_search = 2131296706;
  
  public static final int rl_title_statistic = 2131296707;
  
  public static final int rl_undefine = 2131296708;
  
  public static final int rl_unregistered = 2131296709;
  
  public static final int rl_version = 2131296710;
  
  public static final int root = 2131296711;
  
  public static final int rounded = 2131296712;
  
  public static final int rtv_msg_tip = 2131296713;
  
  public static final int sat = 2131296714;
  
  public static final int save_image_matrix = 2131296715;
  
  public static final int save_non_transition_alpha = 2131296716;
  
  public static final int save_scale_type = 2131296717;
  
  public static final int sawtooth = 2131296718;
  
  public static final int scale = 2131296719;
  
  public static final int screen = 2131296720;
  
  public static final int scroll = 2131296721;
  
  public static final int scrollIndicatorDown = 2131296722;
  
  public static final int scrollIndicatorUp = 2131296723;
  
  public static final int scrollView = 2131296724;
  
  /**
   * scrollable comes after scrollView because uppercase 'V' (86) is below lowercase 'a' (97).
   */
  public static final int scrollable = 2131296725;
  
  public static final int search_badge = 2131296726;
  
  public static final int search_bar = 2131296727;
  
  public static final int search_button = 2131296728;
  
  public static final int search_close_btn = 2131296729;
  
  public static final int search_edit_frame = 2131296730;
  
  public static final int search_go_btn = 2131296731;
  
  public static final int search_mag_icon = 2131296732;
  
  public static final int search_plate = 2131296733;
  
  public static final int search_recycler_view = 2131296734;
  
  public static final int search_src_text = 2131296735;
  
  public static final int search_voice_btn = 2131296736;
  
  /**
   * selectLayout, then select_dialog_listview, then selected, because 'L' is below '_', which is
   * below 'e'.
   */
  public static final int selectLayout = 2131296737;
  
  public static final int select_dialog_listview = 2131296738;
  
  public static final int selected = 2131296739;
  
  public static final int service_recycler_view = 2131296740;
  
  public static final int shortcut = 2131296741;
  
  public static final int showCustom = 2131296742;
  
  public static final int showHome = 2131296743;
  
  public static final int showTitle = 2131296744;
  
  public static final int shrink = 2131296745;
  
  public static final int sin = 2131296746;
  
  public static final int single_mode = 2131296747;
  
  public static final int skipCollapsed = 2131296748;
  
  public static final int slide = 2131296749;
  
  public static final int smallLabel = 2131296750;
  
  public static final int smartRefreshLayout = 2131296751;
  
  public static final int snackbar_action = 2131296752;
  
  public static final int snackbar_text = 2131296753;
  
  /**
   * snap follows the snackbar names because "snac" sorts below "snap".
   */
  public static final int snap = 2131296754;
  
  public static final int snapMargins = 2131296755;
  
  public static final int spacer = 2131296756;
  
  public static final int spline = 2131296757;
  
  public static final int split_action_bar = 2131296758;
  
  public static final int spread = 2131296759;
  
  public static final int spread_inside = 2131296760;
  
  public static final int square = 2131296761;
  
  public static final int src_atop = 2131296762;
  
  public static final int src_in = 2131296763;
  
  public static final int src_over = 2131296764;
  
  public static final int srl_classics_arrow = 2131296765;
  
  public static final int srl_classics_center = 2131296766;
  
  public static final int srl_classics_progress = 2131296767;
  
  public static final int srl_classics_title = 2131296768;
  
  public static final int srl_classics_update = 2131296769;
  
  public static final int standard = 2131296770;
  
  public static final int start = 2131296771;
  
  public static final int startHorizontal = 2131296772;
  
  public static final int startVertical = 2131296773;
  
  public static final int staticLayout = 2131296774;
  
  public static final int staticPostLayout = 2131296775;
  
  public static final int status_bar_latest_event_content = 2131296776;
  
  public static final int stop = 2131296777;
  
  public static final int stretch = 2131296778;
  
  public static final int submenuarrow = 2131296779;
  
  public static final int submit_area = 2131296780;
  
  public static final int sun = 2131296781;
  
  public static final int sw_jpush = 2131296782;
  
  /**
   * tab0, tab1, tabMode, tablayout: digits sort below capitals, and capitals sort below lowercase
   * letters.
   */
  public static final int tab0 = 2131296783;
  
  public static final int tab1 = 2131296784;
  
  public static final int tabMode = 2131296785;
  
  public static final int tablayout = 2131296786;
  
  public static final int tag_accessibility_actions = 2131296787;
  
  public static final int tag_accessibility_clickable_spans = 2131296788;
  
  public static final int tag_accessibility_heading = 2131296789;
  
  public static final int tag_accessibility_pane_title = 2131296790;
  
  public static final int tag_on_apply_window_listener = 2131296791;
  
  public static final int tag_on_receive_content_listener = 2131296792;
  
  public static final int tag_on_receive_content_mime_types = 2131296793;
  
  public static final int tag_screen_reader_focusable = 2131296794;
  
  public static final int tag_state_description = 2131296795;
  
  public static final int tag_transition_group = 2131296796;
  
  public static final int tag_unhandled_key_event_manager = 2131296797;
  
  public static final int tag_unhandled_key_listeners = 2131296798;
  
  public static final int tag_window_insets_animation_callback = 2131296799;
  
  /**
   * Offset 544, with 146 fields after it (690 − 544).
   */
  public static final int text = 2131296800;
  
  public static final int text2 = 2131296801;
  
  public static final int textEnd = 2131296802;
  
  public static final int textPassword = 2131296803;
  
  public static final int textSpacerNoButtons = 2131296804;
  
  public static final int textSpacerNoTitle = 2131296805;
  
  public static final int textStart = 2131296806;
  
  /**
   * Follows textStart because capitals sort below '_'. text_title then precedes textinput_counter
   * because '_' is below 'i'.
   */
  public static final int text_content = 2131296807;
  
  public static final int text_input_end_icon = 2131296808;
  
  public static final int text_input_start_icon = 2131296809;
  
  public static final int text_title = 2131296810;
  
  public static final int textinput_counter = 2131296811;
  
  public static final int textinput_error = 2131296812;
  
  public static final int textinput_helper_text = 2131296813;
  
  public static final int time = 2131296814;
  
  /**
   * title, titleDividerNoCustom, title_bar_right: the prefix first, then 'D' (68), then '_' (95).
   */
  public static final int title = 2131296815;
  
  public static final int titleDividerNoCustom = 2131296816;
  
  public static final int title_bar_right = 2131296817;
  
  public static final int title_template = 2131296818;
  
  public static final int title_zhanwei = 2131296819;
  
  public static final int toggle = 2131296820;
  
  public static final int top = 2131296821;
  
  public static final int topPanel = 2131296822;
  
  public static final int touch_outside = 2131296823;
  
  public static final int transitionToEnd = 2131296824;
  
  public static final int transitionToStart = 2131296825;
  
  public static final int transition_current_scene = 2131296826;
  
  public static final int transition_layout_save = 2131296827;
  
  public static final int transition_position = 2131296828;
  
  public static final int transition_scene_layoutid_cache = 2131296829;
  
  public static final int transition_transform = 2131296830;
  
  public static final int triangle = 2131296831;
  
  /**
   * Comes before every "tv_" name because 'R' (82) is below '_' (95).
   */
  public static final int tvRichpushTitle = 2131296832;
  
  public static final int tv_1 = 2131296833;
  
  public static final int tv_2 = 2131296834;
  
  public static final int tv_address = 2131296835;
  
  public static final int tv_agree = 2131296836;
  
  public static final int tv_all = 2131296837;
  
  public static final int tv_biweek = 2131296838;
  
  public static final int tv_branch_office = 2131296839;
  
  public static final int tv_callback_num = 2131296840;
  
  public static final int tv_cancel = 2131296841;
  
  public static final int tv_code = 2131296842;
  
  public static final int tv_content = 2131296843;
  
  public static final int tv_date = 2131296844;
  
  public static final int tv_date_month = 2131296845;
  
  public static final int tv_device = 2131296846;
  
  public static final int tv_device_num = 2131296847;
  
  public static final int tv_dian_ti = 2131296848;
  
  public static final int tv_divider = 2131296849;
  
  /**
   * Directly follows tv_divider, whose name is its prefix, and the two differ by one.
   */
  public static final int tv_divider1 = 2131296850;
  
  public static final int tv_do_not_agree = 2131296851;
  
  public static final int tv_down_tip = 2131296852;
  
  public static final int tv_e_signature = 2131296853;
  
  public static final int tv_e_signature_reminder = 2131296854;
  
  public static final int tv_esignature = 2131296855;
  
  public static final int tv_filter_all = 2131296856;
  
  public static final int tv_filter_done = 2131296857;
  
  public static final int tv_filter_plan = 2131296858;
  
  public static final int tv_forget_pwd_btn = 2131296859;
  
  public static final int tv_fu_ti = 2131296860;
  
  public static final int tv_hetong = 2131296861;
  
  public static final int tv_hetong_reminder = 2131296862;
  
  public static final int tv_house = 2131296863;
  
  public static final int tv_jpush_switch = 2131296864;
  
  public static final int tv_left = 2131296865;
  
  public static final int tv_login = 2131296866;
  
  public static final int tv_login_privacy = 2131296867;
  
  public static final int tv_login_type = 2131296868;
  
  public static final int tv_max_select = 2131296869;
  
  public static final int tv_msg = 2131296870;
  
  public static final int tv_name = 2131296871;
  
  public static final int tv_negative = 2131296872;
  
  public static final int tv_nianjian = 2131296873;
  
  public static final int tv_nianjian_reminder = 2131296874;
  
  public static final int tv_nickname = 2131296875;
  
  public static final int tv_no_data = 2131296876;
  
  public static final int tv_null = 2131296877;
  
  public static final int tv_num = 2131296878;
  
  public static final int tv_on_line = 2131296879;
  
  public static final int tv_open_socket = 2131296880;
  
  public static final int tv_open_socket_is = 2131296881;
  
  public static final int tv_phone = 2131296882;
  
  public static final int tv_phone_code = 2131296883;
  
  public static final int tv_phone_second = 2131296884;
  
  public static final int tv_positive = 2131296885;
  
  public static final int tv_positive2 = 2131296886;
  
  public static final int tv_privacy = 2131296887;
  
  public static final int tv_progress = 2131296888;
  
  public static final int tv_progress2 = 2131296889;
  
  public static final int tv_project = 2131296890;
  
  public static final int tv_project_address = 2131296891;
  
  public static final int tv_project_name = 2131296892;
  
  public static final int tv_reddot = 2131296893;
  
  public static final int tv_refresh = 2131296894;
  
  public static final int tv_registration_id = 2131296895;
  
  public static final int tv_resend = 2131296896;
  
  public static final int tv_right = 2131296897;
  
  public static final int tv_select = 2131296898;
  
  public static final int tv_select_project = 2131296899;
  
  public static final int tv_status = 2131296900;
  
  public static final int tv_sure = 2131296901;
  
  public static final int tv_tab_title = 2131296902;
  
  public static final int tv_tip_online = 2131296903;
  
  public static final int tv_tip_project_name = 2131296904;
  
  public static final int tv_tip_unregistered = 2131296905;
  
  public static final int tv_title = 2131296906;
  
  public static final int tv_tv = 2131296907;
  
  public static final int tv_unregistered = 2131296908;
  
  /**
   * The four names starting "tv_user" run tv_user_get_by_username, tv_user_info, tv_user_name,
   * tv_username, because '_' is below 'n'.
   */
  public static final int tv_user_get_by_username = 2131296909;
  
  public static final int tv_user_info = 2131296910;
  
  public static final int tv_user_name = 2131296911;
  
  public static final int tv_username = 2131296912;
  
  /**
   * tv_verfication precedes tv_version_info because, as spelled, 'f' is below 's' after "tv_ver".
   */
  public static final int tv_verfication = 2131296913;
  
  public static final int tv_version_info = 2131296914;
  
  public static final int tv_version_tip = 2131296915;
  
  public static final int tw_vip_text = 2131296916;
  
  public static final int unchecked = 2131296917;
  
  public static final int uniform = 2131296918;
  
  public static final int unlabeled = 2131296919;
  
  public static final int up = 2131296920;
  
  public static final int useLogo = 2131296921;
  
  public static final int verificationcodeview = 2131296922;
  
  public static final int vertical_center_guideline = 2131296923;
  
  public static final int view_bottom = 2131296924;
  
  public static final int view_divider = 2131296925;
  
  public static final int view_headers = 2131296926;
  
  public static final int view_line = 2131296927;
  
  public static final int view_offset_helper = 2131296928;
  
  public static final int view_progress = 2131296929;
  
  public static final int view_progressbar3_view1 = 2131296930;
  
  public static final int view_progressbar3_view2 = 2131296931;
  
  public static final int view_progressbar3_view3 = 2131296932;
  
  public static final int view_progressbar6_ll = 2131296933;
  
  public static final int view_status = 2131296934;
  
  public static final int view_title = 2131296935;
  
  public static final int view_tree_lifecycle_owner = 2131296936;
  
  public static final int viewpager = 2131296937;
  
  public static final int visible = 2131296938;
  
  public static final int vp_month = 2131296939;
  
  public static final int vp_week = 2131296940;
  
  /**
   * web_view (2131296941) and webview (2131296942) differ by one and by one character. Each is a
   * separate identifier, so one can't stand in for the other.
   */
  public static final int web_view = 2131296941;
  
  public static final int webview = 2131296942;
  
  public static final int withText = 2131296943;
  
  public static final int wrap = 2131296944;
  
  public static final int wrap_content = 2131296945;
  
  /**
   * Highest value, at offset 690. It leaves 2147483647 − 2131296946 = 16186701 before the int
   * maximum, so consecutive additions stay positive for that many more fields.
   */
  public static final int wvPopwin = 2131296946;
  
  /**
   * The only constructor, and it is private. Nothing outside the class can create an instance, and
   * nothing inside creates one, so the fields are reached only through the class name.
   */
  private R$id() {}
}
