/*
 * Holds the logged-in user's state, split between fields in AppConfig for quick access and
 * persisted copies in AppSettings and MySharedPreferencesUtil. The access token is read from
 * memory first; otherwise it is recovered from the stored login-result JSON, which also refills
 * the in-memory copy. saveLogin stores the name, the token, the login result and the request, then
 * records the login time. User info is kept as one object under "userInfoKey", and getUser and
 * getAuthorities read parts of it.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.brilanex.ioee.sms.notificationcenter.SchindleApplication;
import com.brilanex.ioee.sms.notificationcenter.model.request.LoginRequestModel;
import com.brilanex.ioee.sms.notificationcenter.model.request.User;
import com.brilanex.ioee.sms.notificationcenter.model.request.UserInfoResponseModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.LoginResultModel;
import com.brilanex.ioee.sms.notificationcenter.model.result.ProjectByUserNameResultModel;
import com.brilanex.ioee.sms.notificationcenter.util.sharedpreference.MySharedPreferencesUtil;

import app.config.AppConfig;
import app.settings.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class UserSession {
    public static Gson gson = new Gson();

    public static List<String> getAuthorities() {
        UserInfoResponseModel userInfo = getUserInfo();
        if (userInfo != null) {
            return userInfo.getAuthority();
        }
        // Without stored user info, an empty list comes back instead of null.
        return new ArrayList<>();
    }

    public static String getAccessToken() {
        String tokenStr;
        LoginResultModel tokenBean = null;
        // A non-empty cached token wins, so the stored JSON is parsed only until a non-empty token
        // has been cached.
        if (!TextUtils.isEmpty(AppConfig.token)) {
            return AppConfig.token;
        }
        tokenStr = AppSettings.getTokenInfo();
        if (tokenStr != null) {
            try {
                // The anonymous TypeToken subclass passes the LoginResultModel type to Gson. A
                // malformed string is only logged and leaves tokenBean null.
                tokenBean = gson.fromJson(tokenStr, new TypeToken<LoginResultModel>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (tokenBean != null) {
                AppConfig.token = tokenBean.getAccess_token();
            }
        }
        // When nothing is stored or parsing fails, this returns whatever AppConfig.token already
        // held, which may be empty or null.
        return AppConfig.token;
    }

    public static User getUser() {
        UserInfoResponseModel userInfo = getUserInfo();
        if (userInfo != null) {
            return userInfo.getUser();
        }
        return null;
    }

    public static UserInfoResponseModel getUserInfo() {
        return MySharedPreferencesUtil.getInstance(SchindleApplication.getAppContext()).getObject("userInfoKey", UserInfoResponseModel.class);
    }

    public static String getCachedUserName() {
        return AppConfig.loginUserName;
    }

    public static String getStoredUserName() {
        // If no name was saved, the literal "userName" comes back rather than null.
        return MySharedPreferencesUtil.getInstance(SchindleApplication.getAppContext()).getString("userNameKey", "userName");
    }

    public static void saveLogin(LoginRequestModel requestModel, LoginResultModel loginResultBean) {
        // A result without a token stores nothing about the user, but the login time below is
        // still written.
        if (!TextUtils.isEmpty(loginResultBean.getAccess_token())) {
            setCachedUserName(loginResultBean.getUsername());
            saveUserName(loginResultBean.getUsername());
            setAccessToken(loginResultBean.getAccess_token());
            // Storing the whole result as JSON lets getAccessToken rebuild the token after
            // AppConfig.token has been cleared, for example on a new process.
            AppSettings.setTokenInfo(gson.toJson(loginResultBean));
            AppSettings.setUserInfo(gson.toJson(requestModel));
        }
        AppSettings.setLoginTime(System.currentTimeMillis());
    }

    public static void saveProjectInfo(ProjectByUserNameResultModel loginResultBaseBean) {
    }

    public static void saveUser(User user) {
        // Reads the stored info, swaps in the new user, and writes the whole object back under the
        // same key.
        UserInfoResponseModel userInfo = getUserInfo();
        userInfo.setUser(user);
        MySharedPreferencesUtil.getInstance(SchindleApplication.getAppContext()).putObject("userInfoKey", userInfo);
    }

    public static void saveUserInfo(UserInfoResponseModel userInfoResponseBean) {
        MySharedPreferencesUtil.getInstance(SchindleApplication.getAppContext()).putObject("userInfoKey", userInfoResponseBean);
    }

    public static void saveUserName(String userName) {
        MySharedPreferencesUtil.getInstance(SchindleApplication.getAppContext()).putString("userNameKey", userName);
    }

    public static void setAccessToken(String accessToken) {
        AppConfig.token = accessToken;
    }

    public static void setCachedUserName(String cachedUserName) {
        AppConfig.loginUserName = cachedUserName;
    }
}
