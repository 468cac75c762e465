/*
 * OkHttp interceptor that logs each request's URL, connection and headers, then passes the request
 * on down the chain. It then logs the response's URL, headers and elapsed time.
 */
package app.net.http;

import app.util.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public final class LoggingInterceptor implements Interceptor {
    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        // nanoTime is monotonic, so the difference is a true interval. Dividing it by 1.0e6 gives
        // milliseconds; for example, 2,500,000 ns prints as 2.5ms.
        long nanoTime = System.nanoTime();

        String requestLog = String.format("Sending request %s on %s%n%s",
            request.url(), chain.connection(), request.headers());
        LogUtil.verboseWithTag("request", requestLog);

        Response response = chain.proceed(request);
        long endTime = System.nanoTime();

        String responseLog = String.format("Received response for %s in %.1fms%n%s",
            response.request().url(),
            (endTime - nanoTime) / 1.0e6,
            response.headers());
        LogUtil.verboseWithTag("response", responseLog);

        return response;
    }
}
