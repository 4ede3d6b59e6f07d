/*
 * Masks sensitive values in log messages: password fields are reduced to their first and last
 * characters, and "image" JSON values are replaced by "***". Both scanners return "" for null or
 * empty input and return the message unchanged when no key matches.
 */
package com.velvara.commons.util;

import org.springframework.util.StringUtils;

public class LogUtil {

    public static String hidePassword(String text) {
        // Keeps only the first and last characters, so "secret" becomes "s******t" and a
        // one-character value "a" becomes "a******a".
        String str = "******";
        if (StringUtils.isEmpty(text)) {
            return "";
        }
        String startStr = text.substring(0, 1);
        String endStr = text.substring(text.length() - 1, text.length());
        return String.format("%s" + str + "%s", startStr, endStr);
    }

    public static String dealPasswdField(String msg) {
        String[] keys = { "userpsw", "PassWord", "UserPassword", "loginPass", "password", "Password" };
        if (!StringUtil.isEmpty(msg)) {
            try {
                // Keys are tried in array order with case-sensitive matching, and the method
                // returns after masking the first key it finds, so at most one field per message
                // is masked.
                for (String key : keys) {
                    int fromIndex = msg.indexOf(key);
                    if (fromIndex != -1) {
                        // json
                        if (msg.startsWith("{")) {
                            // The +2 skips the colon and the value's opening quote, so
                            // {"password":"secret"} becomes {"password":"s******t"}; the value
                            // must start right after the colon.
                            int startIndex = msg.indexOf(":", fromIndex) + 2;
                            int endIndex = msg.indexOf("\"", startIndex);
                            String replaceStr = hidePassword(msg.substring(startIndex, endIndex));
                            return msg.substring(0, startIndex) + replaceStr + msg.substring(endIndex);
                        } else {
                            // Form-style text: the value runs from after '=' to the next '&' or
                            // the end, so "user=a&password=secret&x=1" becomes
                            // "user=a&password=s******t&x=1".
                            int startIndex = msg.indexOf("=", fromIndex) + 1;
                            int index = msg.indexOf("&", startIndex);
                            if (index != -1) {
                                String replaceStr = hidePassword(msg.substring(startIndex, index));
                                return msg.substring(0, startIndex) + replaceStr + msg.substring(index);
                            }
                            String replaceStr = hidePassword(msg.substring(startIndex));
                            return msg.substring(0, startIndex) + replaceStr;
                        }
                    }
                }
                return msg;
            } catch (Exception e) {
                return msg;
            }
        }
        return "";
    }
    
    public static String removeBase64Info(String msg) {//处理base64编码
        String[] keys = { "\"image\"" };
        if (!StringUtil.isEmpty(msg)) {
            try {
                int startIndex;
                int endIndex;
                for (String key : keys) {
                    int lastIndex = 0;
                    while(lastIndex < msg.length()) {
                        int fromIndex = msg.indexOf(key,lastIndex);
                        if (fromIndex != -1) {
                            // The +2 skips the colon and opening quote of "image":"…", and the
                            // value up to the next quote becomes "***".
                            startIndex = fromIndex + key.length() + 2;
                            endIndex = msg.indexOf("\"", startIndex);
                            msg = msg.substring(0,startIndex) + "***" + msg.substring(endIndex);
                            // The search resumes from the start of the masked value, so every
                            // "image" occurrence in the message is masked in turn.
                            lastIndex = startIndex;
                        }else {
                            break;
                        }
                    } 
                }
            } catch (Exception e) {
                e.printStackTrace();
                // msg has already been reassigned for earlier matches, so any replacements made
                // before the failure are kept.
                return msg;
            }
            return msg;
        }
        return "";
    }

}
