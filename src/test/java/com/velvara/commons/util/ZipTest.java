package com.velvara.commons.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 15: zip, password zips and text compression.
 */
class ZipTest {

    @TempDir
    File dir;

    private File write(String name, String text) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    void zipAndUnzip() throws Exception {
        File zip = ZipUtils.putFilesIntoZip(new File(dir, "plain.zip").getPath(), Arrays.asList(write("one.txt", "1"), write("two.txt", "2")), "UTF-8");
        ZipUtils.unZip(zip, new File(dir, "out").getPath());
        assertEquals("2", read("out/two.txt"));
    }

    @Test
    void passwordZipOpensOnlyWithItsPassword() throws Exception {
        write("secret/in/s.txt", "s");
        ZipUtils.creatZipFileWithPassword(new File(dir, "dir.zip").getPath(), "UTF-8",
                Collections.singletonMap(new File(dir, "secret"), "secret"), "pw-123");
        ZipUtils.unZipWithPassoword(new File(dir, "dir.zip"), new File(dir, "ok").getPath(), "pw-123");
        assertEquals("s", read("ok/secret/secret/in/s.txt"));
        assertThrows(RuntimeException.class, () -> ZipUtils.unZipWithPassoword(new File(dir, "dir.zip"), new File(dir, "bad").getPath(), "wrong"));

        String log = new String(Files.readAllBytes(new File(System.getProperty("user.dir"), "logs/encryption.log").toPath()), StandardCharsets.UTF_8);
        assertFalse(log.contains("pw-123"));
        assertTrue(log.contains(EncryptionUtils.encryptPassword("pw-123")));

        FileUtil.zipWithPassword(write("single.txt", "one file").getPath(), new File(dir, "file.zip").getPath(), "pw");
        ZipUtils.unZipWithPassoword(new File(dir, "file.zip"), new File(dir, "single").getPath(), "pw");
        assertEquals("one file", read("single/single.txt"));
    }

    @Test
    void textCompressionRoundTrips() throws Exception {
        String text = "压缩 text text text";
        assertEquals(text, ZipUtils.UnzipText(ZipUtils.zipText(text)));
        assertEquals(text, ZipUtils.debase64UnzipText(EnhancedStringUtils.encodeBytesByBase64(ZipUtils.zipText(text))));
        assertEquals(text, CompressUtil.gzipDeCompress(CompressUtil.gzipCompress(text, "UTF-8"), "UTF-8"));
    }
}
