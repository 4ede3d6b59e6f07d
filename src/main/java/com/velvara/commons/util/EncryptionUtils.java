/*
 * Hashes the UTF-8 bytes of a string with SHA-256 and writes a prefix of the digest as lowercase
 * hex. Password digests use all 32 bytes; AES keys use the first 16. Any failure in hashing or
 * encoding becomes an unchecked UtilException.
 */
package com.velvara.commons.util;

import com.velvara.commons.constants.Constants;
import com.velvara.commons.exception.UtilException;

import java.security.MessageDigest;

import org.apache.commons.lang3.StringUtils;

/**
 * 加密工具类
 */
public class EncryptionUtils {

    /**
     * 密码单向摘要(SHA-256十六进制)，用于日志中记录密码而不出现明文
     *
     * @param password 密码
     * @return 摘要，密码为空时为""
     */
    public static String encryptPassword(String password) {
        if (StringUtils.isEmpty(password)) {
            return "";
        }
        // 32 digest bytes produce 64 hex characters.
        return toHex(sha256(password), 32);
    }

    /**
     * 由种子生成128位AES密钥(种子SHA-256的前16字节，32位十六进制)
     *
     * @param seed 种子
     * @return AES密钥
     */
    public static String buildSecurityAesKeyGDPR(String seed) {
        // 16 bytes produce 32 hex characters. A null seed is not guarded, so the
        // NullPointerException from getBytes is caught in sha256 and rethrown as UtilException.
        return toHex(sha256(seed), 16);
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(Constants.ENCODING));
        } catch (Exception e) {
            throw new UtilException(e);
        }
    }

    /**
     * length counts bytes, not characters, and must not exceed the digest's 32 bytes, or indexing
     * fails.
     */
    private static String toHex(byte[] bytes, int length) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each byte pads to two digits and negative bytes print unsigned, so 10 gives "0a" and
            // -1 gives "ff".
            hex.append(String.format("%02x", bytes[i]));
        }
        return hex.toString();
    }
}
