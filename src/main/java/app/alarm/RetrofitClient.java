/*
 * Builds the shared network client: an OkHttp client with the custom TLS socket factory, the JSON
 * header interceptor, the platform hostname check and 30-second timeouts. It then wraps the client
 * in Retrofit and stores an ApiService proxy in static fields. hostUrl separately moves file URLs
 * onto an override server.
 */
package app.alarm;

import android.content.Context;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    public static Retrofit retrofit;
    public static ApiService apiService;

    public static ApiService createApiService(Context baseContext) {

        final TrustManager[] trustAllCerts = new TrustManager[] {new CustomTrustManager()};
        SSLSocketFactory sslSocketFactory;
        try {
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            try {
                // Passing null key managers means no client certificate is offered.
                sslContext.init(null, trustAllCerts, new java.security.SecureRandom());
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            sslSocketFactory = null;
        }

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        builder.addInterceptor(new JsonContentTypeInterceptor());

        // The trust manager is passed with the factory: okhttp cannot read it back from the factory
        // on JDK 9+.
        builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustAllCerts[0]);

        builder.hostnameVerifier(new PlatformHostnameVerifier());
        // Only the read and connect timeouts are set; other timeouts keep OkHttp defaults.
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.connectTimeout(30, TimeUnit.SECONDS);

        // This client reaches Retrofit only on the first call; later calls build one that goes
        // unused, and they never reread sylavex.server.
        OkHttpClient okHttpClient = builder.build();

        // The Retrofit instance is created only once and reused afterwards
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("sylavex.server", "https://api.service.example/"))
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .client(okHttpClient)
                    .build();
        }
        // Each call creates a fresh proxy and overwrites the static apiService.
        return apiService = retrofit.create(ApiService.class);
    }

    // With the sylavex.server setting, a full file URL of the server is pointed at that host.
    public static String hostUrl(String url) {
        String server = System.getProperty("sylavex.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int hostEnd = url.indexOf('/', url.indexOf("://") + 3);
        String path = hostEnd < 0 ? "" : url.substring(hostEnd + 1);
        return server.endsWith("/") ? server + path : server + "/" + path;
    }

}
