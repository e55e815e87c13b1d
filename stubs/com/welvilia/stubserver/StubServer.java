// In-memory stand-in for the app's backend: the JDK's HttpServer on 127.0.0.1:80 and HttpsServer on :443, answered by Backend.
package com.welvilia.stubserver;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    // JVM-wide, so a copy of this class in another class loader finds the running server and its state.
    private static final String KEY = "stub.server.control";

    private StubServer() {
    }

    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(KEY) != null) return;
            Backend backend = new Backend();
            try {
                List<HttpServer> servers = new ArrayList<>();
                servers.add(HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0));
                String keystore = System.getProperty("stub.server.keystore");
                if (keystore != null) {
                    HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
                    https.setHttpsConfigurator(new HttpsConfigurator(tls(keystore)));
                    servers.add(https);
                }
                for (HttpServer s : servers) {
                    s.createContext("/", backend::handle);
                    s.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, "stub-server");
                        t.setDaemon(true);
                        return t;
                    }));
                }
                // Started from a daemon thread, so the servers' dispatcher threads are daemons too.
                Thread starter = new Thread(() -> servers.forEach(HttpServer::start));
                starter.setDaemon(true);
                starter.start();
                starter.join();
            } catch (Exception e) {
                throw new IllegalStateException("stub server did not start", e);
            }
            System.getProperties().put(KEY, (Function<String, String>) backend::control);
        }
    }

    public static void reset() {
        control("reset");
    }

    // The last SMS code issued for this phone and not yet used, or null.
    public static String smsCode(String mobile) {
        return control("sms " + mobile);
    }

    // Registers an account directly (type BOSS or WORKER; a worker gets the first work type); returns its userId.
    public static long addUser(String type, String mobile, String password, String name) {
        return Long.parseLong(control("user " + type + " " + mobile + " " + password + " " + name));
    }

    // Credits the account's wallet; returns the new balance.
    public static String credit(String mobile, String money) {
        return control("credit " + mobile + " " + money);
    }

    // Sets where a worker was last seen.
    public static void setPosition(String mobile, double latitude, double longitude) {
        control("position " + mobile + " " + latitude + " " + longitude);
    }

    @SuppressWarnings("unchecked")
    private static String control(String command) {
        start();
        return ((Function<String, String>) System.getProperties().get(KEY)).apply(command);
    }

    // Under Robolectric, Conscrypt is the first provider and the JDK's TLS fails to initialise with it; set it up without.
    private static SSLContext tls(String keystore) throws Exception {
        Provider[] providers = Security.getProviders();
        int at = -1;
        for (int i = 0; i < providers.length && at < 0; i++) {
            if (providers[i].getClass().getName().contains("conscrypt")) at = i;
        }
        if (at >= 0) Security.removeProvider(providers[at].getName());
        try {
            char[] password = "changeit".toCharArray();
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keystore)) {
                store.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            // Runs the JDK's TLS class initialisers now; Conscrypt cannot make XDH keys, so only the EC prime curves are offered.
            if (System.getProperty("jdk.tls.namedGroups") == null) System.setProperty("jdk.tls.namedGroups", "secp256r1,secp384r1");
            context.createSSLEngine();
            return context;
        } finally {
            if (at >= 0) Security.insertProviderAt(providers[at], at + 1);
        }
    }
}
