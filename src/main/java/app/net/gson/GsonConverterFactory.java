/*
 * Plugs Gson into Retrofit as the JSON converter for request and response bodies. For each
 * declared body type, Retrofit asks this factory, which looks up Gson's TypeAdapter for that type.
 * It then wraps the adapter, together with the shared Gson, in a request or response converter.
 */
package app.net.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * A converter factory which uses Gson for JSON.
 */
public class GsonConverterFactory extends Converter.Factory {
    /**
     * Create an instance using the supplied {@link Gson} object for conversion.
     */
    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static GsonConverterFactory createDefault(){
        return create(new Gson());
    }

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        // Rejecting null here means every converter built later can use gson without checking it.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
        Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
        Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // The cast to TypeAdapter<Object> is unchecked. It lets one generic converter class serve
        // any declared body type.
        return new GsonRequestBodyConverter<>(gson, (TypeAdapter<Object>) adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
        Type type, Annotation[] annotations, Retrofit retrofit) {
        // Adapters are looked up per declared type, so a response type such as a generic wrapper
        // gets an adapter that knows its type arguments.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, (TypeAdapter<Object>) adapter);
    }

}
