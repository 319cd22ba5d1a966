/*
 * A trust manager rejects a chain only by throwing CertificateException, and both check methods
 * have empty bodies, so neither ever throws. getAcceptedIssuers hands back a new empty array on
 * each call.
 */
package app.alarm;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * The trust manager RetrofitClient puts in its SSL context: it accepts every certificate chain.
 */
public class CustomTrustManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
