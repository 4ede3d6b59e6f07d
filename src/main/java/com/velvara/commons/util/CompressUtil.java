/*
 * Compresses a string or a byte array to GZIP in memory, and decompresses GZIP bytes back to a
 * string using a charset the caller names.
 */
package com.velvara.commons.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressUtil {

    public static byte[] gzipCompress(String str, String format) throws IOException {
        // getBytes resolves the charset name and throws UnsupportedEncodingException, an
        // IOException, for an unknown name.
        return gzipCompress(str.getBytes(format));
    }

    public static byte[] gzipCompress(byte[] bytes) throws IOException {

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(bytes);
        // The GZIP stream must be finished before out is read, since finishing writes the
        // remaining compressed data and the GZIP trailer.
        gzip.finish();
        gzip.flush();
        gzip.close();

        return out.toByteArray();
    }

    public static String gzipDeCompress(byte[] b, String format) throws  IOException {

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(b);
        // The constructor reads the GZIP header at once, so input that is not GZIP throws a
        // ZipException here.
        GZIPInputStream gis = new GZIPInputStream(in);
        // The loop reads 256-byte chunks until read returns -1.
        byte[] buffer = new byte[256];
        int n;
        // 将未压缩数据读入字节数组
        // 读入到buffer中直到达到无数据
        while ((n = gis.read(buffer)) > -1) {
            out.write(buffer, 0, n);
        }

        gis.close();
        // All bytes are decoded together after decompression, so multi-byte characters split
        // across chunks still decode intact.
        return out.toString(format);
    }
}
