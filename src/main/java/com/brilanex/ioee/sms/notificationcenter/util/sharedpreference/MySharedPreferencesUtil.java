package com.brilanex.ioee.sms.notificationcenter.util.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.serialize.ObjectSerializer;

/**
 * Holds one shared "App" preferences file, opened in private mode, in a static field that every
 * instance reads and writes.
 */
public class MySharedPreferencesUtil {

    public static SharedPreferences preferences = null;
    public static MySharedPreferencesUtil instance = null;

    public MySharedPreferencesUtil() {
    }

    /**
     * Only the first call's context opens the file. Later calls return the same instance and
     * ignore their context.
     */
    public static MySharedPreferencesUtil getInstance(Context context) {
        if (instance == null) {
            instance = new MySharedPreferencesUtil(context);
        }
        return instance;
    }

    public MySharedPreferencesUtil(Context context) {
        // Each construction with a context reopens the file into the static field. Instances made
        // with the no-argument constructor rely on an earlier construction having done this.
        preferences = context.getSharedPreferences("App", Context.MODE_PRIVATE);
    }

    /**
     * 取对象
     *
     * @param key
     * @param clazz
     * @param <T>
     * @return
     */
    public <T> T getObject(String key, Class<T> clazz) {
        String str = preferences.getString(key, null);
        // A missing key and an empty string both give null without calling the deserializer.
        return (str != null && !"".equals(str)) ? (T) ObjectSerializer.deserialize(str, clazz) : null;
    }

    /**
     * 取Boolean数据
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 返回Boolean值
     */
    public boolean getBoolean(String key, Boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * 取String数据
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 返回String值
     */
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * 存储Boolean数据
     *
     * @param key   键
     * @param value
     * @return 返回保存的结果状态
     */
    public boolean putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    /**
     * 存储String数据
     *
     * @param key   键
     * @param value
     * @return 返回保存的结果状态
     */
    public boolean putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * 存储对象数据
     *
     * @param key    键
     * @param object
     * @return 返回保存的结果状态
     */
    public boolean putObject(String key, Object object) {
        SharedPreferences.Editor editor = preferences.edit();
        // The object is stored as a serialized string, so getObject with the same key and class
        // reads it back.
        editor.putString(key, ObjectSerializer.serialize(object));
        return editor.commit();
    }
}
