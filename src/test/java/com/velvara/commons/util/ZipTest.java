/*
 * Round-trips files through ZipUtils, FileUtil and CompressUtil in a temporary directory: plain
 * zips, a directory tree written through an Ant ZipOutputStream, AES password zips checked entry
 * by entry with zip4j, and compressed text. It also reads the encryption log under user.dir to
 * confirm that the password appears there only in the form EncryptionUtils.encryptPassword
 * produces.
 */
package com.velvara.commons.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvara.commons.exception.UtilException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.apache.tools.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Zip, password zips and text compression.
 */
class ZipTest {

    @TempDir
    File dir;

    /**
     * Parent directories are created, so nested names such as tree/sub/b.txt work.
     */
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
        // A file that is not a zip raises UtilException.
        assertThrows(UtilException.class, () -> ZipUtils.unZip(write("bad.zip", "not a zip"), new File(dir, "none").getPath()));

        write("tree/a.txt", "a");
        write("tree/sub/b.txt", "b");
        try (ZipOutputStream zout = new ZipOutputStream(new File(dir, "tree.zip"))) {
            // With an empty prefix, entry names start with the directory's own name, tree/, and
            // nested files keep their relative path.
            ZipUtils.zipFile(zout, new File(dir, "tree"), "", new byte[64]);
        }
        try (java.util.zip.ZipFile tree = new java.util.zip.ZipFile(new File(dir, "tree.zip"))) {
            // Names are sorted because the order of entries in the archive is not relied on.
            assertEquals(Arrays.asList("tree/a.txt", "tree/sub/b.txt"), tree.stream().map(e -> e.getName()).sorted().collect(Collectors.toList()));
        }
    }

    /**
     * Directory entries carry no encryption, and every file entry must use AES.
     */
    private static void assertAes(File zip) throws Exception {
        for (FileHeader header : new ZipFile(zip).getFileHeaders()) {
            assertEquals(header.isDirectory() ? EncryptionMethod.NONE : EncryptionMethod.AES, header.getEncryptionMethod(), header.getFileName());
        }
    }

    @Test
    void passwordZipOpensOnlyWithItsPassword() throws Exception {
        write("secret/in/s.txt", "s");
        // The map value becomes a leading folder and the directory keeps its own name under it, so
        // extraction yields secret/secret/in/s.txt.
        ZipUtils.creatZipFileWithPassword(new File(dir, "dir.zip").getPath(), "UTF-8",
                Collections.singletonMap(new File(dir, "secret"), "secret"), "pw-123");
        ZipUtils.unZipWithPassoword(new File(dir, "dir.zip"), new File(dir, "ok").getPath(), "pw-123");
        assertEquals("s", read("ok/secret/secret/in/s.txt"));
        assertAes(new File(dir, "dir.zip"));
        // A wrong password makes extraction throw a RuntimeException.
        assertThrows(RuntimeException.class, () -> ZipUtils.unZipWithPassoword(new File(dir, "dir.zip"), new File(dir, "bad").getPath(), "wrong"));

        // The log is read from user.dir, not from the temporary directory.
        String log = new String(Files.readAllBytes(new File(System.getProperty("user.dir"), "logs/encryption.log").toPath()), StandardCharsets.UTF_8);
        assertFalse(log.contains("pw-123"));
        assertTrue(log.contains(EncryptionUtils.encryptPassword("pw-123")));

        FileUtil.zipWithPassword(write("single.txt", "one file").getPath(), new File(dir, "file.zip").getPath(), "pw");
        ZipUtils.unZipWithPassoword(new File(dir, "file.zip"), new File(dir, "single").getPath(), "pw");
        assertEquals("one file", read("single/single.txt"));

        ZipUtils.creatZipFileWithPasswordAndFileName(new File(dir, "named.zip").getPath(), "UTF-8",
                Collections.singletonMap(new File(dir, "single.txt"), ""), "pw", "renamed.txt");
        assertAes(new File(dir, "named.zip"));
        // zipFileAndEncrypt stores the directory's contents without its own name, so they extract
        // as all/in/s.txt.
        ZipUtils.zipFileAndEncrypt(new File(dir, "secret").getPath(), new File(dir, "all.zip").getPath(), "pw");
        assertAes(new File(dir, "all.zip"));
        ZipUtils.unZipWithPassoword(new File(dir, "all.zip"), new File(dir, "all").getPath(), "pw");
        assertEquals("s", read("all/in/s.txt"));
        // Passing an existing directory as the output zip path throws UtilException.
        assertThrows(UtilException.class, () -> ZipUtils.zipFileAndEncrypt(new File(dir, "secret").getPath(), dir.getPath(), "pw"));
    }

    @Test
    void textCompressionRoundTrips() throws Exception {
        String text = "压缩 text text text";
        assertEquals(text, ZipUtils.UnzipText(ZipUtils.zipText(text)));
        byte[] whole = ZipUtils.zipText(text);
        // Input cut short by 4 bytes gives null, and the time limit checks that decoding ends
        // instead of waiting for more data.
        assertNull(assertTimeoutPreemptively(Duration.ofSeconds(10), () -> ZipUtils.UnzipText(Arrays.copyOf(whole, whole.length - 4))));
        // debase64UnzipText accepts the Base64 text of zipText's bytes and returns the original
        // string.
        assertEquals(text, ZipUtils.debase64UnzipText(EnhancedStringUtils.encodeBytesByBase64(ZipUtils.zipText(text))));
        assertEquals(text, CompressUtil.gzipDeCompress(CompressUtil.gzipCompress(text, "UTF-8"), "UTF-8"));
    }
}
