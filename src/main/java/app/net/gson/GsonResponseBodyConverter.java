/*
 * Reads a response body as text, logs it, and parses it into the declared type with the Gson
 * adapter that the factory chose.
 */
package app.net.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import app.util.LogUtil;

import retrofit2.Converter;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public T convert(ResponseBody value) throws IOException {
        // string() reads the whole body into memory at once, so it can be logged before parsing. A
        // body can be consumed only once, which is why parsing works from this copy.
        String json = value.string();
        LogUtil.info("convert:"+json);
        JsonReader jsonReader = gson.newJsonReader(new StringReader(json));
        try {
            return adapter.read(jsonReader);
        } finally {
            value.close();
        }
    }
}
