/*
 * Runs shell commands through RuntimeUtils and checks OS, path, version and key helpers against
 * system properties and reflective resets of cached static fields. Each test that changes os.name,
 * catalina.home, catalina.base or a cached field restores it in a finally block so later tests see
 * the old values. The MAC script under /opt/tomcat is created and removed inside
 * proinfoModelAndGdprKey.
 */
package com.velvara.commons.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvara.commons.enums.OSCategory;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * Platform commands and paths (Linux).
 */
class PlatformTest {

    /**
     * getMysqlGDPRAesKeyLinux reads this script's output; with no file here it returns an empty
     * string.
     */
    private static final File MAC_SCRIPT = new File("/opt/tomcat/scripts/mysql_get_mac_job.sh");

    @TempDir
    File dir;

    @Test
    void commandsRunThroughTheShell() throws Exception {
        // execReturnData joins output lines without breaks and execReturnDataWithLine keeps them,
        // as "ab" against "a\nb\n" shows; each array element is one shell command line.
        assertEquals("ab", RuntimeUtils.execReturnData(new String[] {"printf 'a\\nb\\n'"}));
        assertEquals("a\nb\n", RuntimeUtils.execReturnDataWithLine(new String[] {"printf 'a\\nb\\n'"}));
        assertEquals("ab", RuntimeUtils.syncExecReturnData(new String[] {"printf 'a\\nb\\n'"}));
        assertEquals("x\n", RuntimeUtils.syncexecReturnInputStream("echo x"));
        // The returned value is the shell's exit status, so exit 3 gives 3.
        assertEquals(3, RuntimeUtils.execReturnResult(new String[] {"exit 3"}));
        assertEquals(0, RuntimeUtils.syncExecReturnResult(new String[] {"true"}));
        assertEquals(4, RuntimeUtils.exec(new String[] {"exit 4"}).exitValue());
        RuntimeUtils.exec("touch " + new File(dir, "made").getPath());
        // output larger than the pipe buffer is drained, so the commands end
        assertTimeoutPreemptively(Duration.ofSeconds(20), () -> {
            // 300000 bytes is more than a Linux pipe buffer holds, so head would block if stdout
            // were left unread.
            RuntimeUtils.exec("head -c 300000 /dev/zero");
            assertEquals(0, RuntimeUtils.exec(new String[] {"head -c 300000 /dev/zero"}).exitValue());
        });
        assertTrue(new File(dir, "made").exists());
        long start = System.nanoTime();
        // The timed overload returns after 200 ms although sleep 5 runs for 5 s; the 3 s bound
        // leaves room for slow machines.
        RuntimeUtils.exec(new String[] {"sleep 5"}, 200, TimeUnit.MILLISECONDS);
        assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(3));
    }

    @Test
    void osProductAndPaths() throws Exception {
        // currentOS reads os.name on each call, since changing the property flips the result to
        // WINDOWS.
        assertEquals(OSCategory.LINUX, OSCategory.currentOS());
        String osName = System.getProperty("os.name");
        String catalinaHome = System.getProperty("catalina.home");
        String catalinaBase = System.getProperty("catalina.base");
        try {
            System.setProperty("os.name", "Windows 10");
            assertEquals(OSCategory.WINDOWS, OSCategory.currentOS());
            System.setProperty("os.name", osName);
            assertEquals("/opt/dss", GlobalParamUtil.getDssPath());

            System.setProperty("catalina.home", "/srv/dss/webclient/tomcat/current");
            // The server path is catalina.home minus its last three segments, so
            // /srv/dss/webclient/tomcat/current gives /srv/dss, and the Python path below is built
            // on it.
            assertEquals("/srv/dss", FilePathUtils.getDssServerPath());
            assertEquals("/srv/dss/python/python.exe", PythonUtils.getPythonHome());
            // interpreter and script are one argument list, so the script path reaches the interpreter
            assertEquals("script.pyc", PythonUtils.invokePythonScript("/bin/echo", "script.pyc"));

            File versionFile = new File(dir, "webapps/client/x64/ClientVersion.txt");
            versionFile.getParentFile().mkdirs();
            Files.write(versionFile.toPath(), "Name=client\nClientVersion = 2.1.0\n".getBytes(StandardCharsets.UTF_8));
            System.setProperty("catalina.base", dir.getPath());
            // clientVersion caches the first read, so it is cleared before and after to force a
            // read of the file under catalina.base.
            ReflectionTestUtils.setField(VersionUtil.class, "clientVersion", null);
            // The value after "ClientVersion =" comes back without the spaces around the equals
            // sign, and the Name line is ignored.
            assertEquals("2.1.0", VersionUtil.getClientVersion());
        } finally {
            System.setProperty("os.name", osName);
            restore("catalina.home", catalinaHome);
            restore("catalina.base", catalinaBase);
            ReflectionTestUtils.setField(VersionUtil.class, "clientVersion", null);
        }
        // surefire sets PRODUCT_ID to "DSS Express"
        assertEquals(ProductTypeCategory.EXPRESS, ProductTypeCategory.currentProductType());
    }

    /**
     * A saved null is cleared instead of set, since System.setProperty rejects a null value.
     */
    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    @Test
    void proinfoModelAndGdprKey() throws Exception {
        try {
            // is7016S2 reads the Model entry of this cached string, set here by reflection and
            // reset to null in the finally block.
            ReflectionTestUtils.setField(GlobalParamUtil.class, "GLOBAL_PROINFO", "Model:DHI-DSS7016D-S2");
            assertTrue(GlobalParamUtil.is7016S2());
            ReflectionTestUtils.setField(GlobalParamUtil.class, "GLOBAL_PROINFO", "Model:DSS4004");
            assertFalse(GlobalParamUtil.is7016S2());
        } finally {
            ReflectionTestUtils.setField(GlobalParamUtil.class, "GLOBAL_PROINFO", null);
        }

        // The test must start without the script so that the empty-key case is real.
        assertFalse(MAC_SCRIPT.exists(), "the test lays out its own script");
        assertEquals("", GlobalParamUtil.getMysqlGDPRAesKeyLinux());
        MAC_SCRIPT.getParentFile().mkdirs();
        try {
            Files.write(MAC_SCRIPT.toPath(), "#!/bin/sh\necho 'AA:BB:CC:00:11:22'\n".getBytes(StandardCharsets.UTF_8));
            assertTrue(MAC_SCRIPT.setExecutable(true));
            String key = GlobalParamUtil.getMysqlGDPRAesKeyLinux();
            // The key is 32 lowercase hex characters derived from the script's output.
            assertTrue(key.matches("[0-9a-f]{32}"), key);
            Files.write(MAC_SCRIPT.toPath(), "#!/bin/sh\necho 'aa-bb-cc-00-11-22'\n".getBytes(StandardCharsets.UTF_8));
            // Colons against dashes and upper against lower case give the same key, but a
            // different last digit gives another one, so the address is normalised before the key
            // is derived.
            assertEquals(key, GlobalParamUtil.getMysqlGDPRAesKeyLinux());
            Files.write(MAC_SCRIPT.toPath(), "#!/bin/sh\necho 'aa-bb-cc-00-11-23'\n".getBytes(StandardCharsets.UTF_8));
            assertNotEquals(key, GlobalParamUtil.getMysqlGDPRAesKeyLinux());
        } finally {
            // The parent deletes only succeed on empty directories, so other content is left
            // alone.
            MAC_SCRIPT.delete();
            MAC_SCRIPT.getParentFile().delete();
            new File("/opt/tomcat").delete();
        }
    }
}
