/*
 * Wraps Xxtea with Base64 text encoding and a key read from the "config" preferences. Empty or
 * null input comes back unchanged. Any exception is logged and also returns the input unchanged,
 * so a failed conversion looks the same as the original string.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.brilanex.ioee.sms.notificationcenter.SchindleApplication;

/**
 * @describe XXTEA加解密工具类
 */

public class XxteaCrypto {

    /**
     * 解密
     */
    public static String decryptWithDefaultKey(String str) {
        return decrypt(str, getKey());
    }

    /**
     * 解密
     */
    public static String decrypt(String str, byte[] key) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        String result = str;
        try {
            byte[] encrypt = Base64.decode(str, Base64.DEFAULT);
            byte[] decrypt = Xxtea.decrypt(encrypt, key);
            // Bytes become text in the platform default charset, matching the getBytes call in
            // encrypt.
            result = new String(decrypt);
        } catch (Exception e) {
            Log.e("XXTEAUtils", e.toString());
        }

        return result;
    }

    /**
     * 加密
     */
    public static String encrypt(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        String result = str;
        try {
            byte[] bytes = str.getBytes();
            byte[] encrypt = Xxtea.encrypt(bytes, getKey());
            // Base64.DEFAULT wraps long output with line breaks and ends it with a newline;
            // decoding accepts these.
            byte[] encode = Base64.encode(encrypt, Base64.DEFAULT);
            result = new String(encode);
        } catch (Exception e) {
            Log.e("XXTEAUtils", e.toString());
        }

        return result;
    }

    /**
     * 用于加密的KEY
     *
     * @return 加密解密使用的KEY
     */
    public static byte[] getKey() {
        SharedPreferences settings = SchindleApplication.getAppContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        // The key is read from x_p on every call; when that entry is unset, the built-in default
        // string is used instead.
        String key = settings.getString("x_p", "XXTEA_KEY_PLACEHOLDER");

        return key.getBytes();
    }
}
