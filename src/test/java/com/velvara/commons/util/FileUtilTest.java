/*
 * Exercises FileUtil inside a JUnit temporary directory: local create, write, read, copy and
 * delete, a Base64 round trip, image detection, ordering by trailing number, a servlet download,
 * an upload, and a size cap on streamed downloads. Image downloads run against plain and TLS
 * LocalServer instances. The assertions expect the server to answer with the request line it
 * received, so each saved file shows the request that was made. Global HTTPS defaults changed in
 * one test are restored in a finally block.
 */
package com.velvara.commons.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvara.commons.auth.TokenInfo;
import com.velvara.commons.exception.ValidationException;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * Local files and file transfer.
 */
class FileUtilTest {

    /**
     * JUnit gives each test a fresh directory and deletes it afterwards; path resolves names
     * inside it.
     */
    @TempDir
    File dir;

    private String path(String name) {
        return new File(dir, name).getPath();
    }

    @Test
    void localFiles() throws Exception {
        FileUtil.createFileDirectory(path("a/b"));
        assertTrue(FileUtil.existFile(path("a/b")));
        assertTrue(FileUtil.writeFile(path("a/b/t.txt"), "中文"));
        assertEquals("中文", FileUtil.readFileContent(path("a/b/t.txt")));
        assertEquals(".txt", FileUtil.getExtName("t.txt"));
        assertEquals("t", FileUtil.getFileNameWithoutExtname("t.txt"));
        // The size of the file written above is pinned as "8B" in the utility's short format.
        assertEquals("8B", FileUtil.getFileSizeFormat(new File(path("a/b/t.txt"))));

        String base64 = FileUtil.encoderBase64File(path("a/b/t.txt"));
        // The decoded copy is trimmed before comparing, so trailing whitespace does not affect the
        // check.
        assertEquals("中文", FileUtil.readFileContent(FileUtil.decodeBase64File(base64, path("copy.txt"))).trim());

        assertTrue(FileUtil.writeImage(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), path("a/p.png")));
        assertTrue(FileUtil.isImage(new File(path("a/p.png"))));
        assertFalse(FileUtil.isImage(new File(path("a/b/t.txt"))));
        // Only p.png sits in "a" with a .png extension; the .txt file in a/b does not match.
        assertEquals(Collections.singletonList(new File(path("a/p.png"))), FileUtil.getFilesWithExt(path("a"), Collections.singletonList(".png")));

        FileUtil.copyFolder(new File(path("a")), new File(path("c")));
        // The copy holds t.txt and p.png, so the count of 2 covers files only, not the b folder.
        assertEquals(2, FileUtil.getFileNumber(new File(path("c"))));
        FileUtil.deleteAll(path("c"));
        assertFalse(new File(path("c")).exists());
        assertTrue(FileUtil.getFreeSpace(dir.getPath()) > 0);
    }

    @Test
    void alarmPicturesSortByTheirNumber() throws Exception {
        // Files are ordered by the number after the last underscore, and a name without one comes
        // first.
        File[] files = {new File("p_2.jpg"), new File("p.jpg"), new File("p_1.jpg")};
        assertArrayEquals(new File[] {new File("p.jpg"), new File("p_1.jpg"), new File("p_2.jpg")}, FileUtil.sortFileByLastNum(files));
    }

    @Test
    void servletDownloadAndUploadLimit() throws Exception {
        Files.write(new File(path("report.txt")).toPath(), "data".getBytes(StandardCharsets.UTF_8));
        MockHttpServletResponse response = new MockHttpServletResponse();
        // The display name "a b.txt" goes into Content-Disposition percent-encoded, with the space
        // as %20.
        FileUtil.download(new MockHttpServletRequest(), response, "a b.txt", path("report.txt"));
        assertEquals("data", response.getContentAsString());
        assertEquals("attachment; filename=\"a%20b.txt\"", response.getHeader("Content-Disposition"));

        assertTrue(FileUtil.saveFile(new ByteArrayInputStream("up".getBytes(StandardCharsets.UTF_8)), path("up"), "u.txt"));
        assertEquals("up", FileUtil.readFileContent(path("up/u.txt")));

        // Yields one byte more than 1 GiB (2^30) without holding it in memory. Bulk reads only
        // lower the counter and leave the buffer as it is.
        InputStream tooLarge = new InputStream() {
            private long left = 1073741824L + 1;
            @Override
            public int read() {
                return left-- > 0 ? 0 : -1;
            }
            @Override
            public int read(byte[] b, int off, int len) {
                if (left <= 0) {
                    return -1;
                }
                int n = (int) Math.min(len, left);
                left -= n;
                return n;
            }
        };
        // Past the cap, downloadFile throws ValidationException, and the next line shows no
        // partial big.bin is left behind.
        assertThrows(ValidationException.class, () -> FileUtil.downloadFile(tooLarge, path("big.bin")));
        assertFalse(new File(path("big.bin")).exists());
    }

    @Test
    void picturesDownloadFromLocalServers() throws Exception {
        String target = dir.getPath() + File.separator;
        try (LocalServer http = new LocalServer(false); LocalServer https = new LocalServer(true)) {
            // The saved name is the URL's base name plus "_" and a suffix, keeping the .jpg
            // extension.
            String name = FileUtil.downLoadImgByParams(http.base + "/pics/cat.jpg", target, null);
            assertTrue(name.startsWith("cat_") && name.endsWith(".jpg"), name);
            assertEquals("GET /pics/cat.jpg", FileUtil.readFileContent(target + name).trim());

            // The token string is sent as the query parameter token=tk.
            name = FileUtil.downLoadImg(http.base + "/pics/dog.jpg", target, "tk");
            assertEquals("GET /pics/dog.jpg?token=tk", FileUtil.readFileContent(target + name).trim());
            TokenInfo token = new TokenInfo();
            token.setToken("t2");
            // The instance overload takes a TokenInfo. Only the creation of exactly one fox_ file
            // is checked.
            new FileUtil().downLoadImg(http.base + "/pics/fox.jpg", target, token);
            assertEquals(1, dir.list((d, n) -> n.startsWith("fox_")).length);

            // an https-only download from a self-signed server, with a space in the path
            SSLSocketFactory defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
            HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            // Replaces the global HTTPS defaults with a socket factory and a host check that would
            // both reject the self-signed local server. The download still succeeds, so it must
            // set up its own connection.
            HttpsURLConnection.setDefaultSSLSocketFactory((SSLSocketFactory) SSLSocketFactory.getDefault());
            HttpsURLConnection.setDefaultHostnameVerifier((h, s) -> false);
            try {
                // Covers a space in the path, the map sent as k=v, and an explicit target file
                // name p.jpg.
                FileUtil.downLoadImgByParams(https.base + "/pics/a b.jpg", target, Collections.singletonMap("k", "v"), "p.jpg");
            } finally {
                HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
                HttpsURLConnection.setDefaultHostnameVerifier(defaultVerifier);
            }
            assertEquals("GET /pics/a b.jpg?k=v", FileUtil.readFileContent(target + "p.jpg").trim());
        }
        // convertURL percent-encodes only the space and leaves the rest of the URL as it is.
        assertEquals("http://h/x/a%20b.jpg", FileUtil.convertURL("http://h/x/a b.jpg"));
    }
}
