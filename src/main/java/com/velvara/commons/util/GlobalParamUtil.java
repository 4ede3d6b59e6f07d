/*
 * Resolves process-wide settings on first use and caches them in static fields. These are the
 * Tomcat HTTP and HTTPS ports read from conf/server.xml under the catalina.base system property,
 * the output of the proinfo command, and, on Windows, the system drive letter parsed from the
 * shell's environment listing. Both port getters share one parser that scans every Connector in
 * every Service and keeps the port of the last one carrying a marker attribute, or else a
 * configured default. Other helpers build URLs from the HTTPS port, derive a key from a
 * MAC-address script, and match the proinfo output against a set of product names.
 */
package com.velvara.commons.util;

import com.velvara.commons.constants.ColdDataConsts;
import com.velvara.commons.constants.HotDataConsts;
import com.velvara.commons.enums.OSCategory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.util.StringUtils;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class GlobalParamUtil {
	private static Logger logger = LogManager.getLogger(GlobalParamUtil.class);

	/**
	 * Cached port strings; null means server.xml has not been read yet.
	 */
	private volatile static String tomcatHttpsPort;
	private volatile static String tomcatPort;

	/**
	 * Holds whatever initFileFolderPath last stored and stays null until it is called.
	 */
	private static String FILE_FOLDER_PATH;

	private static String GLOBAL_PROINFO = null;
	/**
	 * Drive letter without its colon, published through volatile so the double-checked lock in
	 * getWindowsSystemPath is sound.
	 */
	private volatile static String WINDOWS_SYSTEM_PATH = null;
	private static Object WINDOWS_SYSTEM_LOCK = new Object();

	public static String getDssPath() {
		if (OSCategory.WINDOWS == OSCategory.currentOS()) {
			return FilePathUtils.getDssServerPath();
		} else {
			return "/opt/dss";
		}
	}

	public static void initFileFolderPath(String filePath) {
		FILE_FOLDER_PATH = filePath;
	}

	public static String getFileFolderPath() {
		return FILE_FOLDER_PATH;
	}

    public static String getTomcatHttpsIpPort() {
		return String.format("%s:%s", ColdDataConsts.IP_127_0_0_1, getTomcatHttpsPort());
	}
	
	public static String getTomcatHttpPort() {
		// The volatile read skips locking once resolved, and the inner check stops a second
		// waiting thread from parsing server.xml again.
		if (tomcatPort == null) {
			synchronized (GlobalParamUtil.class) {
				if (tomcatPort == null) {
					tomcatPort=getTomcatPortFromConfig();
				}
			}
		}
		return tomcatPort;
	}
	
	private static String getTomcatPortFromConfig() {
		// The HTTP connector is recognised as one with a redirectPort attribute.
		return getTomcatPortByAttribute(ColdDataConsts.TOMCAT_DEFAULT_HTTP_PORT.toString(),"redirectPort");
	}
	
	public static String getTomcatHttpsPort() {
		// Resolved on the first call and then returned from the cache.
		if (tomcatHttpsPort == null) {
			tomcatHttpsPort = getTomcatHttpsPortFromConfig();
		}
		return tomcatHttpsPort;
	}
	
	private static String getTomcatHttpsPortFromConfig() {
		// The HTTPS connector is recognised by a keystoreFile attribute.
		return getTomcatPortByAttribute(ColdDataConsts.TOMCAT_DEFAULT_HTTPS_PORT.toString(),"keystoreFile");
	}

	/**
	 * Returns the port of the last matching Connector in document order across all Services. For
	 * example, with connectors 8080 carrying redirectPort and 8443 carrying keystoreFile, the HTTP
	 * lookup gives "8080" and the HTTPS lookup gives "8443"; if nothing matches, defaultPort is
	 * returned.
	 */
	private static String getTomcatPortByAttribute(String defaultPort,String attribute) {
		String tomcatPort=defaultPort;
		File serverFilePath = new File(System.getProperty("catalina.base"), "conf/server.xml");
		logger.info("serverFilePath: " + serverFilePath);

		try {
			// Only a missing file is caught, in which case the default port is kept.
			XmlUtil xml = new XmlUtil(new FileInputStream(serverFilePath));
			List<Node> sonNodes = xml.getElementsByTagName("Service", xml.getRoot());
			for (Node sonNode : sonNodes) {
				if (XmlUtil.isElement(sonNode)) {
					List<Node> grandsonNodes = xml.getElementsByTagName("Connector", (Element) sonNode);
					for (Node grandsonNode : grandsonNodes) {
						if (XmlUtil.isElement(grandsonNode)) {
							Element grandsonNodeEle = (Element) grandsonNode;
							String attributeValue = grandsonNodeEle.getAttribute(attribute);
							// The DOM returns "" for an absent attribute, so an empty value means
							// no match, and there is no break, so later matches overwrite earlier
							// ones.
							if (StringUtils.hasLength(attributeValue)) {
								logger.info("find Connector with "+attribute);
                                //tomcat port是connector标签属性
								tomcatPort = grandsonNodeEle.getAttribute("port");
							}
						}
					}
				}
			}
		} catch (FileNotFoundException e) {
			logger.error(e);
		}
		logger.info("tomcat port: "+tomcatPort);
		return tomcatPort;
	}

	public static String getProinfoInfo() {
		// A null result is not cached, so the command runs again on the next call.
		if (null == GLOBAL_PROINFO) {
			GLOBAL_PROINFO = RuntimeUtils.syncexecReturnInputStream("proinfo") ;
		}
		return GLOBAL_PROINFO;
	}

	public static String getMysqlGDPRAesKeyLinux() {
		// Windows gets null, while a blank script output or any failure on other systems gives "".
		if (OSCategory.WINDOWS == OSCategory.currentOS()) {
			return null;
		}
		String aesKey = "";
		try {
			// Any exception, including trimming a null result, is caught below and leaves the key
			// empty.
			String mac = RuntimeUtils.syncexecReturnInputStream("/opt/tomcat/scripts/mysql_get_mac_job.sh").trim();
			if (org.apache.commons.lang3.StringUtils.isNotBlank(mac)) {
				// Separators are removed and letters lowercased before the fixed prefix is added,
				// so "AA:BB-CC" becomes the prefix followed by "aabbcc".
				mac = "dh2018" + mac.replace(":", "").replace("-", "").toLowerCase();
				aesKey = EncryptionUtils.buildSecurityAesKeyGDPR(mac);
			}
		} catch (Exception e) {
			logger.error("geMysqlGDPRAesKeyLinux failed : " + e.getMessage(), e);
		}
		return aesKey;
	}
	

	public static String getCurrTomcatHttpsUrlWithScheme(HttpServletRequest request) {

		String ip = null;
		if (request != null) {
			// With no request, the host falls back to the configured constant.
			ip = NginxUtils.getMappingIp(request);
		} else {
			ip = HotDataConsts.WEB_SERVER_IP;
		}
		
		return "https://" + ip + ":" + getTomcatHttpsPort();

	}
	
	
	public static String getWindowsSystemPath() {
		// getWindowsSystemPathByBat assigns the field itself and always leaves it non-null.
		if (WINDOWS_SYSTEM_PATH == null) {
			synchronized (WINDOWS_SYSTEM_LOCK) {
				if (WINDOWS_SYSTEM_PATH == null) {
					getWindowsSystemPathByBat();
				}
			}
		}
		return WINDOWS_SYSTEM_PATH;
	}

	private static void getWindowsSystemPathByBat() {
		String path = FilePathUtils.getDssServerPath();
		// The first two characters of the server path select its drive (for example "D:" from
		// "D:\\x") before listing the environment variables whose text contains "drive" in any
		// case.
		String[] commands = new String[] { "cmd", "/c", path.substring(0, 2), "&&", "set", "|", "find", "/i","\"drive\"" };
		try {
			logger.info("execute {set | find /i \"drive\"}");
			String result = RuntimeUtils.execReturnDataWithLine(commands);
			if (StringUtil.isNotEmpty(result)) {
				StringTokenizer stokenizer = new StringTokenizer(result, "\n");
				while (stokenizer.hasMoreTokens()) {
					String str = stokenizer.nextToken();
					// Only the first SystemDrive line is used: "SystemDrive=C:\r" becomes "C".
					if (str.startsWith("SystemDrive=")) {
						WINDOWS_SYSTEM_PATH = str.replace("SystemDrive=", "").replace(":", "").replaceAll("(\r|\n)","");
						break;
					}
				}
			}
			logger.info(String.format("find windows system path {%s} by command!",WINDOWS_SYSTEM_PATH));
			// Empty output or no SystemDrive line falls back to "C".
			if (WINDOWS_SYSTEM_PATH == null) {
				WINDOWS_SYSTEM_PATH = "C";
				logger.info(String.format("set default windows system path {%s}!",WINDOWS_SYSTEM_PATH));
			}
		} catch (Exception e) {
			logger.error("execute {set | find /i \"drive\"} error!");
			// Any failure, including a server path shorter than two characters, also falls back to
			// "C".
			WINDOWS_SYSTEM_PATH = "C";
		}
	}
	
	@SuppressWarnings("deprecation")
	public static boolean is7016S2() {
		if (OSCategory.WINDOWS == OSCategory.currentOS()) {
			return false;
		}
		try {
			// Takes the text after the first colon, uppercased; with no colon or a null output,
			// the call throws and the catch returns false.
			String value=getProinfoInfo().split(":")[1].toUpperCase();
			// Matches if the value contains any of the four longer names, or equals one of the two
			// short names after trimming, ignoring case.
			return value.contains("DSS7016DR-S2") || value.contains("DSS7016D-S2") || value.contains("DHI-DSS7016DR-S2") || value.contains("DHI-DSS7016D-S2") || "DSS7016".equalsIgnoreCase(value.trim()) || "DSS7016-DR".equalsIgnoreCase(value.trim());
		} catch (Throwable e) {
			return false;
		}
	}
}
