/*
 * Stores strings, longs and booleans in the "info_configss" preferences file, running each value
 * through XxteaCrypto, and reads them back by decrypting with the default key. Longs and booleans
 * are saved in their text form, so every value sits in the file as an encoded string. Reads and
 * writes share the cached SharedPreferences and editor from SharedPrefsCache. Writes commit
 * synchronously and return the commit result, while reads log failures and fall back to a default.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.settings.XxteaCrypto;

public class ClassifiedPrefs {
    public static String encode(String str){
        return XxteaCrypto.encrypt(str);
    }

    public static String decode(String str){
        return XxteaCrypto.decryptWithDefaultKey(str);
    }

    public static String getString(Context mContext, String key){
        String value = SharedPrefsCache.getPrefs(mContext,"info_configss").getString(key,"");
        try{
            if(TextUtils.isEmpty(value)){
                return "";
            }
            // If decode throws, the catch path still holds the raw text.
            return decode(value);
        }catch (Exception ex){
            Log.e("ClassifiedSP",ex.toString());
        }
        return value;
    }

    /**
     * Empty values are stored as they are without encoding, so getString reads them back as "".
     * Returns false when encoding or commit fails.
     */
    public static boolean putString(Context mContext, String key, String value){
        String encodeVal;
        boolean b = false;
        if (TextUtils.isEmpty(value)){
            b = SharedPrefsCache.getEditor(mContext, "info_configss").putString(key, value).commit();
        }else{
            try{
                encodeVal = encode(value);
                b = SharedPrefsCache.getEditor(mContext,"info_configss").putString(key, encodeVal).commit();
            }catch (Exception e){
                Log.e("ClassifiedSP", e.toString());
            }
        }
        return b;
    }

    public static long getLong(Context mContext,String key){
        long l = 0;
        String value = SharedPrefsCache.getPrefs(mContext,"info_configss").getString(key,"");

        try{
            // A value that fails to decode or to parse as a number leaves l at 0.
            l = Long.parseLong(decode(value));
        }catch (Exception ex){
            Log.e("ClassifiedSP",ex.toString());
        }
        return l;
    }

    public static boolean putLong(Context mContext,String key,long value){
        String str;
        boolean b = false;
        try{
            // value+"" turns 42 into "42", which getLong later decodes and parses back.
            str = encode(value+"");
            b = SharedPrefsCache.getEditor(mContext,"info_configss").putString(key, str).commit();
        }catch (Exception ex){
            Log.e("ClassifiedSP",ex.toString());
        }
        return b;
    }

    public static boolean getBoolean(Context mContext,String key){
        boolean b = false;
        String value = SharedPrefsCache.getPrefs(mContext,"info_configss").getString(key,"");

        try{
            // Boolean.parseBoolean is true only for "true", ignoring case, so any other decoded
            // text gives false.
            b = Boolean.parseBoolean(decode(value));
        }catch (Exception ex){
            Log.e("ClassifiedSP",ex.toString());
        }
        return b;
    }

    public static boolean putBoolean(Context mContext,String key,boolean value){
        String str;
        boolean b = false;
        try{
            str = encode(value+"");
            b = SharedPrefsCache.getEditor(mContext,"info_configss").putString(key, str).commit();
        }catch (Exception ex){
            Log.e("ClassifiedSP",ex.toString());
        }
        return b;
    }
}
