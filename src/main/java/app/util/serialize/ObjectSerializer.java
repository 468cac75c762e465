/*
 * Wraps one static Gson. serialize writes an object's fields as JSON, and deserialize rebuilds an
 * instance of the given class from that JSON.
 */
package app.util.serialize;

import com.google.gson.Gson;

/**
 * Turns the objects that MySharedPreferencesUtil stores into JSON text and back.
 */
public class ObjectSerializer {
    private static final Gson gson = new Gson();

    public static String serialize(Object object) {
        return gson.toJson(object);
    }

    public static <T> T deserialize(String str, Class<T> clazz) {
        return gson.fromJson(str, clazz);
    }
}
