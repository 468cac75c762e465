/*
 * Static accessors that read and write app settings through ClassifiedPrefs, always using the
 * context from SchindleApplication.getAppContext(). Each value lives under a private string key.
 * Most getters and setters use one fixed key, while getString and setValue take any key and back
 * the token and user-info accessors. Setters pass back the boolean that ClassifiedPrefs returns,
 * except setLoginTime, which drops it.
 */
package app.settings;

import android.text.TextUtils;

import com.brilanex.ioee.sms.notificationcenter.SchindleApplication;

import app.util.ClassifiedPrefs;

public class AppSettings {

    /**
     * These strings are the stored identifiers; renaming one leaves values saved under the old
     * name unreachable through these accessors.
     */
    private static final String VERSION_APP = "version_app";
    private static final String VERSION_AGREEMENT = "version_agreement";
    private static final String PRIVACY_TIP_FIRST = "privacy_tip_first";
    /** 登录检测确认显示隐私政策 */
    private static final String PRIVACY_TIP_LOGIN_CHECK = "privacy_tip_login_check";
    private static final String TOKEN_INFO = "token_info";
    private static final String USER_INFO = "user_info";
    private static final String INFO_LOGIN_TIME = "info_login_time";
    /** 是否登录后15天免登录 */
    private static final String INFO_IS_15_FREE_LOGIN = "info_is_15_free_login";
    /** 极光别名设置 */
    private static final String JPUSH_SET_ALIAS = "jpush_set_alias";
    /** 极光日志记录 */
    private static final String JPUSH_LOG = "jpush_log";
    /** 极光开关 */
    private static final String JPUSH_SWITCH = "jpush_switch";

    /**
     * The jpush alias, log and switch values are kept as plain strings; nothing here parses or
     * validates them.
     */
    public static String getJpushSetAlias() {
        return ClassifiedPrefs.getString(SchindleApplication.getAppContext(), JPUSH_SET_ALIAS);
    }

    public static String getJpushLog() {
        return ClassifiedPrefs.getString(SchindleApplication.getAppContext(), JPUSH_LOG);
    }

    public static String getJpushSwitch() {
        return ClassifiedPrefs.getString(SchindleApplication.getAppContext(), JPUSH_SWITCH);
    }

    /**
     * Login time is stored as a long, in whatever unit the caller passed to setLoginTime.
     */
    public static long getLoginTime() {
        return ClassifiedPrefs.getLong(SchindleApplication.getAppContext(), INFO_LOGIN_TIME);
    }

    public static String getPrivacyTipLoginCheck() {
        return ClassifiedPrefs.getString(SchindleApplication.getAppContext(), PRIVACY_TIP_LOGIN_CHECK);
    }

    public static String getPrivacyTipFirst() {
        return ClassifiedPrefs.getString(SchindleApplication.getAppContext(), PRIVACY_TIP_FIRST);
    }

    public static String getTokenInfo() {
        return getString(TOKEN_INFO);
    }

    public static String getUserInfo() {
        return getString(USER_INFO);
    }

    /**
     * Generic read by any key; getTokenInfo and getUserInfo go through it, and setValue is its
     * write counterpart.
     */
    public static String getString(String key) {
        return ClassifiedPrefs.getString(SchindleApplication.getAppContext(), key);
    }

    public static String getVersionAgreement() {
        return ClassifiedPrefs.getString(SchindleApplication.getAppContext(), VERSION_AGREEMENT);
    }

    public static String getVersionApp() {
        return ClassifiedPrefs.getString(SchindleApplication.getAppContext(), VERSION_APP);
    }

    /**
     * Reads the boolean flag under info_is_15_free_login; what comes back when nothing is stored
     * is decided by ClassifiedPrefs.
     */
    public static boolean isFifteenFreeLogin() {
        return ClassifiedPrefs.getBoolean(SchindleApplication.getAppContext(), INFO_IS_15_FREE_LOGIN);
    }

    /**
     * The switch counts as on unless the stored string is exactly "off". TextUtils.equals accepts
     * null, so an unset or null value, or a different spelling such as "OFF", all give true.
     */
    public static boolean isJpushSwitchOn() {
        return !TextUtils.equals("off", getJpushSwitch());
    }

    public static boolean setFifteenFreeLogin(boolean info_is_15_free_login) {
        return ClassifiedPrefs.putBoolean(SchindleApplication.getAppContext(), INFO_IS_15_FREE_LOGIN, info_is_15_free_login);
    }

    public static boolean setJpushSetAlias(String jpushSetAlias) {
        return ClassifiedPrefs.putString(SchindleApplication.getAppContext(), JPUSH_SET_ALIAS, jpushSetAlias);
    }

    public static boolean setJpushLog(String s) {
        return ClassifiedPrefs.putString(SchindleApplication.getAppContext(), JPUSH_LOG, s);
    }

    public static boolean setJpushSwitch(String s) {
        return ClassifiedPrefs.putString(SchindleApplication.getAppContext(), JPUSH_SWITCH, s);
    }

    public static void setLoginTime(long time) {
        ClassifiedPrefs.putLong(SchindleApplication.getAppContext(), INFO_LOGIN_TIME, time);
    }

    /**
     * The privacy-tip values are strings rather than booleans; callers compare them against
     * whatever marker they stored.
     */
    public static boolean setPrivacyTipLoginCheck(String privacyTipLoginCheck) {
        return ClassifiedPrefs.putString(SchindleApplication.getAppContext(), PRIVACY_TIP_LOGIN_CHECK, privacyTipLoginCheck);
    }

    public static boolean setPrivacyTipFirst(String s) {
        return ClassifiedPrefs.putString(SchindleApplication.getAppContext(), PRIVACY_TIP_FIRST, s);
    }

    public static boolean setTokenInfo(String token) {
        return setValue(TOKEN_INFO, token);
    }

    public static boolean setUserInfo(String userInfo) {
        return setValue(USER_INFO, userInfo);
    }

    /**
     * Generic write; setTokenInfo and setUserInfo call it with their fixed keys, and any
     * caller-supplied key lands in the same store.
     */
    public static boolean setValue(String key, String value) {
        return ClassifiedPrefs.putString(SchindleApplication.getAppContext(), key, value);
    }

    public static boolean setVersionAgreement(String versionAgreement) {
        return ClassifiedPrefs.putString(SchindleApplication.getAppContext(), VERSION_AGREEMENT, versionAgreement);
    }

    public static boolean setVersionApp(String versionApp) {
        return ClassifiedPrefs.putString(SchindleApplication.getAppContext(), VERSION_APP, versionApp);
    }
}
