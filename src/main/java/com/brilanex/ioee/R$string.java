/*
 * Maps each string resource name to the int ID that the Android resource system uses to look that
 * string up, so code passes these numbers to calls such as Context.getString rather than holding
 * the text itself. Every value has the form 0x7f0f followed by a 16-bit entry index, where 0x7f is
 * the app's own package byte and 0x0f is the type byte that all 276 fields here share. The entry
 * indices run from 0x0000 to 0x0113 without gaps, in the same order as the field names sorted by
 * character code. The class holds no state and no methods, only compile-time constants, so nothing
 * here depends on the order of calls.
 */
package com.brilanex.ioee;

/**
 * Final, with a private constructor, so it can be neither subclassed nor instantiated. Its fields
 * are static final ints set to literals, which makes them compile-time constants that javac copies
 * into each class referring to them. If a value here changes, any class compiled against the old
 * value keeps the old number until it is recompiled. It will then ask for the wrong entry, or for
 * one that does not exist, which makes the Resources lookup throw NotFoundException.
 */
public final class R$string {
    /**
     * Entry index 0. An underscore is character 0x5F and lowercase letters start at 0x61, so this
     * name sorts ahead of every abc_ name, and this keeps the ascending IDs in step with name
     * order.
     */
    public static final int _400_888_0110 = 0x7f0f0000;
    /**
     * The abc_ block takes indices 0x0001 through 0x001b, 27 consecutive entries. Each one is a
     * separate string that is looked up on its own; none is derived from another.
     */
    public static final int abc_action_bar_home_description = 0x7f0f0001;
    public static final int abc_action_bar_up_description = 0x7f0f0002;
    public static final int abc_action_menu_overflow_description = 0x7f0f0003;
    public static final int abc_action_mode_done = 0x7f0f0004;
    public static final int abc_activity_chooser_view_see_all = 0x7f0f0005;
    public static final int abc_activitychooserview_choose_application = 0x7f0f0006;
    public static final int abc_capital_off = 0x7f0f0007;
    public static final int abc_capital_on = 0x7f0f0008;
    public static final int abc_menu_alt_shortcut_label = 0x7f0f0009;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f0f000a;
    public static final int abc_menu_delete_shortcut_label = 0x7f0f000b;
    public static final int abc_menu_enter_shortcut_label = 0x7f0f000c;
    public static final int abc_menu_function_shortcut_label = 0x7f0f000d;
    public static final int abc_menu_meta_shortcut_label = 0x7f0f000e;
    public static final int abc_menu_shift_shortcut_label = 0x7f0f000f;
    public static final int abc_menu_space_shortcut_label = 0x7f0f0010;
    public static final int abc_menu_sym_shortcut_label = 0x7f0f0011;
    public static final int abc_prepend_shortcut_label = 0x7f0f0012;
    public static final int abc_search_hint = 0x7f0f0013;
    public static final int abc_searchview_description_clear = 0x7f0f0014;
    public static final int abc_searchview_description_query = 0x7f0f0015;
    public static final int abc_searchview_description_search = 0x7f0f0016;
    public static final int abc_searchview_description_submit = 0x7f0f0017;
    public static final int abc_searchview_description_voice = 0x7f0f0018;
    public static final int abc_shareactionprovider_share_with = 0x7f0f0019;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0f001a;
    public static final int abc_toolbar_collapse_description = 0x7f0f001b;
    /**
     * The four account_ names come right after abc_toolbar_collapse_description at 0x001c to
     * 0x001f, because "acc" sorts before "agc".
     */
    public static final int account_info = 0x7f0f001c;
    public static final int account_number = 0x7f0f001d;
    public static final int account_phone = 0x7f0f001e;
    public static final int account_setting = 0x7f0f001f;
    /**
     * The 37 agc_ entries fill 0x0020 to 0x0044. Their long hexadecimal suffixes are only part of
     * each identifier and carry no meaning the code reads. A reference has to spell the whole name
     * exactly, since any change to one character points at a different field or at none. Uppercase
     * hex digits sort before lowercase letters, so agc_F56D… at 0x0044 still comes before every
     * agc_plugin_ name.
     */
    public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 0x7f0f0020;
    public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 0x7f0f0021;
    public static final int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 0x7f0f0022;
    public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 0x7f0f0023;
    public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 0x7f0f0024;
    public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 0x7f0f0025;
    public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 0x7f0f0026;
    public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 0x7f0f0027;
    public static final int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 0x7f0f0028;
    public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 0x7f0f0029;
    public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 0x7f0f002a;
    public static final int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 0x7f0f002b;
    public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 0x7f0f002c;
    public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 0x7f0f002d;
    public static final int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 0x7f0f002e;
    public static final int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 0x7f0f002f;
    public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 0x7f0f0030;
    public static final int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 0x7f0f0031;
    public static final int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 0x7f0f0032;
    public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 0x7f0f0033;
    public static final int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 0x7f0f0034;
    public static final int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 0x7f0f0035;
    public static final int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 0x7f0f0036;
    public static final int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 0x7f0f0037;
    public static final int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 0x7f0f0038;
    public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 0x7f0f0039;
    public static final int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 0x7f0f003a;
    public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 0x7f0f003b;
    public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 0x7f0f003c;
    public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 0x7f0f003d;
    public static final int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 0x7f0f003e;
    public static final int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 0x7f0f003f;
    public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 0x7f0f0040;
    public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 0x7f0f0041;
    public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 0x7f0f0042;
    public static final int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 0x7f0f0043;
    public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 0x7f0f0044;
    /**
     * The 35 agc_plugin_ entries fill 0x0045 to 0x0067. Their suffixes mostly repeat those of the
     * agc_ block, but the two sets are not the same. agc_plugin_ has 20C39C… and DA2F07…, which
     * agc_ lacks, and agc_ has D96112… and F56D9E…, which agc_plugin_ lacks. Code that builds one
     * name from the other by swapping the prefix can therefore point at a field that does not
     * exist.
     */
    public static final int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 0x7f0f0045;
    public static final int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 0x7f0f0046;
    public static final int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 0x7f0f0047;
    public static final int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 0x7f0f0048;
    public static final int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 0x7f0f0049;
    public static final int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 0x7f0f004a;
    public static final int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 0x7f0f004b;
    public static final int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 0x7f0f004c;
    public static final int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 0x7f0f004d;
    public static final int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 0x7f0f004e;
    public static final int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 0x7f0f004f;
    public static final int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 0x7f0f0050;
    public static final int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 0x7f0f0051;
    public static final int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 0x7f0f0052;
    public static final int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 0x7f0f0053;
    public static final int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 0x7f0f0054;
    public static final int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 0x7f0f0055;
    public static final int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 0x7f0f0056;
    public static final int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 0x7f0f0057;
    public static final int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 0x7f0f0058;
    public static final int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 0x7f0f0059;
    public static final int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 0x7f0f005a;
    public static final int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 0x7f0f005b;
    public static final int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 0x7f0f005c;
    public static final int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 0x7f0f005d;
    public static final int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 0x7f0f005e;
    public static final int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 0x7f0f005f;
    public static final int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 0x7f0f0060;
    public static final int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 0x7f0f0061;
    public static final int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 0x7f0f0062;
    public static final int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 0x7f0f0063;
    public static final int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 0x7f0f0064;
    public static final int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 0x7f0f0065;
    public static final int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 0x7f0f0066;
    public static final int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 0x7f0f0067;
    /**
     * The first name after the agc_plugin_ block gets index 0x0068, which is 104. That equals the
     * 1 underscore entry, 27 abc_, 4 account_, 37 agc_ and 35 agc_plugin_ entries before it: 1 +
     * 27 + 4 + 37 + 35 = 104.
     */
    public static final int agree = 0x7f0f0068;
    public static final int app_name = 0x7f0f0069;
    public static final int appbar_scrolling_view_behavior = 0x7f0f006a;
    public static final int bottom_sheet_behavior = 0x7f0f006b;
    public static final int btn_login = 0x7f0f006c;
    public static final int building_name = 0x7f0f006d;
    /**
     * callback, callback2 and callback3 are three separate entries, 0x006e, 0x006f and 0x0070. The
     * digit suffix names different strings rather than versions of one. The plain name sorts first
     * because a shorter prefix comes before any longer name that starts with it.
     */
    public static final int callback = 0x7f0f006e;
    public static final int callback2 = 0x7f0f006f;
    public static final int callback3 = 0x7f0f0070;
    public static final int callback_service = 0x7f0f0071;
    public static final int cancel = 0x7f0f0072;
    public static final int certification_error = 0x7f0f0073;
    public static final int character_counter_content_description = 0x7f0f0074;
    public static final int character_counter_overflowed_content_description = 0x7f0f0075;
    public static final int character_counter_pattern = 0x7f0f0076;
    public static final int chip_text = 0x7f0f0077;
    public static final int clear_text_end_icon_content_description = 0x7f0f0078;
    public static final int connected = 0x7f0f0079;
    public static final int customer_service = 0x7f0f007a;
    public static final int cv_app_name = 0x7f0f007b;
    public static final int default_filedownloader_notification_content = 0x7f0f007c;
    public static final int default_filedownloader_notification_title = 0x7f0f007d;
    public static final int device_n_a = 0x7f0f007e;
    public static final int deviced_address = 0x7f0f007f;
    public static final int disagree = 0x7f0f0080;
    public static final int donot_agree = 0x7f0f0081;
    public static final int elevator = 0x7f0f0082;
    public static final int equipment = 0x7f0f0083;
    public static final int equipments = 0x7f0f0084;
    public static final int error_device = 0x7f0f0085;
    public static final int error_icon_content_description = 0x7f0f0086;
    public static final int escalator = 0x7f0f0087;
    public static final int exposed_dropdown_menu_content_description = 0x7f0f0088;
    public static final int fab_transformation_scrim_behavior = 0x7f0f0089;
    public static final int fab_transformation_sheet_behavior = 0x7f0f008a;
    public static final int faq = 0x7f0f008b;
    public static final int feedback = 0x7f0f008c;
    public static final int fgh_mask_bottom = 0x7f0f008d;
    public static final int fgh_mask_top_pull = 0x7f0f008e;
    public static final int fgh_mask_top_release = 0x7f0f008f;
    public static final int fgh_text_game_over = 0x7f0f0090;
    public static final int fgh_text_loading = 0x7f0f0091;
    public static final int fgh_text_loading_failed = 0x7f0f0092;
    public static final int fgh_text_loading_finish = 0x7f0f0093;
    public static final int find_new_version = 0x7f0f0094;
    /**
     * The weekday names are spread across the table because IDs follow alphabetical order and not
     * calendar order. fri is 0x0095, mon 0x00b8, sat 0x00ec, sun 0x0108, thu 0x010a, tue 0x010b
     * and wed 0x0111. Code that walks the days cannot step through these values by adding a
     * constant offset.
     */
    public static final int fri = 0x7f0f0095;
    public static final int goto_setting = 0x7f0f0096;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f0f0097;
    public static final int hms_apk_not_installed_hints = 0x7f0f0098;
    public static final int hms_bindfaildlg_message = 0x7f0f0099;
    public static final int hms_bindfaildlg_title = 0x7f0f009a;
    public static final int hms_confirm = 0x7f0f009b;
    public static final int hms_is_spoof = 0x7f0f009c;
    public static final int hms_push_channel = 0x7f0f009d;
    public static final int hms_spoof_hints = 0x7f0f009e;
    public static final int icon_content_description = 0x7f0f009f;
    public static final int jg_channel_name_p_default = 0x7f0f00a0;
    public static final int jg_channel_name_p_high = 0x7f0f00a1;
    public static final int jg_channel_name_p_low = 0x7f0f00a2;
    public static final int jg_channel_name_p_min = 0x7f0f00a3;
    public static final int jpush_setting = 0x7f0f00a4;
    public static final int li_ji_geng_xin = 0x7f0f00a5;
    /**
     * The nine library_ entries sit together at 0x00a6 to 0x00ae, each holding one attribute under
     * its own suffix. They are read one ID at a time like any other string.
     */
    public static final int library_android_database_sqlcipher_author = 0x7f0f00a6;
    public static final int library_android_database_sqlcipher_authorWebsite = 0x7f0f00a7;
    public static final int library_android_database_sqlcipher_isOpenSource = 0x7f0f00a8;
    public static final int library_android_database_sqlcipher_libraryDescription = 0x7f0f00a9;
    public static final int library_android_database_sqlcipher_libraryName = 0x7f0f00aa;
    public static final int library_android_database_sqlcipher_libraryVersion = 0x7f0f00ab;
    public static final int library_android_database_sqlcipher_libraryWebsite = 0x7f0f00ac;
    public static final int library_android_database_sqlcipher_licenseLink = 0x7f0f00ad;
    public static final int library_android_database_sqlcipher_repositoryLink = 0x7f0f00ae;
    public static final int load_data = 0x7f0f00af;
    public static final int login_free_in_15 = 0x7f0f00b0;
    public static final int login_out = 0x7f0f00b1;
    public static final int login_out_tip = 0x7f0f00b2;
    public static final int login_phone_msg1 = 0x7f0f00b3;
    public static final int login_with_privacy = 0x7f0f00b4;
    public static final int logout = 0x7f0f00b5;
    public static final int maintenance = 0x7f0f00b6;
    public static final int maintenance_service = 0x7f0f00b7;
    public static final int mon = 0x7f0f00b8;
    /**
     * The mtrl_ block has 23 consecutive entries, 0x00b9 to 0x00cf. Its mtrl_picker_ names fill
     * everything from 0x00bc onward.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f0f00b9;
    public static final int mtrl_chip_close_icon_content_description = 0x7f0f00ba;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f0f00bb;
    public static final int mtrl_picker_cancel = 0x7f0f00bc;
    public static final int mtrl_picker_confirm = 0x7f0f00bd;
    public static final int mtrl_picker_date_format = 0x7f0f00be;
    public static final int mtrl_picker_date_format_without_year = 0x7f0f00bf;
    public static final int mtrl_picker_date_header_selected = 0x7f0f00c0;
    public static final int mtrl_picker_date_header_title = 0x7f0f00c1;
    public static final int mtrl_picker_date_header_unselected = 0x7f0f00c2;
    public static final int mtrl_picker_invalid_format = 0x7f0f00c3;
    public static final int mtrl_picker_invalid_range = 0x7f0f00c4;
    public static final int mtrl_picker_out_of_range = 0x7f0f00c5;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f0f00c6;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f0f00c7;
    public static final int mtrl_picker_range_header_selected = 0x7f0f00c8;
    public static final int mtrl_picker_range_header_title = 0x7f0f00c9;
    public static final int mtrl_picker_range_header_unselected = 0x7f0f00ca;
    public static final int mtrl_picker_save = 0x7f0f00cb;
    public static final int mtrl_picker_text_input_date_format = 0x7f0f00cc;
    public static final int mtrl_picker_text_input_date_hint = 0x7f0f00cd;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f0f00ce;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f0f00cf;
    public static final int no_data_device = 0x7f0f00d0;
    public static final int no_data_maintenance = 0x7f0f00d1;
    public static final int nomal_device = 0x7f0f00d2;
    public static final int not_available = 0x7f0f00d3;
    public static final int not_registered = 0x7f0f00d4;
    public static final int notification = 0x7f0f00d5;
    public static final int notification_tip = 0x7f0f00d6;
    public static final int notifications = 0x7f0f00d7;
    public static final int offline_device = 0x7f0f00d8;
    public static final int online = 0x7f0f00d9;
    public static final int outline = 0x7f0f00da;
    public static final int outline2 = 0x7f0f00db;
    /**
     * over_all (0x00dc) and overall (0x00dd) are distinct entries with distinct IDs. The
     * underscore (0x5F) sorts before the letter a (0x61), so over_all comes first. Using one where
     * the other is meant loads a different string without raising any error.
     */
    public static final int over_all = 0x7f0f00dc;
    public static final int overall = 0x7f0f00dd;
    public static final int overview = 0x7f0f00de;
    public static final int password = 0x7f0f00df;
    public static final int password_toggle_content_description = 0x7f0f00e0;
    public static final int path_password_eye = 0x7f0f00e1;
    public static final int path_password_eye_mask_strike_through = 0x7f0f00e2;
    public static final int path_password_eye_mask_visible = 0x7f0f00e3;
    public static final int path_password_strike_through = 0x7f0f00e4;
    public static final int project_name = 0x7f0f00e5;
    public static final int push_cat_body = 0x7f0f00e6;
    public static final int push_cat_head = 0x7f0f00e7;
    public static final int read_all = 0x7f0f00e8;
    public static final int read_and_agree_privacy = 0x7f0f00e9;
    public static final int running = 0x7f0f00ea;
    public static final int running_per = 0x7f0f00eb;
    public static final int sat = 0x7f0f00ec;
    public static final int schindler_privacy = 0x7f0f00ed;
    public static final int search_maintenance_search = 0x7f0f00ee;
    public static final int search_menu_title = 0x7f0f00ef;
    public static final int search_tip = 0x7f0f00f0;
    public static final int service_list = 0x7f0f00f1;
    public static final int service_list2 = 0x7f0f00f2;
    public static final int shao_hou = 0x7f0f00f3;
    /**
     * The srl_ names form one run from 0x00f4 to 0x0104. All the footer entries come before all
     * the header entries because "f" sorts before "h".
     */
    public static final int srl_component_falsify = 0x7f0f00f4;
    public static final int srl_content_empty = 0x7f0f00f5;
    public static final int srl_footer_failed = 0x7f0f00f6;
    public static final int srl_footer_finish = 0x7f0f00f7;
    public static final int srl_footer_loading = 0x7f0f00f8;
    public static final int srl_footer_nothing = 0x7f0f00f9;
    public static final int srl_footer_pulling = 0x7f0f00fa;
    public static final int srl_footer_refreshing = 0x7f0f00fb;
    public static final int srl_footer_release = 0x7f0f00fc;
    public static final int srl_header_failed = 0x7f0f00fd;
    public static final int srl_header_finish = 0x7f0f00fe;
    /**
     * At 0x00ff the entry index reaches 255. The next field, srl_header_pulling, is 0x0100, so the
     * count carries into the upper byte of the 16-bit entry field. The type byte stays 0x0f,
     * because the entry field is 16 bits wide and is not capped at one byte.
     */
    public static final int srl_header_loading = 0x7f0f00ff;
    public static final int srl_header_pulling = 0x7f0f0100;
    public static final int srl_header_refreshing = 0x7f0f0101;
    public static final int srl_header_release = 0x7f0f0102;
    public static final int srl_header_secondary = 0x7f0f0103;
    public static final int srl_header_update = 0x7f0f0104;
    public static final int statistic = 0x7f0f0105;
    public static final int status = 0x7f0f0106;
    public static final int status_bar_notification_info_overflow = 0x7f0f0107;
    public static final int sun = 0x7f0f0108;
    public static final int tai = 0x7f0f0109;
    public static final int thu = 0x7f0f010a;
    public static final int tue = 0x7f0f010b;
    /**
     * Three names share the prefix unregistered and get 0x010c, 0x010d and 0x010e. The bare name
     * is shortest, so it comes first. Next is unregistered2, because '2' (0x32) sorts before '_'
     * (0x5F), and unregistered_device comes last.
     */
    public static final int unregistered = 0x7f0f010c;
    public static final int unregistered2 = 0x7f0f010d;
    public static final int unregistered_device = 0x7f0f010e;
    public static final int varify_code = 0x7f0f010f;
    public static final int version_info = 0x7f0f0110;
    public static final int wed = 0x7f0f0111;
    public static final int wei_bao = 0x7f0f0112;
    /**
     * This is the last entry, at index 0x0113, which is 275, so indices 0 through 275 make 276
     * strings. Because IDs track sorted name order, any new name that falls between existing ones
     * cannot fit without renumbering every entry after it.
     */
    public static final int welcome_to_use_schindler = 0x7f0f0113;


    /**
     * Blocks instantiation. The class exists only as a namespace for its static constants.
     */
    private R$string() {
    }
}
