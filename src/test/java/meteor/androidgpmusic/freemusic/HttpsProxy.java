package meteor.androidgpmusic.freemusic;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.security.KeyStore;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Routes the app's own https requests to a local server: OkHttp follows the JVM's proxy settings,
 * so the server acts as the tunnelling proxy (answering CONNECT) and as the hosts, with a
 * certificate for them that the JVM is told to trust. The app's code is unchanged.
 */
public final class HttpsProxy {
    public static MockWebServer start(Function<RecordedRequest, MockResponse> answer, String... hosts) throws Exception {
        HeldCertificate.Builder certificate = new HeldCertificate.Builder();
        for (String host : hosts) {
            certificate.addSubjectAlternativeName(host);
        }
        HeldCertificate held = certificate.build();
        MockWebServer server = new MockWebServer();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(held).build().sslSocketFactory(), true);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("CONNECT".equals(request.getMethod())) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END).clearHeaders();
                }
                return answer.apply(request);
            }

            // MockWebServer reads the policy that ends the CONNECT tunnel from peek(), before dispatch()
            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        server.start();

        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("local", held.certificate());
        File file = File.createTempFile("trust", ".p12");
        try (FileOutputStream out = new FileOutputStream(file)) {
            trust.store(out, "local".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "local");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        final Proxy proxy = server.toProxyAddress();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(proxy);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        return server;
    }
}
