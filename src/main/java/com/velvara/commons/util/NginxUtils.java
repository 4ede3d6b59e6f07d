/*
 * Reads proxy headers to recover the client-facing scheme, host, port and client address of a
 * request, and maintains nginx config files on disk. addRoute and cancel read the upstream file,
 * add or drop one "server <address> " entry, and pass the full text to reWriteUpStreamConfig. That
 * method overwrites the file and calls reloadNginx only if the write succeeded. reloadNginx first
 * refills empty .conf files from the brms copy via restoreNginxBadConfFiles, tests the config with
 * a script, and then runs the platform reload script whatever the test said. The upstream file
 * path is resolved once and cached in a static field that every upstream read and write goes
 * through.
 */
package com.velvara.commons.util;

import com.velvara.commons.constants.HotDataConsts;
import com.velvara.commons.enums.OSCategory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.util.StringUtils;

/**
 * nginx负载均衡工具类
 */

public class NginxUtils {
	private static Logger logger = LogManager.getLogger(NginxUtils.class);
	//存放路由文件路径
	private static String NGINX_UPSTREAM_CONFIG_PATH = null;
	//upstream配置文件中的server信息格式
	private static String ABSTRACT_SERVER_INFO = "server %s weight=%d;";
	
	/**
	 * Filled with a day of month, e.g. 7 gives "logs/access_7.log", so log names cycle by day.
	 */
	private static String ACCESS_LOG_CONFIG = "    access_log logs/access_%d.log access;";
	
	//换行符
	private static String NEW_LINE = System.getProperty("line.separator");

	/**
	 * 根据http请求获取端口号
	 *
	 * @param request
	 * @return
	 */
	public static String getServerPort(HttpServletRequest request) {
		try {
			String host = request.getHeader("Host");
			if (StringUtils.isEmpty(host)) {
				return String.valueOf(request.getServerPort());
			} else {
				// Takes the text after the first colon, e.g. Host "example.com:8443" gives "8443";
				// a Host without a port indexes past the array end, and the catch falls back to
				// request.getServerPort().
				return host.split(":")[1];
			}
		} catch (Exception e) {
			return String.valueOf(request.getServerPort());
		}
	}
	
	public static String getServerName(HttpServletRequest request) {
		try {
			String host = request.getHeader("Host");
			if (StringUtils.isEmpty(host)) {
				return request.getServerName();
			} else {
				return host.split(":")[0];
			}
		} catch (Exception e) {
			// Any failure yields an empty string rather than the servlet's own server name.
			return "";
		}
	}
	
	
	public static String getMappingIp(HttpServletRequest request) {
		String requestIp = getServerName(request);
		// Only an exact match on WEB_MAPPING_IP keeps it; every other host, including an empty
		// one, maps to WEB_SERVER_IP.
		if(!StringUtils.isEmpty(requestIp) && requestIp.equals(HotDataConsts.WEB_MAPPING_IP)) {
			return HotDataConsts.WEB_MAPPING_IP;
		}else {
			return HotDataConsts.WEB_SERVER_IP;
		}
	}

	/**
	 * 根据http请求获取请求方IP
	 *
	 * @param request
	 * @return
	 */
	public static String getRemoteAddr(HttpServletRequest request) {
		try {
			// The X-Real-IP value is returned as-is when present; otherwise the socket peer
			// address is used.
			String address = request.getHeader("X-Real-IP");
			if (StringUtils.isEmpty(address)) {
				return request.getRemoteAddr();
			} else {
				return address;
			}
		} catch (Exception e) {
			return request.getRemoteAddr();
		}
	}

	/**
	 * 根据http请求获取http请求方协议
	 *
	 * @param request
	 * @return
	 */
	public static String getScheme(HttpServletRequest request) {
		try {
			// X-Forwarded-Scheme wins when present, so "https" from the proxy overrides the
			// servlet's scheme.
			String scheme = request.getHeader("X-Forwarded-Scheme");
			if (StringUtils.isEmpty(scheme)) {
				return request.getScheme();
			} else {
				return scheme;
			}
		} catch (Exception e) {
			return request.getScheme();
		}
	}
	
	public static String getUrlWithScheme(HttpServletRequest request) {
		StringBuilder stringBuilder = new StringBuilder(120);
		try {
			stringBuilder.append(getScheme(request))
			.append("://")
			.append(getServerName(request))
			.append(":")
			.append(getServerPort(request));
		}catch (Exception e) {
		}
		return stringBuilder.toString();
	}

	/**
	 * 根据操作系统种类获取nginx IP配置文件路径
	 *
	 * @return
	 * @throws FileNotFoundException 当Windows环境下dss路径找不到时跑出异常
	 */
	private static String getUpStreamConfigPath() throws FileNotFoundException {
		if (null != NGINX_UPSTREAM_CONFIG_PATH) {
			return NGINX_UPSTREAM_CONFIG_PATH;
		} else {
			// A null dss path throws and leaves the cache null, so a later call tries again;
			// non-Windows systems use a fixed path under /opt.
			if (OSCategory.WINDOWS == OSCategory.currentOS()) {
				String dssServerPath = FilePathUtils.getDssServerPath();
				if (null == dssServerPath) {
					throw new FileNotFoundException("nginx upstream config");
				} else {
					NGINX_UPSTREAM_CONFIG_PATH = dssServerPath+"\\nginx\\conf\\iplist.conf";
				}
			} else {
				//非windows环境下dss服务器路径为/opt
				NGINX_UPSTREAM_CONFIG_PATH = "/opt/nginx/conf/iplist.conf";
			}
			return NGINX_UPSTREAM_CONFIG_PATH;
		}
	}

	/**
	 * 负载均衡新增路由
	 */
	public static void addRoute(String address) {
		// The prefix includes the colon so only the WEB_CENTER_IP host itself gets weight 1
		// (another IP that merely starts with it does not); all other addresses get weight 4.
		String serverInfo = String.format(ABSTRACT_SERVER_INFO, address, address.startsWith(HotDataConsts.WEB_CENTER_IP + ":") ? 1 : 4);
		StringBuilder upStreamContent = new StringBuilder();
		boolean changeFlag = false;
		BufferedReader reader = null;
		try {
			File file = new File(getUpStreamConfigPath());
			reader = new BufferedReader(new FileReader(file));
			String contentLine = "";
			while (null != (contentLine = reader.readLine())) {
				// Each line is re-terminated with the platform separator, so the rewritten file
				// keeps its line structure.
				upStreamContent.append(contentLine + NEW_LINE);
			}
			if (upStreamContent.indexOf("server " + address + " ") < 0) {
				upStreamContent.append(serverInfo);
				changeFlag = true;
			}
		} catch (Exception e) {
			// A missing file or unresolved path is only logged; changeFlag stays false, so nothing
			// is rewritten.
			logger.error(e);
		} finally {
			if (null != reader) {
				try {
					reader.close();
				} catch (IOException e) {
					logger.error(e);
				}
			}
		}
		// Rewriting and reloading happen only when an entry was added, so repeat calls leave file
		// and nginx untouched.
		if (changeFlag) {
			reWriteUpStreamConfig(upStreamContent.toString());
		}
	}

	/**
	 * 取消路由
	 */
	public static void cancel(String address) {
		StringBuilder upStreamContent = new StringBuilder();
		boolean changeFlag = false;
		BufferedReader reader = null;
		try {
			File file = new File(getUpStreamConfigPath());
			reader = new BufferedReader(new FileReader(file));
			String contentLine = "";
			while (null != (contentLine = reader.readLine())) {
				// Every line containing "server <address> " is dropped, wherever it appears in the
				// line.
				if (contentLine.contains("server " + address + " ")) {
					changeFlag=true;
					continue;
				}
				upStreamContent.append(contentLine + NEW_LINE);
			}
		} catch (Exception e) {
			logger.error(e);
		} finally {
			if (null != reader) {
				try {
					reader.close();
				} catch (IOException e) {
					logger.error(e);
				}
			}
		}
		if (changeFlag) {
			reWriteUpStreamConfig(upStreamContent.toString());
		}
	}

	/**
	 * 登录web-server是初始化nginx路由配置
	 */
	public static void initRoute() {
		// The web server's own ip:port with weight 1 goes to centerip.conf without a reload; the
		// upstream file is then replaced by that single entry, discarding earlier routes, and that
		// rewrite triggers the reload.
		String centerAddr = String.format(ABSTRACT_SERVER_INFO, HotDataConsts.WEB_SERVER_IP + ":" + HotDataConsts.WEB_SERVER_PORT, 1);
		initCenterIpPort(centerAddr);
		reWriteUpStreamConfig(centerAddr);
	}

	/**
	 * 重写nginx reverse-proxy路由配置文件
	 */
	private static void reWriteUpStreamConfig(String upStreamContent) {
		boolean completeFlag = false;
		BufferedWriter writer = null;
		try {
			File file = new File(getUpStreamConfigPath());
			// FileWriter truncates the file on open, so a failed write can leave an empty .conf,
			// the kind restoreNginxBadConfFiles refills.
			writer = new BufferedWriter(new FileWriter(file));
			writer.write(upStreamContent);
			writer.flush();
			completeFlag = true;
		} catch (Exception e) {
			logger.error(e);
		} finally {
			if (null != writer) {
				try {
					writer.close();
				} catch (IOException e) {
					logger.error(e);
				}
			}
		}
		// Close errors are logged but do not cancel the reload once the flush succeeded.
		if (completeFlag) {
			reloadNginx();
		}
	}

	/**
	 * 重启nginx
	 *
	 */
	public static Boolean reloadNginx() {
		Boolean success = true;
		// The repair runs before the test, so the test sees the refilled files.
		int zeroLengthFiles = restoreNginxBadConfFiles();
		// If the first test fails, a second run of the same test decides the return value;
		// otherwise it stays true.
		if(!isNginxConfEffective()){
			logger.info("it looks like that some nginx config is wrong,so that it may not reload success,please read nginx/logs/error.log!");
			//修复完配置后重新校验配置
			success = isNginxConfEffective();
			logger.info("after restore " + zeroLengthFiles + " file,the result is " + success + (success?".":",please read nginx/logs/error.log!"));
		}
		String command;
		if (OSCategory.WINDOWS == OSCategory.currentOS()) {
			command = FilePathUtils.getDssServerPath()+ "\\bin\\ReloadNginx.bat";
		} else {
			command = "/opt/nginx/reload_nginx.sh";
		}
		try {
			// The reload script runs in every case; its errors are logged, and the returned value
			// reflects only the config test.
			RuntimeUtils.exec(command);
		} catch (Exception e) {
			logger.error(e);
		}
		return success;
	}
	
	
	/**
	 *  检查配置文件是否可用
	 */
	
	public static Boolean isNginxConfEffective() {
		
		//获取nginx配置检查文件
		String testScript;
		if (OSCategory.WINDOWS == OSCategory.currentOS()) {
			testScript = FilePathUtils.getDssServerPath() + "\\nginx\\testnginx.bat";
		} else {
			testScript ="/opt/nginx/test_nginx.sh" ;
		}
		SequenceInputStream sis = null;
		InputStreamReader isr= null;
		BufferedReader br = null;
		Process process = null;
		try {
	        process = Runtime.getRuntime().exec(testScript);
	        // SequenceInputStream yields all of stdout before any stderr, so lines are scanned in
	        // that order.
	        sis = new SequenceInputStream(process.getInputStream(), process.getErrorStream());
	     // 按gbk编码读取输出
			isr = new InputStreamReader(sis, "gbk");
			 br = new BufferedReader(isr);
	        String line = null;

	        // The first line with "test is successful" returns true and one with "test failed"
	        // returns false; output with neither, or any exception, ends in false, and the finally
	        // block still destroys the process and closes the streams on the early returns.
	        while (null != (line = br.readLine())) {
	            //配置正确
	            if (line.contains("test is successful")) {return true;}
	            //配置有误
	            if (line.contains("test failed")) {return false;}
	        }
		}catch (Exception e) {
			logger.error(e);
		}finally {
			try{process.destroy();}catch (Exception ignore) {}
			if (sis != null) {
				try {
					sis.close();
				} catch (IOException ignore) {}
			}
			if (br != null) {
				try {
					br.close();
				} catch (IOException ignore) {}
			}
			if (isr != null) {
				try {
					isr.close();
				} catch (IOException ignore) {}
			}
		}
		return false;
	}
	

	/**
	 * 初始化centerip信息
	 *
	 * @param centerAddr
	 */
	public static void initCenterIpPort(String centerAddr) {
		String filePath = null;
		if (OSCategory.WINDOWS == OSCategory.currentOS()) {
			filePath = FilePathUtils.getDssServerPath()+"\\nginx\\conf\\centerip.conf";
		} else {
			filePath = "/opt/nginx/conf/centerip.conf";
		}
		// centerip.conf is overwritten without reloading nginx.
		updateConfContent(centerAddr,filePath,false);
	}
	
	
	/**
	 * 切换日志名字
	 */
	public static void changeLogName(Integer addDay) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, addDay);
		// Day of month after adding addDay days, e.g. the 30th of a 31-day month plus 2 gives 1.
		Integer nextDay = calendar.get(Calendar.DATE);
		String logContent =String.format(ACCESS_LOG_CONFIG, nextDay);
		logger.info("start change nginx log name,configInfo is " + logContent);
		StringBuilder content = new StringBuilder();
		BufferedReader reader = null;
		String serverDir = FilePathUtils.getDssServerPath();
		// Only LINUX switches to /opt; any other OS keeps the dss path.
		if(OSCategory.LINUX.equals(OSCategory.currentOS())) {
			serverDir = "/opt";
		}
		String filePath = serverDir+File.separator+"nginx"+File.separator+"conf"+File.separator+"log.conf";
		try {
			File delFile = new File(serverDir+File.separator+"nginx"+File.separator+"logs"+File.separator+"access_" + nextDay +".log");
			// With a positive offset an existing log for the target day is deleted first, so it
			// starts empty; zero or negative offsets keep it.
			if(delFile.exists() && addDay > 0) {
				delFile.delete();
			}
			File file = new File(filePath);
			reader = new BufferedReader(new FileReader(file));
			String contentLine = "";
			while (null != (contentLine = reader.readLine())) {
				// Each existing access_log line is replaced by the new directive; all other lines
				// are kept.
				if(contentLine.contains("access_log logs/access")) {
					contentLine = logContent;
				}
				content.append(contentLine + NEW_LINE);
			}
		} catch (Exception e) {
			logger.error(e);
			// Returning here on a read failure leaves log.conf untouched, since nothing is
			// written.
			return;
		} finally {
			if (null != reader) {
				try {
					reader.close();
				} catch (IOException e) {
					logger.error(e);
				}
			}
		}
		
		// Reports false if the write failed or the reload's config test failed.
		Boolean success = updateConfContent(content.toString(),filePath,true);
		logger.info("end change nginx log name,configInfo is " + logContent + " result: " + success);
	}
	
	
	private static Boolean updateConfContent(String content,String filePath,boolean isReloadNginx) {
		Boolean success = true;
		BufferedWriter writer = null;
		try {
			File file = new File(filePath);
			// FileWriter truncates the target before writing.
			writer = new BufferedWriter(new FileWriter(file));
			writer.write(content);
			writer.flush();
		} catch (Exception e) {
			logger.error(e);
			success = false;
		} finally {
			if (null != writer) {
				try {
					writer.close();
				} catch (IOException e) {
					logger.error(e);
				}
			}
		}
		if(isReloadNginx) {
			// reloadNginx sits left of && so the reload runs even when the write failed.
			success = reloadNginx() && success;
		}
		return success;
	}
	
	/**
	 * 用brms配置替换掉被清空的配置内容
	 */
	public static int restoreNginxBadConfFiles() {
		logger.info("start restoreNginxBadConfFile");
		List<File> zeroLengthFileList = new ArrayList<File>();
		try {
			String brmsFilePath;
			// The brms copy lives under the webapp classes directory; Linux replaces both the
			// server directory and this source path with fixed /opt paths.
			String serverDir = FilePathUtils.getDssServerPath();
			if(OSCategory.LINUX.equals(OSCategory.currentOS())) {
				serverDir = "/opt";
				brmsFilePath = "/opt/tomcat/webapps/brms/WEB-INF/classes/project-conf/nginx/";
			}else {
				brmsFilePath = serverDir+"\\WEBCLIENT\\webclient\\apache-tomcat\\webapps\\brms\\WEB-INF\\classes\\project-conf\\nginx\\";
			}
			String confFilePath=serverDir+File.separator+"nginx"+File.separator+"conf";
			File confFileFolder = new File(confFilePath);
			if(!confFileFolder.exists()) {
				logger.error("restoreNginxBadConfFile failed nginx conf folder not exist");
				return 0;
			}
			// listFiles returns null when the path is not a readable directory.
			File[] files = confFileFolder.listFiles();
			if(files == null || files.length <=0) {
				logger.error("restoreNginxBadConfFile failed nginx conf folder no conf file exist");
				return 0;
			}
			for(File file :files) {
				// Only empty regular files ending in .conf directly in the conf folder qualify.
				if(file.isFile() && file.getName().endsWith(".conf") && file.length() == 0) {
					zeroLengthFileList.add(file);
				}
			}
			logger.info("restore nginx zeroLengthFiles:" + zeroLengthFileList.stream().map(e -> e.getName()).collect(Collectors.toList()));
			zeroLengthFileList.forEach(e ->{
				File tempFile = new File(brmsFilePath+e.getName());
				// A file with no same-named brms copy stays empty but is still counted.
				if(tempFile.exists()) {
					FileUtil.copyFile(tempFile,e);
				}
			});
			
			
		}catch (Exception e) {
			logger.error(e);
		}
		logger.info("end restoreNginxBadConfFile");
		// The count is of empty files found, not files restored; an early exit returns 0.
		return zeroLengthFileList.size();
	}
	
}
