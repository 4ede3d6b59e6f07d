/*
 * Returns the directory three levels above the catalina.home system property (/a/b/c/d gives /a),
 * or null when it is unset or too shallow.
 */
package com.velvara.commons.util;

import java.io.File;

public class FilePathUtils {

	public static String getDssServerPath(){
		String dir = null;
		String tomcatHome=  System.getProperty("catalina.home");
		if(null == tomcatHome) return dir;
		File file = new File(tomcatHome);
		for(int i = 0; i < 3; i++){
			file = file.getParentFile();
			if(null == file) return dir;
		}
		dir = file.getAbsolutePath();
 		return dir;
	}

}
