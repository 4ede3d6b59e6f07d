/*
 * Finds the HTTP and HTTPS ports of the running Tomcat by reading conf/server.xml under the
 * catalina.base system property. getTomcatPort and getTomcatHttpsPort use double-checked locking
 * on the class over volatile fields. Once a lookup stores a non-null port, later calls return it
 * without rereading the file, so later edits are not seen. The HTTPS flag is separate state that
 * callers set and read; nothing here derives it from the configuration.
 */
package com.velvara.commons.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.util.StringUtils;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TomcatUtils {

    private static Logger logger = LogManager.getLogger(TomcatUtils.class);

    private static final String LOCALHOST_IP = "127.0.0.1";
    private static final String TOMCAT_DEFAULT_PORT = "80";
    private static final String TOMCAT_DEFAULT_HTTPS_PORT = "443";

    private static final String CATALINA_BASE_PROP = "catalina.base";
    private static final String TOMCAT_CONFIG_FILE = "conf/server.xml";

    private volatile static String tomcatPort;
    private volatile static String tomcatHttpsPort;
    
    private static boolean IS_HTTPS_ENABLE = false;
    
    public static boolean isHttpsEnable() {
		return IS_HTTPS_ENABLE;
	}

	public static void setHttpsEnable(boolean httpsEnable) {
		IS_HTTPS_ENABLE = httpsEnable;
	}

	public static String getTomcatIpPort() {
        String tomcatPort = getTomcatPort();
        logger.info("tomcat ip port: " + LOCALHOST_IP + ":" + tomcatPort);
        return LOCALHOST_IP + ":" + tomcatPort;
    }
	
	 public static String getTomcatHttpsPort() {
	        if (tomcatHttpsPort == null) {
	            synchronized (TomcatUtils.class) {
	                if (tomcatHttpsPort == null) {
	                    tomcatHttpsPort = getTomcatHttpsPortFromConfig();
	                }
	            }
	        }
	        return tomcatHttpsPort;
	    }

    public static String getTomcatPort() {
        if (tomcatPort == null) {
            synchronized (TomcatUtils.class) {
                if (tomcatPort == null) {
                    tomcatPort = getTomcatPortFromConfig();
                }
            }
        }
        return tomcatPort;
    }

    private static String getTomcatPortFromConfig() {
        return getTomcatPortByAttribute(TOMCAT_DEFAULT_PORT,"enableLookups");
    }
    
    private static String getTomcatHttpsPortFromConfig() {
        return getTomcatPortByAttribute(TOMCAT_DEFAULT_HTTPS_PORT, "keystoreFile");
    }

    /**
     * Starts from defaultPort. For every Connector found under each Service element, it takes the
     * port attribute whenever the marker attribute is non-empty, so the last matching Connector
     * wins. HTTP keys on enableLookups, HTTPS on keystoreFile. A missing file is logged and leaves
     * the default of 80 or 443.
     */
    private static String getTomcatPortByAttribute(String defaultPort, String attribute) {
        String tomcatPort = defaultPort;
        // If catalina.base is unset, the null parent is ignored and conf/server.xml resolves
        // against the working directory.
        File serverFilePath = new File(System.getProperty(CATALINA_BASE_PROP), TOMCAT_CONFIG_FILE);
        logger.info("serverFilePath: " + serverFilePath);

        try {
            XmlUtil xml = new XmlUtil(new FileInputStream(serverFilePath));
            List<Node> sonNodes = xml.getElementsByTagName("Service", xml.getRoot());
            for (Node sonNode : sonNodes) {
                if (XmlUtil.isElement(sonNode)) {
                    List<Node> grandsonNodes = xml.getElementsByTagName("Connector", (Element) sonNode);
                    for (Node grandsonNode : grandsonNodes) {
                        if (XmlUtil.isElement(grandsonNode)) {
                            Element grandsonNodeEle = (Element) grandsonNode;
                            String attributeValue = grandsonNodeEle.getAttribute(attribute);
                            if (StringUtils.hasLength(attributeValue)) {
                                logger.info("find Connector with "+attribute);
                                // DOM getAttribute returns an empty string when port is absent, so
                                // such a Connector yields "".
                                tomcatPort = grandsonNodeEle.getAttribute("port");
                            }
                        }
                    }
                }
            }
        } catch (FileNotFoundException e) {
            logger.error(e);
        }

        logger.info("tomcat port: " + tomcatPort);


        return tomcatPort;
    }

}
