/*
 * Percent-encodes text for URLs using URLEncoder and the encoding named by Constants.ENCODING, so
 * spaces become +.
 */
package com.velvara.commons.util;

import com.velvara.commons.constants.Constants;

import java.net.URLEncoder;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class URLUtils {
    
    private static Logger logger = LogManager.getLogger(URLUtils.class);

    /**
     * <p>
     * Description: encode url
     * </p>
     * 
     * @param s
     * @return
     */
    public static String encode(String s) {

        try {
            return URLEncoder.encode(s , Constants.ENCODING);
        } catch (Exception e) {
            logger.error(e);
            // Any failure, such as an unsupported encoding name or null input, is logged, and the
            // input is returned unencoded.
            return s;
        }
    }

}
