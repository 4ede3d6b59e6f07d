/*
 * Starts a JDK built-in HTTP or HTTPS server on loopback for client tests. The constructor picks
 * the kind, registers one handler for every path and builds base from the scheme and the port the
 * system chose. For HTTPS it calls selfSigned, which runs keytool to make a throwaway PKCS12
 * store, returns the server's key context and, as a side effect, assigns trusting from the same
 * store. close stops the server with no grace delay.
 */
package com.velvara.commons.util;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.io.IOUtils;

/**
 * Test helper: an HTTP or HTTPS (self-signed, made with keytool) server on 127.0.0.1 and a free port.
 * It answers "METHOD path?query body", 404 under /missing, and under /split "中文ok" in two writes
 * that cut a character in half. {@code trusting} is a client context that trusts the HTTPS server's certificate.
 */
final class LocalServer implements AutoCloseable {

    private final HttpServer server;

    final String base;

    /**
     * Stays null for a plain HTTP server; it is assigned only inside selfSigned, during
     * construction.
     */
    SSLContext trusting;

    LocalServer(boolean https) throws Exception {
        // Port 0 asks the system for a free port; the real one is read back from getAddress once
        // bound.
        InetSocketAddress address = new InetSocketAddress("127.0.0.1", 0);
        if (https) {
            // A backlog of 0 leaves the queue length to the system default.
            HttpsServer httpsServer = HttpsServer.create(address, 0);
            httpsServer.setHttpsConfigurator(new HttpsConfigurator(selfSigned()));
            server = httpsServer;
        } else {
            server = HttpServer.create(address, 0);
        }
        server.createContext("/", LocalServer::answer);
        // No executor is set, so handlers run on the thread created by start().
        server.start();
        base = (https ? "https" : "http") + "://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The whole request body is read before the path is checked, so it is consumed for every
     * reply; a GET of /echo?x=1 with no body answers "GET /echo?x=1 " with a trailing space.
     */
    private static void answer(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8);
        if (path.startsWith("/missing")) {
            // A length of -1 means the response has no body.
            exchange.sendResponseHeaders(404, -1);
        } else if (path.startsWith("/split")) {
            byte[] bytes = "中文ok".getBytes(StandardCharsets.UTF_8);
            // All 8 bytes are declared up front as the length, so the client must keep reading
            // past the pause to finish the body.
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            // The first 4 bytes are the 3 bytes of the first character plus 1 of the second
            // character's 3, and the flush sends them before the pause.
            out.write(bytes, 0, 4);
            out.flush();
            try {
                // The pause lets the client receive the first part on its own before the rest
                // arrives.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            out.write(bytes, 4, bytes.length - 4);
        } else {
            // getRawQuery keeps percent-escapes as sent, so the echo shows the query exactly as
            // the client encoded it.
            byte[] bytes = (exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + " " + body).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
        }
        exchange.close();
    }

    private SSLContext selfSigned() throws Exception {
        File dir = Files.createTempDirectory("ks").toFile();
        File keystore = new File(dir, "local.p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "local", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "2", "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", keystore.getPath(), "-storepass", "changeit", "-keypass", "changeit").inheritIO().start();
        // A nonzero exit stops construction before the store file is read.
        if (process.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            store.load(in, "changeit".toCharArray());
        }
        // After load the store is held in memory, so the temporary directory can be removed before
        // the factories use it.
        org.apache.commons.io.FileUtils.deleteDirectory(dir);
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, "changeit".toCharArray());
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The trust managers are built from the same store, so the client context trusts exactly
        // this certificate.
        trustManagers.init(store);
        trusting = SSLContext.getInstance("TLS");
        // The client context gets no key managers, so it presents no certificate of its own.
        trusting.init(null, trustManagers.getTrustManagers(), null);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
