/*
 * Turns an outgoing request object into a JSON request body with Gson and logs the JSON before it
 * is sent.
 */
package app.net.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.util.LogUtil;

import retrofit2.Converter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * Every body built here is labelled application/json with UTF-8 encoding.
     */
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=UTF-8");

    public final Gson gson;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
    }

    @Override public RequestBody convert(T value) throws IOException {
        // The value is serialised by gson.toJson and logged in full at verbose level before being
        // wrapped.
        String json = gson.toJson(value);
        LogUtil.verboseWithTag("RequestBodyConverter","request请求数据：："+json);
        return RequestBody.create(jsonMediaType, json);
    }
}
