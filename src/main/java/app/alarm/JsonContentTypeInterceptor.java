/*
 * An OkHttp interceptor that adds a JSON Content-Type header to every outgoing request.
 */
package app.alarm;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public final class JsonContentTypeInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        // addHeader appends rather than replaces; it applies to GETs and multipart requests too.
        requestBuilder.addHeader("Content-Type", "application/json;  charset=utf-8");
        return chain.proceed(requestBuilder.build());
    }
}
