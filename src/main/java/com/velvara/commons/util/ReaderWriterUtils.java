/*
 * Closes each non-null Closeable in turn; a failure is printed and does not stop the rest, and a
 * null array does nothing.
 */
package com.velvara.commons.util;

import java.io.Closeable;

/**
 * 关闭流
 *
 */
public class ReaderWriterUtils {

    public static void close(Closeable... readerOrWriters) {
        if (readerOrWriters == null) {
            return;
        }
        for (Closeable readerOrWriter : readerOrWriters) {
            if (readerOrWriter != null) {
                try {
                    readerOrWriter.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
