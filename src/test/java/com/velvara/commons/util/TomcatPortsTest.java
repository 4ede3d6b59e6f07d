/*
 * Points catalina.base at a temporary directory and checks that TomcatUtils and GlobalParamUtil
 * read the HTTP and HTTPS ports from the Connector elements of conf/server.xml, or fall back to 80
 * and 443 when the file is absent. Both classes cache the ports in static fields, so setUp and
 * tearDown clear them around each test, and tearDown also puts catalina.base back.
 */
package com.velvara.commons.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * Tomcat ports from ${catalina.base}/conf/server.xml.
 */
class TomcatPortsTest {

    @TempDir
    File catalinaBase;

    private String savedBase;

    @BeforeEach
    void setUp() {
        savedBase = System.getProperty("catalina.base");
        System.setProperty("catalina.base", catalinaBase.getPath());
        forgetPorts();
    }

    @AfterEach
    void tearDown() {
        if (savedBase == null) {
            System.clearProperty("catalina.base");
        } else {
            System.setProperty("catalina.base", savedBase);
        }
        forgetPorts();
    }

    /**
     * Without nulling these cached fields, a port read in one test would carry over into the next.
     */
    private static void forgetPorts() {
        for (Class<?> type : new Class<?>[] {TomcatUtils.class, GlobalParamUtil.class}) {
            ReflectionTestUtils.setField(type, "tomcatPort", null);
            ReflectionTestUtils.setField(type, "tomcatHttpsPort", null);
        }
    }

    @Test
    void portsComeFromTheConnectors() throws Exception {
        File conf = new File(catalinaBase, "conf");
        conf.mkdirs();
        // The Connector without SSLEnabled gives the HTTP port and the one with SSLEnabled true
        // gives the HTTPS port; the Server's own port 8005 is not picked up.
        Files.write(new File(conf, "server.xml").toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<Server port=\"8005\" shutdown=\"SHUTDOWN\">\n"
                + "  <Service name=\"Catalina\">\n"
                + "    <Connector port=\"8081\" protocol=\"HTTP/1.1\" enableLookups=\"false\" redirectPort=\"8443\"/>\n"
                + "    <Connector port=\"8443\" SSLEnabled=\"true\" keystoreFile=\"conf/local.p12\"/>\n"
                + "  </Service>\n"
                + "</Server>\n").getBytes(StandardCharsets.UTF_8));
        assertEquals("8081", TomcatUtils.getTomcatPort());
        assertEquals("8443", TomcatUtils.getTomcatHttpsPort());
        assertEquals("127.0.0.1:8081", TomcatUtils.getTomcatIpPort());
        assertEquals("8081", GlobalParamUtil.getTomcatHttpPort());
        assertEquals("8443", GlobalParamUtil.getTomcatHttpsPort());
        assertEquals("127.0.0.1:8443", GlobalParamUtil.getTomcatHttpsIpPort());
    }

    @Test
    void defaultsWithoutServerXml() {
        // With no server.xml under the temporary base, the defaults 80 and 443 come back.
        assertEquals("80", TomcatUtils.getTomcatPort());
        assertEquals("443", TomcatUtils.getTomcatHttpsPort());
        assertEquals("80", GlobalParamUtil.getTomcatHttpPort());
        assertEquals("127.0.0.1:443", GlobalParamUtil.getTomcatHttpsIpPort());
    }
}
