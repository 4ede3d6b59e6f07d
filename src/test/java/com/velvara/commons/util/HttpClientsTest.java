/*
 * Runs HttpClientUtil and EnhancedUrlUtils against a plain and a TLS LocalServer, both started
 * once for the class and closed after all tests. The expected replies are the server's echo of
 * method, path with query, and body. The tests cover GET and POST, keeping the TLS server's
 * certificate handling to one connection, URL status mapping, results on a closed port, and
 * decoding of multi-byte text split across reads.
 */
package com.velvara.commons.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvara.commons.bean.CustomizedParamBean;
import com.velvara.commons.enums.UrlStatus;

import java.net.ServerSocket;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * HTTP clients against local servers.
 */
class HttpClientsTest {

    private static LocalServer http;
    private static LocalServer https;

    @BeforeAll
    static void start() throws Exception {
        http = new LocalServer(false);
        https = new LocalServer(true);
    }

    @AfterAll
    static void stop() {
        http.close();
        https.close();
    }

    @Test
    void clientsGetAndPost() throws Exception {
        assertEquals("GET /echo?a=1", HttpClientUtil.getInstance().get(http.base + "/echo?a=1", null));
        // The second argument is added to the existing query with '&'.
        assertEquals("GET /echo?a=1&b=2", HttpClientUtil.getInstance().get(http.base + "/echo?a=1", "b=2"));
        assertEquals("POST /echo {\"k\":1}", HttpClientUtil.getInstance().post(http.base + "/echo", "{\"k\":1}"));
        // A GET carries no body, so the echo ends with a space followed by nothing.
        assertEquals("GET /msg ", EnhancedUrlUtils.getUrlMsg(http.base + "/msg", 2000));

        CustomizedParamBean params = new CustomizedParamBean();
        params.setUrl(https.base + "/sync");
        params.setBody("hello");
        // Customized info is sent as the query id=7, and the request property is sent as a header.
        params.addCustomizedInfo("id", "7");
        params.addRequestProperty("Content-Type", "text/plain");
        SSLSocketFactory defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        assertEquals("POST /sync?id=7 hello", EnhancedUrlUtils.sendSyncMessageByShortConnect(params));
        // the device trust is kept to that connection: other HTTPS connections still check certificates
        assertSame(defaultFactory, HttpsURLConnection.getDefaultSSLSocketFactory());
        assertSame(defaultVerifier, HttpsURLConnection.getDefaultHostnameVerifier());
        // With the defaults untouched, the self-signed server fails and the result is "". After
        // installing the server's own socket factory the same call succeeds, and the finally block
        // puts the default back.
        assertEquals("", EnhancedUrlUtils.getContentByUrl(https.base + "/content"));
        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(https.trusting.getSocketFactory());
            assertEquals("GET /content ", EnhancedUrlUtils.getContentByUrl(https.base + "/content"));
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
        }
    }

    @Test
    void checkUrlStatuses() throws Exception {
        assertEquals(UrlStatus.OK, EnhancedUrlUtils.checkUrl(http.base + "/ok"));
        assertTrue(EnhancedUrlUtils.isUrlExist(http.base + "/ok"));
        // An unknown path maps to NOT_SUPPORT, and a URL without a scheme maps to INVALID_URL.
        assertEquals(UrlStatus.NOT_SUPPORT, EnhancedUrlUtils.checkUrl(http.base + "/missing"));
        assertEquals(UrlStatus.INVALID_URL, EnhancedUrlUtils.checkUrl("no-scheme/x"));
        int closedPort;
        // Binding port 0 takes a free port; closing the socket at once leaves nothing listening,
        // so connections there are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertEquals(UrlStatus.UNREACHABLE, EnhancedUrlUtils.checkUrl("http://127.0.0.1:" + closedPort + "/"));
        assertFalse(EnhancedUrlUtils.isUrlExist("http://127.0.0.1:" + closedPort + "/"));
        // On connection failure, get returns "" and sendSyncMessageByShortConnect with true
        // returns null; neither throws.
        assertEquals("", HttpClientUtil.getInstance().get("http://127.0.0.1:" + closedPort + "/", null));
        CustomizedParamBean params = new CustomizedParamBean();
        params.setUrl("http://127.0.0.1:" + closedPort + "/");
        assertNull(EnhancedUrlUtils.sendSyncMessageByShortConnect(params, true));
    }

    @Test
    void urlMessageKeepsCharactersSplitAcrossReads() throws Exception {
        // "中文ok" comes out only if a character's bytes that arrive in separate reads are joined
        // before they are decoded.
        assertEquals("中文ok", EnhancedUrlUtils.getUrlMsg(http.base + "/split", 2000));
    }
}
