package app.config;

public class AppConfig {

    public static final Long requestDelayMillis = 500L;

    public static String loginUserName = "login_user";

    public static boolean jpushConnected = false;

    /**
     * 1000*60*60*24*15 = 1,296,000,000 ms, which still fits in an int.
     */
    public static int tokenExpireTime = 1000 * 60 * 60 * 24 * 15; // 缓存token过期时间，以毫秒为单位。默认15天
    public static String token = "";

    /** Where the app's servers are: the REST API, the PDF service and the live socket. */
    public static String apiBaseUrl = "https://api.example/";
    public static String pdfBaseUrl = "https://pdf.api.example";
    public static String socketUrl = "https://monitor.notify-service.example/rtc";
    public static String jpushAliasAction = "";
}
