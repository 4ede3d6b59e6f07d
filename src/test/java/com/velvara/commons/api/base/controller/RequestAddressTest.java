/*
 * Tests how request addresses resolve behind a reverse proxy. NginxUtils,
 * NginxServletRequestWrapper, the controller URL builders, FileUtil and GlobalParamUtil read the
 * Host, X-Forwarded-Scheme and X-Real-IP headers. Without those headers, the servlet's own values
 * apply. HotDataConsts fields are static and shared, so setUp assigns the server IP, mapping IP
 * and port before each test. tearDown nulls them so no test sees another's values. The Tomcat
 * HTTPS port is read at run time and used in expected URLs instead of a fixed number.
 */
package com.velvara.commons.api.base.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.velvara.commons.constants.HotDataConsts;
import com.velvara.commons.filter.NginxServletRequestWrapper;
import com.velvara.commons.util.FileUtil;
import com.velvara.commons.util.GlobalParamUtil;
import com.velvara.commons.util.NetUtil;
import com.velvara.commons.util.NginxUtils;
import com.velvara.commons.util.TomcatUtils;

import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * Request addresses behind nginx.
 */
class RequestAddressTest {

    /**
     * Exists only to inject a request by assigning the inherited request field; null is allowed,
     * as the time-zone test shows.
     */
    static class AddressController extends BaseController {
        AddressController(MockHttpServletRequest request) {
            this.request = request;
        }
    }

    private MockHttpServletRequest proxied;

    @BeforeEach
    void setUp() {
        HotDataConsts.WEB_SERVER_IP = "127.0.0.1";
        HotDataConsts.WEB_MAPPING_IP = "127.0.0.2";
        HotDataConsts.WEB_SERVER_PORT = "8080";
        proxied = new MockHttpServletRequest();
        proxied.addHeader("Host", "127.0.0.2:8443");
        proxied.addHeader("X-Forwarded-Scheme", "https");
        proxied.addHeader("X-Real-IP", "127.0.0.9");
    }

    @AfterEach
    void tearDown() {
        HotDataConsts.WEB_SERVER_IP = null;
        HotDataConsts.WEB_MAPPING_IP = null;
        HotDataConsts.WEB_SERVER_PORT = null;
    }

    @Test
    void addressesComeFromNginxHeaders() {
        assertEquals("127.0.0.2", NginxUtils.getServerName(proxied));
        assertEquals("8443", NginxUtils.getServerPort(proxied));
        assertEquals("https", NginxUtils.getScheme(proxied));
        assertEquals("127.0.0.9", NginxUtils.getRemoteAddr(proxied));
        assertEquals("https://127.0.0.2:8443", NginxUtils.getUrlWithScheme(proxied));
        assertEquals("127.0.0.2", NginxUtils.getMappingIp(proxied));
        assertEquals(1, NetUtil.getV8NetworkType("127.0.0.2"));

        NginxServletRequestWrapper wrapper = new NginxServletRequestWrapper(proxied);
        // The wrapper returns the header's port as the int 8443 instead of the servlet's own port.
        assertEquals(8443, wrapper.getServerPort());
        assertEquals("127.0.0.2", wrapper.getServerName());
        assertEquals("https", wrapper.getScheme());

        AddressController controller = new AddressController(proxied);
        // generateRequestUrl follows the proxy's scheme and port, while exportGenerateRequestUrl
        // keeps the host but uses http and the configured port 8080. Both end with "/".
        assertEquals("https://127.0.0.2:8443/", controller.generateRequestUrl());
        assertEquals("http://127.0.0.2:8080/", controller.exportGenerateRequestUrl());

        String httpsPort = GlobalParamUtil.getTomcatHttpsPort();
        // File URLs always use https with the Tomcat HTTPS port, on the host that is given.
        assertEquals("https://127.0.0.2:" + httpsPort + "/a.jpg", FileUtil.fileExportUrl("/a.jpg", "127.0.0.2"));
        assertEquals("https://127.0.0.2:" + TomcatUtils.getTomcatHttpsPort() + "/b.jpg", FileUtil.returnUrl(proxied, "/b.jpg"));
        assertEquals("https://127.0.0.2:" + httpsPort, GlobalParamUtil.getCurrTomcatHttpsUrlWithScheme(proxied));
    }

    @Test
    void withoutHeadersTheServerValuesApply() {
        // With no proxy headers, MockHttpServletRequest defaults apply: server name "localhost"
        // and scheme "http". Remote address and port are set explicitly.
        MockHttpServletRequest direct = new MockHttpServletRequest();
        direct.setRemoteAddr("127.0.0.5");
        direct.setServerPort(8081);
        assertEquals("localhost", NginxUtils.getServerName(direct));
        assertEquals("8081", NginxUtils.getServerPort(direct));
        assertEquals("http", NginxUtils.getScheme(direct));
        assertEquals("127.0.0.5", NginxUtils.getRemoteAddr(direct));
        // Without a Host header, the mapping IP falls back to 127.0.0.1.
        assertEquals("127.0.0.1", NginxUtils.getMappingIp(direct));
        assertEquals(0, NetUtil.getV8NetworkType("127.0.0.3"));
        // A null host, like a null request below, also resolves to 127.0.0.1.
        assertEquals("https://127.0.0.1:" + GlobalParamUtil.getTomcatHttpsPort() + "/a.jpg", FileUtil.fileExportUrl("/a.jpg", null));
        assertEquals("https://127.0.0.1:" + GlobalParamUtil.getTomcatHttpsPort(), GlobalParamUtil.getCurrTomcatHttpsUrlWithScheme(null));
        // An empty path gives an empty string, not a bare base URL.
        assertEquals("", FileUtil.returnUrl(direct, ""));
    }

    @Test
    void controllerTimeZoneAndLocale() {
        AddressController controller = new AddressController(proxied);
        // A Time-Zone request attribute is used while no header exists; once the header is added,
        // it takes precedence.
        proxied.setAttribute("Time-Zone", "+01:00");
        assertEquals("+01:00", controller.getTimeZone());
        proxied.addHeader("Time-Zone", "+08:00");
        assertEquals("+08:00", controller.getTimeZone());
        // A null request gives an empty time zone instead of throwing.
        assertEquals("", new AddressController(null).getTimeZone());
        // "zh_cn" gives Locale.SIMPLIFIED_CHINESE; empty or unknown names fall back to the JVM
        // default locale.
        assertEquals(Locale.SIMPLIFIED_CHINESE, controller.getLocale("zh_cn"));
        assertEquals(Locale.getDefault(), controller.getLocale(""));
        assertEquals(Locale.getDefault(), controller.getLocale("no_such"));
    }
}
