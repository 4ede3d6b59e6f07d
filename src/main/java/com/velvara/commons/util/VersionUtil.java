/*
 * Reads the desktop client's version string from a ClientVersion.txt file under the servlet
 * container's base directory and caches it in a static field. getClientVersion returns the cached
 * value and only reads the file while nothing has been cached yet.
 */
package com.velvara.commons.util;

import com.velvara.commons.constants.Constants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 客户端版本获取工具类
 */
public class VersionUtil {

	private static Logger logger = LogManager.getLogger(VersionUtil.class);
	private static String clientVersion = null;
	
	/**
	 * 获取客户端版本号
	 */
    public static String initClientVersion() {
        // The path is built from the catalina.base system property, so outside such a container it
        // resolves under a "null" prefix and the file is normally absent.
        String path = System.getProperty("catalina.base") + "/webapps/client/x64/ClientVersion.txt";
        File file = null;
        BufferedReader reader = null;
		try {
			file = new File(path);
			if (file.exists()){
				reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), Constants.ENCODING));
		        String line = null;
		        while ((line = reader.readLine()) != null){
	                // Only the first line that starts with "ClientVersion" and contains "=" is
	                // used; "ClientVersion = 2.1" yields "2.1", and the text after a second "=" is
	                // ignored.
	                if (line.startsWith("ClientVersion") && line.contains("=")){
	                	clientVersion = line.split("=")[1].trim();
	                	return clientVersion;
	                }
	            }
			}    
        } 
		catch (Exception e) {
			logger.error("get client version failed: " + e.getMessage());
		}
        finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
		return clientVersion;
    }
    
    public static String getClientVersion() {
    	// A null cache means the file was missing or held no matching line, so each later call
    	// retries the read.
    	if (null != clientVersion) {
    		return clientVersion;
    	}
    	return initClientVersion();
    }
    
    public static void main(String[] args) {
		initClientVersion();
	}
}
