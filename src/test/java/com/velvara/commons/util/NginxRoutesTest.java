/*
 * Lays out a small nginx under fixed absolute paths, with two upstreams whose servers come from
 * included files and a plain HTTP LocalServer as the backend, then drives NginxUtils against it.
 * layOut runs first: it skips the class when nginx is absent, picks a port for nginx, writes the
 * config, the check and reload scripts and a fallback centerip.conf, and points HotDataConsts and
 * catalina.home at them. Both tests share the files under /opt/nginx; stopAndClean stops nginx,
 * restores the globals and deletes the trees.
 */
package com.velvara.commons.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvara.commons.constants.HotDataConsts;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Nginx upstream routes over a real nginx laid out under /opt/nginx, listening on 127.0.0.1.
 * Skipped where no nginx is installed (.ci/run installs it).
 */
class NginxRoutesTest {

    private static final File NGINX = new File("/opt/nginx");
    private static final File CONF = new File(NGINX, "conf");
    /**
     * Holds the fallback centerip.conf that restoreNginxBadConfFiles copies back, as
     * brokenAndEmptyConfigs expects; catalina.home is set to its WEB-INF ancestor.
     */
    private static final File BRMS = new File("/opt/tomcat/webapps/brms/WEB-INF/classes/project-conf/nginx");
    /**
     * -p sets the prefix, so relative paths in nginx.conf such as logs/nginx.pid resolve under
     * /opt/nginx.
     */
    private static final String RUN = "nginx -p /opt/nginx/ -c conf/nginx.conf -e logs/error.log";

    private static LocalServer backend;
    private static int nginxPort;
    private static String savedCatalinaHome;

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(CONF, name).toPath()), StandardCharsets.UTF_8);
    }

    @BeforeAll
    static void layOut() throws Exception {
        // The check runs through the shell so that command -v works; any nonzero status skips
        // every test in the class and leaves backend null.
        Assumptions.assumeTrue(RuntimeUtils.execReturnResult(new String[] {"command -v nginx"}) == 0, "nginx is not installed");
        backend = new LocalServer(false);
        // Binding port 0 and closing the socket yields a port that was free at that moment for
        // nginx to listen on.
        try (ServerSocket socket = new ServerSocket(0)) {
            nginxPort = socket.getLocalPort();
        }
        // Both upstream blocks start from empty include files; nginx rejects an upstream with no
        // servers, which brokenAndEmptyConfigs relies on.
        write(new File(CONF, "nginx.conf"), "worker_processes 1;\npid logs/nginx.pid;\nerror_log logs/error.log;\n"
                + "events { worker_connections 64; }\n"
                + "http {\n    include log.conf;\n"
                + "    upstream backend {\n        include iplist.conf;\n    }\n"
                + "    upstream center {\n        include centerip.conf;\n    }\n"
                + "    server {\n        listen 127.0.0.1:" + nginxPort + ";\n"
                + "        location / { proxy_pass http://backend; }\n"
                + "        location /center { proxy_pass http://center; }\n    }\n}\n");
        // The log file is access_1.log here; changeLogName rewrites the number in this line.
        write(new File(CONF, "log.conf"), "    log_format access '$remote_addr \"$request\" $status';\n    access_log logs/access_1.log access;\n");
        write(new File(CONF, "iplist.conf"), "");
        write(new File(CONF, "centerip.conf"), "");
        write(new File(NGINX, "logs/.keep"), "");
        // nginx -t reports on stderr, so the script merges it into stdout for the caller to read.
        write(new File(NGINX, "test_nginx.sh"), "#!/bin/sh\n" + RUN + " -t 2>&1\n");
        // Reloads only when the pid file is non-empty and that process answers kill -0; otherwise
        // it starts nginx, so a reload with no running nginx starts one.
        write(new File(NGINX, "reload_nginx.sh"), "#!/bin/sh\nif [ -s /opt/nginx/logs/nginx.pid ] && kill -0 \"$(cat /opt/nginx/logs/nginx.pid)\" 2>/dev/null; then\n"
                + "    " + RUN + " -s reload\nelse\n    " + RUN + "\nfi\n");
        new File(NGINX, "test_nginx.sh").setExecutable(true);
        new File(NGINX, "reload_nginx.sh").setExecutable(true);
        write(new File(BRMS, "centerip.conf"), "server 127.0.0.1:1 weight=1;\n");

        // initRoute builds its server line from these three values; the port is the backend's, cut
        // from base after the last colon.
        HotDataConsts.WEB_SERVER_IP = "127.0.0.1";
        HotDataConsts.WEB_CENTER_IP = "127.0.0.1";
        HotDataConsts.WEB_SERVER_PORT = backend.base.substring(backend.base.lastIndexOf(':') + 1);
        savedCatalinaHome = System.getProperty("catalina.home");
        // The previous catalina.home is saved so stopAndClean can put it back or clear it.
        System.setProperty("catalina.home", "/opt/tomcat/webapps/brms/WEB-INF");
    }

    @AfterAll
    static void stopAndClean() throws Exception {
        // backend is null when layOut was skipped, leaving nothing to stop or delete.
        if (backend == null) {
            return;
        }
        // nginx is stopped while its prefix directory still exists, since the stop signal reads
        // logs/nginx.pid from it.
        RuntimeUtils.execReturnResult(new String[] {RUN + " -s stop"});
        backend.close();
        HotDataConsts.WEB_SERVER_IP = null;
        HotDataConsts.WEB_CENTER_IP = null;
        HotDataConsts.WEB_SERVER_PORT = null;
        if (savedCatalinaHome == null) {
            System.clearProperty("catalina.home");
        } else {
            System.setProperty("catalina.home", savedCatalinaHome);
        }
        FileUtils.deleteDirectory(NGINX);
        FileUtils.deleteDirectory(new File("/opt/tomcat/webapps/brms"));
        // File.delete only removes empty directories, so anything else under /opt/tomcat stays in
        // place.
        new File("/opt/tomcat/webapps").delete();
        new File("/opt/tomcat").delete();
    }

    @Test
    void routesFollowTheUpstreamFile() throws Exception {
        String center = "server " + HotDataConsts.WEB_SERVER_IP + ":" + HotDataConsts.WEB_SERVER_PORT + " weight=1;";
        NginxUtils.initRoute();
        assertEquals(center, read("iplist.conf"));
        assertEquals(center, read("centerip.conf"));
        assertEquals("GET /through-nginx", HttpClientUtil.getInstance().get("http://127.0.0.1:" + nginxPort + "/through-nginx", null));

        NginxUtils.addRoute("127.0.0.2:9000");
        NginxUtils.addRoute("127.0.0.1:9001");
        NginxUtils.addRoute("127.0.0.2:9000");
        String nl = System.getProperty("line.separator");
        String routes = center + nl + "server 127.0.0.2:9000 weight=4;" + nl + "server 127.0.0.1:9001 weight=1;";
        NginxUtils.addRoute("127.0.0.2:900");
        assertEquals(routes + nl + "server 127.0.0.2:900 weight=4;", read("iplist.conf"));
        NginxUtils.cancel("127.0.0.2:900");
        // After cancel the file ends with a line separator, unlike the output of addRoute alone.
        assertEquals(routes + nl, read("iplist.conf"));
        NginxUtils.cancel("127.0.0.2:9000");
        assertEquals(center + nl + "server 127.0.0.1:9001 weight=1;" + nl, read("iplist.conf"));
        assertTrue(NginxUtils.isNginxConfEffective());
    }

    @Test
    void brokenAndEmptyConfigs() throws Exception {
        // Filling iplist.conf but emptying centerip.conf leaves the center upstream with no
        // servers, so the check fails and exactly one file is restored from the fallback copy.
        write(new File(CONF, "iplist.conf"), "server 127.0.0.1:" + HotDataConsts.WEB_SERVER_PORT + " weight=1;\n");
        write(new File(CONF, "centerip.conf"), "");
        assertFalse(NginxUtils.isNginxConfEffective());
        assertEquals(1, NginxUtils.restoreNginxBadConfFiles());
        assertEquals("server 127.0.0.1:1 weight=1;\n", read("centerip.conf"));
        assertTrue(NginxUtils.isNginxConfEffective());

        // An unknown directive inside an upstream also fails the check; the valid line is written
        // back so the rest runs on a good config.
        write(new File(CONF, "iplist.conf"), "bogus directive;\n");
        assertFalse(NginxUtils.isNginxConfEffective());
        write(new File(CONF, "iplist.conf"), "server 127.0.0.1:" + HotDataConsts.WEB_SERVER_PORT + " weight=1;\n");

        // Argument 1 moves the log name to tomorrow's day of month, so on the 31st of a month the
        // line names access_1.log.
        NginxUtils.changeLogName(1);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        assertTrue(read("log.conf").contains("access_log logs/access_" + tomorrow.get(Calendar.DATE) + ".log access;"));
    }
}
