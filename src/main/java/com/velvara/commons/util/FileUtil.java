/*
 * Static helpers for files, folders, HTTP downloads and image fetching in a servlet-based
 * application: reading, writing, copying, listing and deleting files, turning Base64 text or
 * streams into files, and building download headers and server URLs. Several entry points chain
 * into shared helpers. download checks the path with checkFilePath, sets the attachment header
 * through downloadFile(response, request, name), then streams the bytes. saveFile and
 * downloadFile(stream, folder, name) create the folder with buildFolder before delegating to
 * downloadFile(stream, path). For image fetching, renameURL, creatTargetUrl and
 * convertURL/appendUrlQueryParams prepare names, folders and URLs for the downLoadImg* methods.
 * Many methods log I/O failures and return false, null or an empty string instead of throwing; a
 * few throw UtilException or ValidationException.
 */
package com.velvara.commons.util;

import com.velvara.commons.auth.TokenInfo;
import com.velvara.commons.constants.ErrorCode;
import com.velvara.commons.constants.HotDataConsts;
import com.velvara.commons.enums.OSCategory;
import com.velvara.commons.exception.UtilException;
import com.velvara.commons.exception.ValidationException;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.channels.FileChannel;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.sql.Blob;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.util.StringUtils;

/**
 * 文件操作工具类
 * 
 */
public class FileUtil {
    /**
     * 日志
     */
    private static Logger logger = LogManager.getLogger(FileUtil.class);
    /**
     * 临时文件日期目录
     */
    public static final String TEMPORARY_DIR = "temp";
    /**
     * https://
     */
    public static final String SCHEMA_HTTPS = "https://";

    /**
     * JPG图片扩展名
     */
    private static final String JPG = "JPG";
    /**
     * PNG图片扩展名
     */
    private static final String PNG = "png";
    /**
     * GIF图片扩展名
     */
    private static final String GIF = "gif";
    /**
     * WinKit
     */
    private static final String WinKit = "\\\\";
    /**
     * LinuxKit
     */
    public static final String LinuxKit = "/";

    /**
     * 文件下载
     * 
     * @param request
     *            请求信息
     * @param response
     *            响应信息
     * @param fileName
     *            文件名称
     * @param filePath
     *            文件路径
     * @throws IOException
     *             IO异常
     */
    public static void download(HttpServletRequest request, HttpServletResponse response, String fileName,
            String filePath) throws IOException {
        // On Windows, checkFilePath rejects paths that start with "/" or "../". The method then
        // returns without writing a header or body, so the caller gets an empty response and no
        // exception.
        if (!checkFilePath(filePath))
            return;

        // Headers can no longer change once body bytes are committed, so the Content-Disposition
        // header has to be set before getOutputStream is written to.
        downloadFile(response, request, fileName);

        ServletOutputStream stream = null;
        FileInputStream fis = null;

        try {
            stream = response.getOutputStream();
            // A missing file raises FileNotFoundException, which is an IOException. It is absorbed
            // by the catch below, so the response closes with the header set but no body.
            fis = new FileInputStream(filePath);
            byte[] b = new byte[1024];
            int k = 0;
            // The file is copied in 1024-byte chunks. read returns -1 at end of file, and the ">
            // 0" test ends the loop on that value.
            while ((k = fis.read(b)) > 0) {
                stream.write(b, 0, k);
            }

            stream.flush();
        } catch (IOException e) {
            // 读写失败不抛出，流在finally中关闭
        } finally {
            // The file stream is closed before the response stream. If either close throws, a new
            // IOException is raised without the original cause attached.
            try {
                if (fis != null) {
                    fis.close();
                }

                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                throw new IOException();
            }
        }
    }

    /**
     * 获得文件的扩展名
     * 
     * @param fileName
     *            文件名称
     * @return 扩展名称
     */
    public static String getExtName(String fileName) {
        // Only the last dot counts, and the dot is kept in the result. "photo.tar.gz" gives ".gz",
        // "README" gives null, and null input gives null. Callers such as getFilesWithExt
        // therefore compare against dotted forms like ".jpg".
        if (null != fileName) {
            int extSeperatorIndex = fileName.lastIndexOf(".");
            if (extSeperatorIndex >= 0) {
                return fileName.substring(extSeperatorIndex);
            }
        }
        return null;
    }

    /**
     * 获取文件扩展名
     * 
     * @param fileName
     *            文件名称
     * @return 扩展名称
     */
    public static String getPicExt(String fileName) {

        // Same lookup as getExtName, but the dot is dropped and the no-dot case returns "" instead
        // of null. "photo.jpg" gives "jpg", "Makefile" gives "".
        if (null != fileName) {
            // 设定分隔符
            int extSeperatorIndex = fileName.lastIndexOf(".");
            // 取得扩展名
            if (extSeperatorIndex >= 0) {
                return fileName.substring(extSeperatorIndex + 1);
            }
        }
        return "";
    }

    /**
     * 去除扩展名，取得不含扩展名的文件名称
     * 
     * @param inputFileName
     *            文件名称
     * @return 去掉扩展名后的文件名
     */
    public static String getFileNameWithoutExtname(String inputFileName) {
        String nonExtFileName = null;
        // There is no null check, so null input throws NullPointerException. "archive.tar.gz"
        // gives "archive.tar", and ".bashrc" gives "" because its only dot is at index 0.
        if (inputFileName.lastIndexOf(".") >= 0) {
            nonExtFileName = inputFileName.substring(0, inputFileName.lastIndexOf("."));
        } else {
            nonExtFileName = inputFileName;
        }
        return nonExtFileName;
    }

    /**
     * 修改 优化 文件存放目录 @ 获得webapps下的路径
     * 
     * @param request
     *            用户信息
     * @return String 路径
     */
    public static String getUploadPic(HttpServletRequest request) {
        // When the catalina.home system property is set, it wins and the request is not consulted.
        // For example, "/opt/tomcat" gives "/opt/tomcat" + separator + "webapps".
        String catalinaHome = System.getProperty("catalina.home");
        if (!StringUtil.isBlank(catalinaHome)) {
            return System.getProperty("catalina.home") + File.separator + "webapps";
        }
        if (request != null) {
            // Without catalina.home, the real path of the servlet context root is used.
            // Percent-encoded spaces are turned back into spaces before the webapps directory is
            // located.
            String path = request.getSession().getServletContext().getRealPath("/");
            path = path.replace("%20", " ");
            logger.debug("real path to upload image: " + path);
            // Cuts at the last "webapps" and re-appends it. "/opt/tomcat/webapps/app/" gives
            // "/opt/tomcat/webapps". A real path with no "webapps" in it makes substring receive
            // -1 and throw StringIndexOutOfBoundsException.
            return path.substring(0, path.lastIndexOf("webapps")) + "webapps";
        }
        // Returned when neither catalina.home nor a request is available.
        return "";
    }

    /**
     * 创建文件
     * 
     * @param path
     *            路径
     */
    public static void createFileDirectory(String path) {
        try {
            File file = new File(path);
            // 如果文件夹不存在则创建
            if (!(file.exists()) || !(file.isDirectory())) {
                // mkdirs also creates missing parent folders. If a regular file already occupies
                // the path, mkdirs fails; the failure is only logged and the caller is not told.
                boolean flag = file.mkdirs();
                if (!flag) {
                    logger.error("failed to mkdirs: " + path);
                }
            }
        } catch (Exception e) {
            logger.error(e);
        }
    }

    /**
     * 创建文件
     * 
     * @param path
     *            路径
     * @param allSpace
     *            大小
     * @return 值
     */
    public static Long createFileDirectory(String path, Long allSpace) {
        // Returns the usable space of the path's partition divided by allSpace, with integer
        // division on longs. It stays 0 when the folder cannot be created.
        Long freeSpace = 0L;
        try {
            File file = new File(path);
            if (file.exists()) {
                // Example: 10 GiB usable with allSpace of 1073741824 gives 10. With 1.5 GiB usable
                // the result is 1, because the fraction is dropped.
                freeSpace = file.getUsableSpace() / allSpace;
            } else {
                if (file.mkdirs()) {
                    freeSpace = file.getUsableSpace() / allSpace;
                }
            }
        } catch (Exception e) {
            // An allSpace of zero (ArithmeticException) or null (NullPointerException on unboxing)
            // also lands here, and the method returns 0.
            logger.error(e);
        }

        return freeSpace;
    }

    /**
     * 删除目录及目录下的文件
     * 
     * @param file
     *            文件
     */
    private static void deleteDir(File file) {
        // 如果是目录，则循环删除目录里面的文件
        if (file.isDirectory()) {
            // Children are removed before the directory itself, because File.delete fails on a
            // non-empty directory. Subfolders recurse through deleteDir and regular files go to
            // deleteFile(File).
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteDir(files[i]);
                } else {
                    deleteFile(files[i]);
                }
            }
            boolean flag = file.delete();
            if (!flag) {
                logger.error("failed to delete file: " + file.getPath());
            }
        } else {
            // A plain file passed in directly is handed to deleteFile(File). That method returns
            // quietly when the path does not exist.
            deleteFile(file);
        }
    }

    /**
     * 根据日期删除目录下的文件
     * 
     * @param path
     *            路径
     * @param delay
     *            天数
     */
    public static void deleteFilebyTime(File path, int delay) {
        // A missing path, or a path that is a regular file, is ignored without logging.
        if (!(path.exists()) || !(path.isDirectory())) {
            return;
        }

        Calendar now = Calendar.getInstance();
        // Calendar is lenient by default, so a day-of-month below 1 rolls back into earlier
        // months. On the 3rd with delay 5, the cutoff lands on the second-to-last day of the
        // previous month, keeping the current time of day.
        now.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DATE) - delay);
        File[] contentFiles = path.listFiles();
        if (contentFiles.length > 0) {
            for (File file : contentFiles) {
                // Only regular files directly inside the folder are examined. Subfolders and their
                // contents are left alone, which is what separates this method from
                // deleteAllFileByTime.
                if (file.isFile()) {
                    long createDate = file.lastModified();
                    Calendar dat = Calendar.getInstance();
                    dat.setTimeInMillis(createDate);
                    // 比较文件最后修改时间如果早于前面得到的那个日期删除文件
                    if (dat.before(now)) {
                        // The file is removed only when its last-modified time is strictly before
                        // the cutoff, so a file stamped exactly at the cutoff stays.
                        boolean flag = file.delete(); // 删除文件
                        if (!flag) {
                            logger.error("failed to delete file: " + file.getPath());
                        }

                    }
                }
            }
        }

    }

    /**
     * 根据日期删除目录下所有文件
     * 
     * @param path
     *            -路径
     * @param delay
     *            -延迟时间--大小
     */
    public static void deleteAllFileByTime(File path, int delay) {
        if (!(path.exists()) || !(path.isDirectory())) {
            return;
        }

        Calendar now = Calendar.getInstance();
        // The cutoff is computed the same way as in deleteFilebyTime: the current time shifted
        // back delay days through the lenient day-of-month field.
        now.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DATE) - delay);

        File[] contentFiles = path.listFiles();
        if (contentFiles.length > 0) {
            for (int i = 0; i < contentFiles.length; i++) {
                File file = contentFiles[i];
                // The exists check skips entries that vanish between listFiles and this iteration.
                if (file.exists()) {
                    long createDate = file.lastModified();
                    Calendar dat = Calendar.getInstance();
                    dat.setTimeInMillis(createDate);
                    // 比较文件最后修改时间如果早于前面得到的那个日期删除文件
                    if (dat.before(now)) {
                        // Both files and folders older than the cutoff are removed, folders
                        // together with their contents. deleteFiles refuses any path containing
                        // "..", so such entries are logged and kept.
                        deleteFiles(file.getPath()); // 删除文件
                        logger.info("delete file, path : " + file.getPath());
                    }
                }

            }
        }

    }

    /**
     * 删除文件
     * 
     * @param filePath
     *            目录
     */
    public static void deleteFile(File filePath) {
        // A missing path returns without logging. For a folder, every child is deleted recursively
        // before the folder itself.
        if (!filePath.exists()) {
            return;
        } else {
            if (filePath.isDirectory()) {
                File[] files = filePath.listFiles();
                for (File f : files) {
                    deleteFile(f);// 递归判断子文件下的文件夹
                }
            }
            // A folder is removed only if every child was removed first. Otherwise the delete
            // fails and only this error line records it.
            boolean flag = filePath.delete();// 判断删除问件夹是否成功

            if (!flag) {
                logger.error("failed to delete file: " + filePath.getPath());
            }
        }
    }

    /**
     * 删除文件
     * 
     * @param fileName
     *            文件名称
     * @return boolean boolean
     */
    public static boolean deleteFileByName(String fileName) {
        boolean is = false;
        File file = new File(fileName);
        // Only regular files are deleted. A folder or a missing path returns false without
        // touching anything.
        if (file.isFile()) {
            is = file.delete();
        }
        return is;
    }

    /**
     * 删除路径path中的所有文件
     * 
     * @param path
     *            待删除的文件路径
     */
    public static void deleteFiles(String path) {

        try {
            // The ".." check matches anywhere in the string, so an ordinary name such as "a..b" is
            // also refused.
            if (path == null || path.indexOf("..") > -1) {
                logger.error("invalid path: " + path);
                return;
            }
            File file = new File(path);
            // A path that does not exist is a no-op. Any runtime exception thrown during the
            // recursive delete is caught and logged below.
            if (file.exists())
                deleteDir(file);
        } catch (Exception e) {
            logger.error(e);
        }
    }

    /** 创建一个单一的图片 **/
    public static void CreateImage(Long id, Blob blob, String path, String linename) {
        // Writes the blob's bytes to "<path>/<id><linename>.jpg". For example, id 42 and linename
        // "_face" give "42_face.jpg". Failures are printed to standard output rather than logged.
        File file = null;
        try {
            File folder = new File(path);
            if (!folder.exists() || !folder.isDirectory()) {
                boolean flag = folder.mkdirs();
                if (!flag) {
                    logger.error("failed to mkdirs: " + path);
                }
            }
            file = new File(folder.getPath() + "/" + id + linename + ".jpg");
            // An existing file with that name is kept as it is, so a later call with different
            // blob data does not overwrite it.
            if (!file.exists() || !file.isFile()) {
                if (blob != null) {
                    FileOutputStream outStr = new FileOutputStream(file);
                    BufferedOutputStream bufferedOut = new BufferedOutputStream(outStr);
                    // Blob positions start at 1, so getBytes(1, length) reads the whole blob into
                    // memory in one array.
                    bufferedOut.write(blob.getBytes(1, (int) blob.length()));
                    bufferedOut.flush();
                    bufferedOut.close();
                    outStr.close();
                } else {
                    System.out.println("Empty data");
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * 文件下载
     * 
     * @param response
     *            响应信息
     * @param request
     *            请求信息
     * @param fileName
     *            文件名称
     */
    public static void downloadFile(HttpServletResponse response, HttpServletRequest request, String fileName) {
        // URLEncoder writes spaces as "+". Turning "+" into "%20" keeps the spaces when the
        // browser decodes the name: "my file.txt" becomes "my+file.txt" and then "my%20file.txt".
        String fileNameSupportBlank = encoderString(request, fileName).replaceAll("\\+", "%20");
        // The filename is quoted in the header so commas or semicolons in the name do not split
        // the header value.
        response.setHeader("Content-Disposition", "attachment; filename=\"" + fileNameSupportBlank + "\"");
    }

    /**
     * 转码
     * 
     * @param request
     *            请求信息
     * @param str
     *            值
     * @return String 值
     */
    public static String encoderString(HttpServletRequest request, String str) {
        String result = null;

        try {
            // The User-Agent check is case-insensitive because the header is upper-cased before
            // the search. A missing User-Agent falls through to URL encoding.
            if (request.getHeader("User-Agent") != null
                    && request.getHeader("User-Agent").toUpperCase().indexOf("FIREFOX") != -1) {
                // For Firefox, each UTF-8 byte is reinterpreted as one ISO-8859-1 character. A
                // container that writes header characters as ISO-8859-1 then emits the original
                // UTF-8 bytes unchanged. Such names contain no "+", so the later replaceAll leaves
                // them intact.
                result = new String(str.getBytes("UTF-8"), "ISO8859-1");
            } else {
                result = URLEncoder.encode(str, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this wrapping only guards
            // the checked exception.
            throw new UtilException(e);
        }
        return result;
    }

    /**
     * 获取文件夹下所有的文件名称
     * 
     * @param folderPath
     *            路径
     * @return List<String> 文件名称list
     */
    public static List<String> getFilesNamesUnderFolder(String folderPath) {

        // Returns null when the path is missing or is not a folder, so callers have to tell that
        // case apart from an empty list.
        List<String> fileNames = null;
        File folder = new File(folderPath);
        if (folder.isDirectory()) {
            // Only entry names are returned, not full paths, and subfolders are not expanded. The
            // list from Arrays.asList has a fixed size, so add or remove calls on it throw
            // UnsupportedOperationException.
            fileNames = Arrays.asList(folder.list());
        }
        return fileNames;
    }

    /**
     * 解码
     * 
     * @param request
     *            请求信息
     * @param str
     *            值
     * @return String 值
     */
    public static String decodeString(HttpServletRequest request, String str) {
        String result = null;

        try {
            // URLDecoder also turns "+" into a space, so "a+b%20c" decodes to "a b c". A malformed
            // "%" escape throws IllegalArgumentException, which is not caught here.
            result = URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new UtilException(e);
        }

        return result;
    }

    /**
     * 读取文件内容，返回字符串格式。注意：仅适合读取字符文件。
     * 
     * @param filePath
     *            文件路径
     * @return String 文件内容
     */
    public static String readFileContent(String filePath) {
        StringBuilder result = new StringBuilder();
        InputStreamReader reader = null;
        BufferedReader bReader = null;
        try {
            // 使用UTF-8编码
            reader = new InputStreamReader(new FileInputStream(filePath), "UTF-8");
            bReader = new BufferedReader(reader);
            String line = bReader.readLine();
            while (line != null) {
                result.append(line);
                line = bReader.readLine();
            }
        } catch (Exception e) {
            // A missing file or a decoding failure is only logged. Whatever was read so far is
            // returned, possibly "".
            logger.error(e);
        } finally {
            ReaderWriterUtils.close(reader, bReader);
        }

        return result.toString();
    }

    /**
     * @param filePath
     *            文件路径
     * @return ArrayList 文件内容
     */
    public static ArrayList<String> readFileContent2List(String filePath) {
        // Returns one element per line without terminators. An empty list is returned when the
        // file cannot be opened.
        ArrayList<String> result = new ArrayList<String>();
        InputStreamReader reader = null;
        BufferedReader bReader = null;
        try {
            // 使用UTF-8编码
            reader = new InputStreamReader(new FileInputStream(filePath), "UTF-8");
            bReader = new BufferedReader(reader);
            String line = bReader.readLine();
            while (line != null) {
                result.add(line);
                line = bReader.readLine();
            }
        } catch (Exception e) {
            logger.error(e);
        } finally {
            ReaderWriterUtils.close(reader, bReader);
        }

        return result;
    }

    /**
     * 获取文件Url
     * 
     * @param filename
     *            文件名称
     * @return 地址
     */
    public static String getClasspathFileURL(String filename) {
        String filepath = "";
        URL url;
        try {
            // The name is resolved from the classloader root, for example "config/app.properties".
            // An unknown resource leaves the result as "".
            url = FileUtil.class.getClassLoader().getResource(filename);
            if (null != url) {
                // toURI().getPath() decodes percent escapes, so a resource under "my%20dir" is
                // returned with a real space.
                filepath = url.toURI().getPath();
            }
        } catch (URISyntaxException e) {
            logger.error("Get File Error:", e);
        }
        return filepath;
    }

    /**
     * 将File文件的大小转化为指定的格式化大小字符串，转化后的结果只保留整数和保留两位小数
     * 
     * @param file
     *            目录
     * @return String 值
     */
    public static String getFileSize(File file) {
        // The thresholds use strict greater-than, so exactly 1024 bytes prints as "1024B" and
        // exactly 1048576 bytes prints as "1024.00KB".
        Long size = file.length();
        DecimalFormat decfmt = new DecimalFormat("##0.00");
        // Example: 2097152 bytes gives 2097152 / 1048576 = 2.0, formatted as "2.00MB". 1536 bytes
        // gives "1.50KB" on the next branch.
        if (size > 1048576) { // 1024 * 1024
            return String.valueOf(decfmt.format(size / 1048576D)) + "MB";
        } else if (size > 1024) {
            return String.valueOf(decfmt.format(size / 1024D)) + "KB";
        }
        return String.valueOf(size) + "B";
    }

    /**
     * 创建http请求,转换url.
     * 
     * @param url
     *            目录
     * @return String 值
     * @throws Exception
     *             异常
     */
    public static String convertURL(String url) throws Exception {
        String result = "";
        if (url.indexOf("https") == 0) {
            result = url.substring(8);
            // Everything after the first slash is split into path segments. split drops trailing
            // empty strings, so a URL ending in "/" loses its final slash when it is rebuilt.
            String[] paths = result.substring(result.indexOf("/") + 1).split("/");

            // Keeps host and port only. A URL with no slash after the host makes indexOf return
            // -1, and substring then throws.
            result = result.substring(0, result.indexOf("/"));

            StringBuilder builder = new StringBuilder(result);
            for (int i = 0; i < paths.length; i++) {
                builder.append("/");
                // 中文不能出现在请求的url中
                builder.append(URLEncoder.encode(paths[i], "UTF-8").replace("+", "%20"));
            }

            result = "https://" + builder.toString();
        } else {
            result = url.substring(7);
            String[] paths = result.substring(result.indexOf("/") + 1).split("/");

            result = result.substring(0, result.indexOf("/"));

            StringBuilder builder = new StringBuilder(result);
            for (int i = 0; i < paths.length; i++) {
                builder.append("/");
                // 中文不能出现在请求的url中
                builder.append(URLEncoder.encode(paths[i], "UTF-8").replace("+", "%20"));
            }

            result = "http://" + builder.toString();
        }

        return result;
    }

    /**
     * 读取文件的每一行，按split分割为键值
     * 
     * @param filepath
     *            路径地址
     * @param split
     *            分隔符
     * @return Map 返回值
     */
    public static Map<String, String> readFileLines(String filepath, String split) {
        // Reads "key<split>value" lines into a map. Returns null when the file cannot be opened or
        // read.
        RandomAccessFile in = null;
        try {
            in = new RandomAccessFile(filepath, "r");
            String line = null;
            Map<String, String> lineMap = new HashMap<String, String>();
            // RandomAccessFile.readLine maps each byte to one character, so multi-byte UTF-8 text
            // in the file is not decoded as UTF-8.
            while ((line = in.readLine()) != null) {
                if (StringUtils.hasText(line)) {
                    // split is treated as a regular expression, and the limit of 2 keeps later
                    // separators in the value: "a=b=c" with "=" gives key "a" and value "b=c".
                    // Lines without the separator are skipped.
                    String[] item = line.split(split, 2);
                    if (item.length > 1) {
                        // Both sides are trimmed. A repeated key keeps the value from the later
                        // line.
                        lineMap.put(item[0].trim(), item[1].trim());
                    }
                }
            }
            in.close();
            return lineMap;
        } catch (IOException e) {
            // A missing file is the expected case here, so it is logged at info level, and the
            // method returns null after the finally block.
            logger.info("not found: " + filepath);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    logger.error(e);
                }
            }
        }
        return null;
    }

    /**
     * 文件批量复制
     * 
     * @param s
     *            原文件
     * @param t
     *            目标路径
     */
    public static void copyFile(File s, File t) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel fic = null;
        FileChannel foc = null;
        try {
            // t must have a parent component. A bare name like new File("x") has no parent, and
            // the resulting NullPointerException is not caught by the IOException handler.
            if (!t.getParentFile().exists()) {
                boolean flag = t.getParentFile().mkdirs();
                if (!flag) {
                    logger.error("failed to mkdirs: " + t.getParentFile().getPath());
                }
            }
            fis = new FileInputStream(s);// 读取文件
            // Opening the output stream truncates an existing target file before copying.
            fos = new FileOutputStream(t); // 得到对应的文件输出流
            // 获取文件流
            fic = fis.getChannel();
            foc = fos.getChannel();
            // 设置位置
            long position = 0;
            long size = fic.size();
            // transferTo may move fewer bytes than requested, so the loop advances position and
            // shrinks size until every byte has been copied.
            while (size > 0) {
                long count = fic.transferTo(position, size, foc);
                if (count > 0) {
                    position += count;
                    size -= count;
                }
            }
        } catch (IOException e) {
            logger.error(e);
        } finally {
            // All four closes share one try, so an exception from an earlier close skips the later
            // ones and is only logged.
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fic != null) {
                    fic.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (foc != null) {
                    foc.close();
                }
            } catch (IOException e) {
                logger.error(e);
            }
        }
    }

    /**
     * 文件创建
     * 
     * @param file
     *            文件路径
     */

    public static void createFile(String file) {
        // createNewFile needs the parent folder to exist; otherwise it throws IOException, which
        // is logged here. An existing path is left untouched.
        File f = new File(file);
        try {
            if (!f.exists()) {
                boolean flag = f.createNewFile();
                if (!flag) {
                    logger.error("failed to create file: " + file);
                }
            }
        } catch (IOException e) {
            logger.error(e);
        }
    }

    /**
     * 已存在就删除，创建文件
     * 
     * @param filePath
     *            文件路径
     * @return File 返回文件
     */
    public static File createNewFile(String filePath) {
        // Guarantees a fresh, empty file: an existing one is deleted, missing parents are created,
        // and null is returned if any step fails.
        if (null == filePath) {
            return null;
        }

        File file = new File(filePath);
        if (file.exists()) {
            // Deleting fails for a non-empty folder at the path, and then null is returned without
            // creating anything.
            boolean flag = file.delete();
            if (!flag) {
                logger.error(String.format("delete file [%s] failed:", filePath));
                return null;
            }
        }

        File fileParent = file.getParentFile();
        if (null != fileParent && !fileParent.exists()) {
            boolean flag = fileParent.mkdirs();
            if (!flag) {
                logger.error(String.format("create parent folder [%s] failed:", fileParent));
                return null;
            }
        }

        try {
            // createNewFile returns false when something recreated the path between the delete and
            // this call, and that also yields null.
            boolean rtnCreate = file.createNewFile();
            if (!rtnCreate) {
                return null;
            }
        } catch (IOException e) {
            logger.error("create file exception:", e);
            return null;
        }

        return file;
    }

    /**
     * 判断文件是否存在
     * 
     * @param file
     *            文件路径
     * @return boolean 返回值
     */
    public static boolean existFile(String file) {
        // Returns true for folders as well as regular files.
        File f = new File(file);
        return f.exists();
    }

    /**
     * 根据最后修改文件时间排序
     * 
     * @param files
     *            文件
     * @return File[] 文件
     */
    public static File[] sortFileByLastModifyTime(File[] files) throws UtilException {
        // Sorts the array in place, newest first, and returns the same array. Each pass carries
        // the newest remaining file into slot i. Example: modified times [1, 3, 2] become [3, 2,
        // 1].
        File lastFile = null;
        for (int i = 0; i < files.length - 1; i++) {
            File tmp = null;
            // 最后一个文件
            lastFile = files[i];
            for (int j = i + 1; j < files.length; j++) {
                // 后一个文件
                long last = lastFile.lastModified();
                long currentFileDate = files[j].lastModified();
                // With "<=", a later file with an equal timestamp also takes over the carried
                // slot, so ties do not keep their input order.
                if (last <= currentFileDate) {
                    // 交换位置
                    tmp = files[j];
                    files[j] = lastFile;
                    lastFile = tmp;
                }
            }
            // 冒出第i大的
            files[i] = lastFile;
        }

        return files;
    }

    /**
     * 路径解码
     * 
     * @param path
     *            路径
     * @return String 返回值
     */
    public static String getRealPath(String path) {
        try {
            // URLDecoder also turns "+" into a space, and an invalid "%" escape throws
            // IllegalArgumentException, which is not caught.
            path = URLDecoder.decode(path, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * @param filePath
     *            文件地址
     * @param content
     *            值
     * @return boolean 返回
     */
    public static boolean writeFile(String filePath, String content) {
        boolean result = true;
        BufferedWriter out = null;
        try {
            // The writer opens in append mode, so each call adds content plus CRLF in UTF-8 to the
            // end of the file. A missing file is created, but its parent folder must already
            // exist.
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath, true), "UTF-8"));
            out.write(content + "\r\n");
        } catch (Exception e) {
            logger.error(e);
            result = false;
        } finally {
            try {
                out.close();
            } catch (Exception o) {
                logger.error(o);
            }
        }
        return result;
    }

    /**
     * 将文件内容编码为base64
     * 
     * @param path
     *            文件路径
     * @return String
     */
    public static String encoderBase64File(String path) {

        File file = new File(path);
        // 被编码的文件
        FileInputStream fis = null;
        // 二进制文件大小
        byte[] buffer = new byte[Integer.valueOf(String.valueOf(file.length()))];
        try {
            // 定义二级制文件
            fis = new FileInputStream(file);
            // 读取二进制
            int readByte = fis.read(buffer);
            if (readByte != file.length()) {
                logger.error(path + " read buffer error. fileLength:" + file.length() + ", readByte:" + readByte);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            fis = null;
        }
        return Base64.getEncoder().encodeToString(buffer);
    }

    /**
     * 验证File的路径
     * 
     * @param filePath
     *            filePath
     * @return boolean
     */
    public static boolean checkFilePath(String filePath) {

        // Only Windows applies the check, and it rejects paths starting with "/" or "../". Because
        // && short-circuits on the OS test, other systems return true even for a null path.
        if (OSCategory.WINDOWS == OSCategory.currentOS()
                && (filePath.startsWith(LinuxKit) || filePath.startsWith("../"))) {
            return false;
        }

        return true;
    }

    /**
     * 创建和获取文件对象
     * 
     * @param filePath
     *            文件路径
     * @return File 文件对象
     * @throws IOException
     *             IO异常
     */
    public static File createOrGetFile(String filePath) throws IOException {
        File file = new File(filePath);
        // The same File object is returned whether or not the file exists afterwards. A failed
        // creation is only logged, and a missing parent folder makes createNewFile throw
        // IOException to the caller.
        if (!file.exists() && !file.createNewFile()) {
            logger.error("failed to create new file:" + filePath);
        }
        return file;
    }

    /**
     * 创建文件夹，如果文件夹不存在
     * 
     * @param path
     *            文件夹路径
     */
    public static void buildFolder(String path) {
        // A null path, or one containing ".." anywhere, is logged and ignored, so no folder is
        // created.
        if (path == null || path.indexOf("..") > -1) {
            logger.error("invalid path: " + path);
            return;
        }

        // 判断路径是否存在，不存在则创建
        File folder = new File(path);
        // If a regular file already sits at the path, mkdirs fails and the failure is only logged.
        // Callers such as saveFile then fail later when they open a file inside it.
        if (!(folder.exists()) || !(folder.isDirectory())) {
            if (!folder.mkdirs()) {
                logger.error(String.format("mkdirs[%s] fail", folder));
            }
        }
    }

    /**
     * 将base64格式数据转换为文件保存起来
     * 
     * @param image
     *            image
     * @param folderPath
     *            folderPath
     * @param fileName
     *            fileName
     * @return boolean
     */
    public static boolean generateImage(String image, String folderPath, String fileName) {
        // Null or empty image data returns false before anything touches the disk.
        if (StringUtil.isEmpty(image)) {
            return false;
        }

        // Rejects ".." in either the folder or the file name, so the output cannot land outside
        // folderPath through those segments.
        if ((folderPath.indexOf("..") > -1) || (fileName.indexOf("..") > -1)) {
            return false;
        }

        // 如果文件夹不存在则创建
        buildFolder(folderPath);

        // base64格式数据转换为字节流,字节流转换为文件
        image = image.substring(image.indexOf(",") + 1, image.length());
        OutputStream out = null;
        try {
            // Before decoding, everything up to the first comma was removed, so a data URI such as
            // "data:image/png;base64,AAAA" leaves only the payload. Input without a comma is kept
            // whole because indexOf returns -1 and -1 + 1 is 0.
            byte[] b = org.apache.commons.codec.binary.Base64.decodeBase64(image.getBytes("UTF-8"));
            for (int i = 0; i < b.length; ++i) {
                if (b[i] < 0) {
                    b[i] += 256;
                }
            }
            // The extension comes from fileName alone; the bytes are written as decoded. An
            // existing file with the same name is overwritten.
            out = new FileOutputStream(folderPath + File.separator + fileName); // 生成jpg/png/gif图片
            out.write(b);
            out.flush();
            // true is returned only after the write and flush succeed. A failure when the finally
            // block closes the stream is printed but does not change the result.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 保存文件
     * 
     * @param fileData
     *            fileData
     * @param folderPath
     *            folderPath
     * @param fileName
     *            fileName
     * @return boolean
     */
    public static boolean generateFileData(String fileData, String folderPath, String fileName) {
        // Unlike generateImage, no data-URI prefix is removed, so fileData must be pure Base64.
        if (StringUtil.isEmpty(fileData)) {
            return false;
        }

        // 如果文件夹不存在则创建
        buildFolder(folderPath);

        // base64格式数据转换为字节流,字节流转换为文件
        OutputStream out = null;
        try {
            byte[] b = org.apache.commons.codec.binary.Base64.decodeBase64(fileData.getBytes("UTF-8"));
            for (int i = 0; i < b.length; ++i) {
                if (b[i] < 0) {
                    b[i] += 256;
                }
            }
            // The target path is folderPath + separator + fileName, and an existing file there is
            // overwritten.
            out = new FileOutputStream(folderPath + File.separator + fileName);
            out.write(b);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 保存文件
     * 
     * @param inputStream
     *            inputStream
     * @param folderPath
     *            folderPath
     * @param fileName
     *            fileName
     * @return boolean
     */
    public static boolean saveFile(InputStream inputStream, String folderPath, String fileName) {
        // 路径拼接
        StringBuffer filePath = new StringBuffer(folderPath);
        // 文件路径
        filePath.append(File.separator);
        // Joins folder and name with the platform separator. Example: "/data/up" and "a.jpg" give
        // "/data/up/a.jpg".
        filePath.append(fileName);
        // 如果文件夹不存在则创建
        buildFolder(folderPath);
        // Ownership of inputStream passes to downloadFile, which closes it whatever the outcome.
        return downloadFile(inputStream, filePath.toString());
    }

    /**
     * 下载文件
     * 
     * @param inputStream
     *            inputStream
     * @param fileName
     *            fileName
     * @return boolean
     */
    public static boolean downloadFile(InputStream inputStream, String fileName) {
        // Copies the stream to the named file and returns true once the copy finishes. Uploads
        // over the size limit are removed and reported with ValidationException.
        boolean flag = false;
        File file = null;
        FileOutputStream fileout = null;
        BufferedInputStream filein = null;

        try {
            // An empty name or a null stream skips the copy and returns false. The finally block
            // still closes the stream.
            if (!StringUtils.isEmpty(fileName) && (null != inputStream)) {
                file = new File(fileName);
                fileout = new FileOutputStream(file);
                filein = new BufferedInputStream(inputStream);
                byte[] buf = new byte[4096];
                int k = -1;

                // Copies in 4096-byte chunks until read returns -1. The "> 0" test also ends the
                // loop on that value.
                while ((k = filein.read(buf)) > 0) {
                    fileout.write(buf, 0, k);
                }
                // flag is set before the size check, so an oversized file leaves through the
                // exception instead of returning true.
                flag = true;
                fileout.flush();
            }
            // 上传文件大小大于1G删除上传的文件
            if (null != file && file.length() > 1073741824L) {
                deleteFile(file);
                throw new ValidationException(ErrorCode.ERROR_UPLOAD_FAILD);
            }
        } catch (FileNotFoundException e) {
            logger.error("file not found", e);
        } catch (IOException e) {
            logger.error("IO error", e);
        } catch (ValidationException e) {
            // The ValidationException thrown above is caught here and rethrown as a new one with
            // the same error code. The finally block still closes every stream first.
            throw new ValidationException(ErrorCode.ERROR_UPLOAD_FAILD);
        } finally {
            // 释放服务器输入对象
            IOUtils.closeQuietly(inputStream);
            // The caller's stream is closed as well as the buffered wrapper, so callers must not
            // read from it afterwards.
            IOUtils.closeQuietly(filein);
            IOUtils.closeQuietly(fileout);
        }
        return flag;
    }

    /**
     * 关闭文件流
     * 
     * @param inputStream
     *            inputStream
     * @param bufStream
     *            BufferedInputStream
     * @param fileout
     *            FileOutputStream
     */
    public static void closeFileStream(InputStream inputStream, BufferedInputStream bufStream,
            FileOutputStream fileout) {
        // Each stream is closed in its own try, so a failed close is logged and does not stop the
        // remaining streams from closing.
        if (null != inputStream) {
            try {
                inputStream.close();
            } catch (IOException e) {
                inputStream = null;
                logger.error("input stream close error", e);
            }
        }

        if (null != bufStream) {
            try {
                bufStream.close();
            } catch (IOException e) {
                bufStream = null;
                logger.error("BufferedInputStream stream close error", e);
            }
        }

        if (null != fileout) {
            try {
                fileout.close();
            } catch (IOException e) {
                fileout = null;
                logger.error("file output stream close error", e);
            }
        }
    }

    /**
     * 获得路径中间符合规则字符串
     * 
     * @param absolutePath
     *            absolutePath
     * @param start
     *            start
     * @param end
     *            end
     * @return String
     */
    public static String getMiddlePath(String absolutePath, String start, String end) {
        String middlePath = null;
        // Both markers are used as regular expressions in split. Example: "/a/start/mid/end/x"
        // with "start" and "end" gives "/mid/". A start marker at the very end leaves no element
        // [1], and the access throws.
        if (absolutePath.contains(start) && absolutePath.contains(end)) {
            middlePath = absolutePath.split(start)[1].split(end)[0];
        }
        return middlePath;
    }

    /**
     * 取指定目录下所有指定格式的文件
     * 
     * @param path
     *            path
     * @param exts
     *            exts
     * @return List<File> List<String>
     */
    public static List<File> getFilesWithExt(String path, List<String> exts) {
        File dir = new File(path);

        // A missing path returns null. The empty-extension check below also returns null, but only
        // after the folder has been listed.
        if (!dir.exists()) {
            return null;
        }
        List<File> fileList = new ArrayList<File>();
        File[] files = dir.listFiles();
        if (files != null) {
            if (exts == null || exts.size() == 0) {
                return null;
            }
            for (int i = 0; i < files.length; i++) {
                // 文件名BigHead-Device1-Chan1-123456.jpg
                String fileName = files[i].getName();
                // 子目录
                if (files[i].isDirectory()) {
                    // Recurses with the same extensions, so files in nested folders are collected
                    // too. A subfolder that cannot be listed contributes an empty list.
                    List<File> filesWithExt = FileUtil.getFilesWithExt(path + File.separator + files[i].getName(), exts);
                    fileList.addAll(filesWithExt);
                }
                
                // getExtName keeps the dot and the match is case-sensitive, so exts must hold
                // forms like ".jpg". Files without a dot never match, because getExtName returns
                // null for them.
                if (!files[i].isDirectory() && exts.contains(getExtName(fileName))) {
                    fileList.add(files[i]);
                }
            }
        }
        return fileList;
    }

    /**
     * 创建http请求,下载云存储返回的图片保存本地. 
     * @param url
     *            生物云链接地址
     * @param targetPath
     *            图片保存路径
     */
    public void downLoadImg(String url, String targetPath) {
        FileOutputStream fileout = null;
        BufferedInputStream filein = null;
        // A null or empty target folder returns before any connection is made.
        if ("".equals(targetPath) || null == targetPath) {
            return;
        }
        try {
            // The file name is taken from the raw URL before convertURL escapes it, so "…/a b.jpg"
            // is saved as "a b.jpg". Any query string stays part of the name.
            String name = url.substring(url.lastIndexOf("/") + 1);
            // Path segments are percent-encoded so non-ASCII characters or spaces in the path are
            // valid in the request line.
            url = convertURL(url);
            // 目标路径不存在，则创建
            File file = new File(targetPath);
            if (!file.exists() || !file.isDirectory()) {
                if (!file.mkdirs()) {
                    logger.error(String.format("mkdirs[%s] fail", targetPath));
                }
            }
            // 图片路径
            targetPath += name;

            // 建立连接
            URL imgurl = new URL(url);
            URLConnection urlConnection = imgurl.openConnection();
            // 设置超时间为3秒
            urlConnection.setReadTimeout(3 * 1000);
            // The read timeout of 3 × 1000 = 3000 ms applies to each read on the connection.
            InputStream is = urlConnection.getInputStream();
            // targetPath was extended with the name by plain concatenation, so it must end with a
            // separator. "/data/img/" plus "a.jpg" gives "/data/img/a.jpg", while "/data/img"
            // would give "/data/imga.jpg" next to the created folder.
            file = new File(targetPath);
            fileout = new FileOutputStream(file);
            filein = new BufferedInputStream(is);
            byte[] buf = new byte[4096];
            int k = -1;
            while ((k = filein.read(buf)) > 0) {
                fileout.write(buf, 0, k);
            }
            fileout.flush();
            is.close();
        } catch (Exception e) {
            // Any failure is logged with the URL and path. Bytes already written stay in the
            // target file.
            logger.error("url："+url+";path:"+targetPath, e);
        } finally {
            if (filein != null) {
                IOUtils.closeQuietly(filein);
            }
            if (fileout != null) {
                IOUtils.closeQuietly(fileout);
            }
        }
        
        
    }

    
    /**
     * 创建http请求,下载云存储返回的图片保存本地.
     * @param url
     *            生物云链接地址
     * @param targetPath
     *            图片保存路径
     * 
     * @return name
     *            图片名称
     */
    public static String downLoadImgIVS(String url, String targetPath) {
    	FileOutputStream fileout = null;
        BufferedInputStream filein = null;
        String name = null;
        try {
			 //目标路径不存在，则创建
            File file = new File(targetPath);
            // mkdirs creates the whole folder chain. A failure is only logged, and opening the
            // output file below then fails and is logged too.
            if (!file.exists() || !file.isDirectory()) {
	            if (!file.mkdirs()) {
	                logger.error(String.format("mkdirs[%s] fail", targetPath));
	            }
            }
            
            // The saved name is a random UUID with ".jpg", whatever the URL's own file name or
            // content type. Unlike downLoadImg, the URL is used as given, without convertURL.
            name = UUID.randomUUID().toString()+".jpg";
            // 图片路径
            targetPath += name;
            
         // 建立连接
            URL imgurl = new URL(url);
            URLConnection urlConnection = imgurl.openConnection();
            // 设置超时间为3秒
            urlConnection.setReadTimeout(3 * 1000);
            InputStream is = urlConnection.getInputStream();
            // targetPath must end with a separator, as in downLoadImg, because the name was
            // appended directly.
            file = new File(targetPath);
            fileout = new FileOutputStream(file);
            filein = new BufferedInputStream(is);
            byte[] buf = new byte[4096];
            int k = -1;
            while ((k = filein.read(buf)) > 0) {
                fileout.write(buf, 0, k);
            }
            fileout.flush();
            is.close();
        } catch (Exception e) {
            logger.error("url："+url+";path:"+targetPath, e);
        } finally {
            if (filein != null) {
                IOUtils.closeQuietly(filein);
            }
            if (fileout != null) {
                IOUtils.closeQuietly(fileout);
            }
        }
        // The name is returned even when the download failed after it was chosen. null is returned
        // only if an exception occurred before that point.
        return name;
    }
    
    /**
     * 报警图片命名方式为possibleId.jpg和possibleId_num.jpg
     *
     * @param files
     *            path
     * @return File 排序文件
     */
    public static File[] sortFileByLastNum(File[] files) throws UtilException {
        // 下标越大，文件越新
        File lastFile = null;
        try {
            // Sorts in place by the numeric suffix after the last part of "possibleId_num",
            // smallest first, so the newest picture ends up at the highest index.
            for (int i = 0; i < files.length - 1; i++) {
                // 最后一个文件
                lastFile = files[i];
                for (int j = i + 1; j < files.length; j++) {
                    // 后一个文件
                    // 没有"_num"的文件序号为0
                    int last = Integer.valueOf((lastFile.getName().split("\\.")[0] + "_0").split("_")[1]);
                    int current = Integer.valueOf((files[j].getName().split("\\.")[0] + "_0").split("_")[1]);
                    // With ">=", the smaller number is carried to slot i, and equal numbers let
                    // the later file take the slot.
                    if (last >= current) {
                        // 交换位置
                        File tmp = files[j];
                        files[j] = lastFile;
                        lastFile = tmp;
                    }
                }
                // 冒出第i大的
                files[i] = lastFile;
            }
        } catch (Exception e) {
            // A non-numeric suffix such as "a_b.jpg" throws NumberFormatException. The error is
            // logged and the array is returned as far as it was sorted.
            logger.error("sortFileByLastNum failed : " + e.getMessage(), e);
        }

        return files;
    }

    /**
     * 获取文件夹文件数
     * 
     * @return int 文件数
     */
    public static int getFileNumber(File file) {
        // Counts regular files recursively; folders themselves are not counted. A path that is not
        // a folder, or cannot be listed, gives 0.
        int countFile = 0;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return countFile;
            }
            for (File fileIndex : files) {
                if (fileIndex.isDirectory()) {
                    countFile = countFile + FileUtil.getFileNumber(fileIndex);
                } else {
                    countFile++;
                }
            }
        }
        return countFile;
    }

    /**
     * 创建http请求,下载云存储返回的图片保存本地(增加token信息到URL中).
     * 
     * @param url
     *            生物云链接地址
     * @param targetPath
     *            图片保存路径
     * @param token
     *            鉴权信息
     */
    public void downLoadImg(String url, String targetPath, TokenInfo token) {
        // A missing or blank token still triggers a download, just without the query parameter.
        if (null == token || org.apache.commons.lang3.StringUtils.isBlank(token.getToken())) {
            logger.info("download image error: no token");
            downLoadImgByParams(url, targetPath, null);
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        // The token is sent as a "token" query parameter, appended unencoded by
        // appendUrlQueryParams.
        map.put("token", token.getToken());
        downLoadImgByParams(url, targetPath, map);
    }

    /**
     * 创建http请求,下载云存储返回的图片保存本地(增加参数到URL中).
     * 
     * @param url
     *            生物云链接地址
     * @param targetPath
     *            图片保存路径
     * @param queryParams
     *            url中要增加的查询参数
     */
    public static String downLoadImgByParams(String url, String targetPath, Map<String, String> queryParams) {
        FileOutputStream fileout = null;
        BufferedInputStream filein = null;
        String name = "";
        // A null or empty target folder returns "" before any connection is made.
        if ("".equals(targetPath) || null == targetPath) {
            return "";
        }
        try {
            name = url.substring(url.lastIndexOf("/") + 1);
            // The query string is removed from the last segment: "a.jpg?t=1" becomes "a.jpg".
            name = name.indexOf("?") > -1 ? name.substring(0, name.lastIndexOf("?")) : name;
            String fileFlag = "_" + String.valueOf(System.currentTimeMillis());//给下载的路径添加时间标识，防止随机到同名文件发生覆盖。
            // A "_<millis>" suffix is inserted before the last dot, e.g. "a.jpg" becomes
            // "a_<millis>.jpg". A name without a dot makes substring receive -1; the exception is
            // caught and the name stays unsuffixed.
            name = name.substring(0, name.lastIndexOf(".")) + fileFlag + name.substring(name.lastIndexOf("."));
            // 目标路径不存在，则创建
            File file = new File(targetPath);
            if (!file.exists() || !file.isDirectory()) {
                if (!file.mkdirs()) {
                    logger.error(String.format("mkdirs[%s] fail", targetPath));
                }
            }
            // 图片路径
            targetPath += name;

            // 建立连接
            URL imgurl = appendUrlQueryParams(url, queryParams);
            // The URL is used as given plus the appended parameters; convertURL is not applied
            // here, unlike the four-argument overload.
            URLConnection urlConnection = imgurl.openConnection();
            // 设置超时间为3秒
            urlConnection.setReadTimeout(3 * 1000);
            InputStream is = urlConnection.getInputStream();
            // targetPath must end with a separator, since the generated name was concatenated onto
            // it.
            file = new File(targetPath);
            fileout = new FileOutputStream(file);
            filein = new BufferedInputStream(is);
            byte[] buf = new byte[4096];
            int k = -1;
            while ((k = filein.read(buf)) > 0) {
                fileout.write(buf, 0, k);
            }
            fileout.flush();
            is.close();
        } catch (Exception e) {
            logger.error("url：" + url + ";path:" + targetPath, e);
        } finally {
            IOUtils.closeQuietly(filein);
            IOUtils.closeQuietly(fileout);
            // Because the return sits in finally, the method returns name even when the try threw,
            // and no exception reaches the caller.
            return name;
        }
    }

    private static TrustManager[] trustManager = new TrustManager[] { new X509TrustManager() {
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }
    } };

    private static class TrustAnyHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }

    /**
     * 增加查询参数到URL中
     */
    public static URL appendUrlQueryParams(String url, Map<String, String> queryParams) throws MalformedURLException {
        // A string that is not a valid URL throws MalformedURLException before the parameter map
        // is examined.
        URL oldUrl = new URL(url);
        if (null == queryParams || queryParams.size() <= 0) {
            return oldUrl;
        }

        StringBuilder appendQuery = new StringBuilder();
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            // Keys and values are appended unencoded, and HashMap order decides the parameter
            // order when there is more than one.
            appendQuery.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        if (appendQuery.length() > 0) {
            appendQuery.deleteCharAt(appendQuery.length() - 1);// 去掉最后一个&
        }

        String newQuery = oldUrl.getQuery();
        String newUrl = null;

        if (newQuery == null) {
            newUrl = url + "?" + appendQuery.toString();
        } else {
            newUrl = url + "&" + appendQuery.toString();
        }

        logger.debug("append query params url:" + newUrl);
        return new URL(newUrl);
    }

    /**
     * 读取文件
     * 
     * @param file
     *            文件
     * @return String 内容
     */
    public static String readFileContent(File file) {
        // Unlike the String overload, line breaks are kept and a read failure throws UtilException
        // instead of returning partial text. A null file gives "".
        if (file == null) {
            return "";
        }
        String result = null;
        try {
            result = FileUtils.readFileToString(file, "UTF-8");
        } catch (IOException e) {
            throw new UtilException("read file fail, file=" + file.getAbsolutePath());
        }
        return result;
    }

    /**
     * 电子档转换文件
     * 
     * @param fileBase64
     *            电子档
     * @param path
     *            路径
     * @return File 构造件
     */
    public static File decodeBase64File(String fileBase64, String path) {
        FileOutputStream fos = null;
        // 转换后的文件
        File file = new File(path);
        try {
            // The basic java.util.Base64 decoder rejects line breaks and other characters outside
            // the alphabet with IllegalArgumentException. That is logged, and the File is returned
            // even if nothing was written.
            byte[] bytes = Base64.getDecoder().decode(fileBase64);
            fos = new FileOutputStream(file);
            fos.write(bytes);

        } catch (Exception e) {
            logger.error(e);
        } finally {
            org.apache.poi.util.IOUtils.closeQuietly(fos);
        }
        return file;
    }

    /**
     * 获取临时文件存放目录
     * 
     * @param date
     *            日期
     * @return String 文件目录
     */
    public static String getTemporaryDateDir(Date date) {
        if (null == date) {
            // A null date falls back to the current date, giving "temp" + separator + the
            // formatted day.
            return TEMPORARY_DIR + File.separator + DateUtil.getDate(new Date());
        }
        return TEMPORARY_DIR + File.separator + DateUtil.getDate(date);
    }

    /**
     * 获取下载生成路径，适配v8+v6 经过https://ip:port获取
     * 
     * @param filePath
     *            文件路径
     * @param requestIp
     *            请求ip
     * @return String filePath
     */
    public static String fileExportUrl(String filePath, String requestIp) {
        int networkType = 0;
        if (null != requestIp) {
            // Without a request IP, networkType stays 0 and the web server IP constant is used.
            networkType = NetUtil.getV8NetworkType(requestIp);
        }

        String ip = HotDataConsts.WEB_SERVER_IP;

        if (networkType == 1) {
            // When NetUtil reports network type 1, the mapping IP constant replaces the server IP
            // in the exported link.
            ip = HotDataConsts.WEB_MAPPING_IP;
        }

        return SCHEMA_HTTPS + ip + ":" + GlobalParamUtil.getTomcatHttpsPort() + filePath;
    }

    /**
     * 获取服务器v8服务编码格式地址
     * 
     * @param serverCode
     *            服务编码
     * @param fileUrl
     *            文件路径 https://ip:port/v8su/business/*_*_sno/*_*_sno.portraitPicture.jpg
     * @return String 服务编码格式地址
     */
    public static String getServerCodeUrl(String serverCode, String fileUrl) {

        if (!StringUtil.isBlank(fileUrl)) {
            // 路径格式处理/v8su/business/*_*_sno/*_*_sno.portraitPicture.jpg v8su@business/*_*_sno/*_*_sno.portraitPicture.jpg
            String schema = fileUrl.replace("//", "@");
            String regular = schema.split("/")[0] + "/";
            String suffix = schema.replace(regular, "");

            if (!StringUtil.isBlank(suffix)) {
                // 拼接服务编码url
                return serverCode + "@" + suffix;
            }

        }
        return "";

    }

    /**
     * 获取文件类型
     * 
     * @param fileFullName
     *            fileFullName
     * @return String
     */
    public static String getFileSuffix(String fileFullName) {
        // Returns what follows the last dot: "a.b.txt" gives "txt", "a." gives "", and a name
        // without a dot or an empty name gives null.
        if ((org.apache.commons.lang3.StringUtils.isNotEmpty(fileFullName)) && (fileFullName.indexOf(".") != -1)) {
            return fileFullName.substring(fileFullName.lastIndexOf(".") + 1);
        }
        return null;
    }

    /**
     * file 文件路径，suffix 文件后缀名,'txt','jpg'等, 有多个需求的话用逗号分割 返回该文件夹及其文件夹下的所有指定后缀名文件
     * 
     * @param filePath
     *            文件路径
     * @param suffix
     *            文件后缀名
     * @return List<File> List<String>
     */
    public static List<File> getFileListWithSuffix(String filePath, String suffix) {
        // Returns null for empty arguments, a path that is not a folder, or a folder that cannot
        // be listed. Otherwise it collects matching files recursively.
        if (org.apache.commons.lang3.StringUtils.isEmpty(filePath)
                || org.apache.commons.lang3.StringUtils.isEmpty(suffix)) {
            return null;
        }
        File file = new File(filePath);
        if (!file.exists() || !file.isDirectory()) {
            return null;
        }
        List<File> fileList = new ArrayList<File>();
        // Suffixes are comma-separated without dots, e.g. "jpg,png". Spaces after commas are not
        // trimmed, so "jpg, png" never matches png.
        String[] suffixs = suffix.split(",");
        String[] files = file.list();
        if (null == files) {
            return null;
        }
        for (String item : files) {
            String path = filePath + File.separator + item;
            File temp = new File(path);
            if (temp.isDirectory()) {
                // The recursion gets a path that is a folder, so it returns a list rather than
                // null unless that folder cannot be listed.
                List<File> subFiles = getFileListWithSuffix(path, suffix);
                fileList.addAll(subFiles);
            }
            if (temp.isFile()) {
                for (String suff : suffixs) {
                    // The comparison is case-sensitive, so "A.JPG" does not match "jpg".
                    // checkFileFormats, by contrast, ignores case.
                    if (item.endsWith("." + suff)) {
                        fileList.add(temp);
                        break;
                    }
                }
            }
        }
        return fileList;
    }

    /**
     * 验证文件格式
     * 
     * @param file
     *            文件
     * @param suffixs
     *            格式
     * @return boolean 验证通过
     */
    public static boolean checkFileFormats(File file, String suffixs) {
        if (null != file && org.apache.commons.lang3.StringUtils.isNotEmpty(suffixs)) {
            String[] destSuffs = suffixs.split(",");
            // The suffix is read from the absolute path, so a dot in a folder name counts when the
            // file name itself has none.
            String srcSuffix = getFileSuffix(file.getAbsolutePath());

            for (String destSuffix : destSuffs) {
                // Matching ignores case. A file without any dot has a null suffix, which never
                // equals a listed format.
                if (destSuffix.equalsIgnoreCase(srcSuffix)) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * 判断文件是否是图片
     * 
     * @param imageFile
     *            文件
     * @return true:是图片， false：非图片
     */
    public static boolean isImage(File imageFile) {
        if (imageFile == null || !imageFile.exists()) {
            return false;
        }
        Image img = null;
        try {
            // ImageIO.read returns null when no installed reader recognises the format. A read
            // error goes to the catch, so both cases yield false.
            img = ImageIO.read(imageFile);
            if (img == null || img.getWidth(null) <= 0 || img.getHeight(null) <= 0) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            img = null;
        }
    }

    /**
     * 删除整个文件夹，包括其中的子文件
     * 
     * @param delPath
     *            文件夹路径
     */
    public static void deleteAll(String delPath) {
        // A null or empty path returns before anything is touched.
        if (StringUtils.isEmpty(delPath)) {
            return;
        }

        File delFile = new File(delPath);
        // 如果是文件，直接删除
        if (!delFile.isDirectory()) {
            // A missing path also ends up here: delete returns false and the failure is logged.
            boolean result = delFile.delete();
            if (!result) {
                logger.error("delete file is failed:" + delFile.getAbsolutePath());
            }
            return;
        }

        String[] fileNames = delFile.list();
        if (null == fileNames) {
            return;
        }

        // 遍历目录中的所有子文件
        String path;
        for (String fileName : fileNames) {

            path = delPath;
            // The separator is added only when delPath does not already end with one, which avoids
            // doubled separators like "dir//a".
            if (delPath.endsWith(File.separator)) {
                path += fileName;
            } else {
                path += File.separator + fileName;
            }

            File tempFile = new File(path);
            // 如果是文件，直接删除
            if (tempFile.isFile()) {
                boolean result = tempFile.delete();
                if (!result) {
                    logger.error("delete file is failed:" + tempFile.getAbsolutePath());
                }
            }
            // 如果是目录，递归删除其中的文件
            else if (tempFile.isDirectory()) {
                deleteAll(path);
            }
        }

        // 目录删除以后直接删除
        boolean result = delFile.delete();
        // The folder is removed last, and the delete fails if any child could not be removed
        // first.
        if (!result) {
            logger.error("delete file is failed:" + delFile.getAbsolutePath());

        }

    }

    /**
     * 返回Url 根据 参数
     * 
     * @param request
     *            request
     * @param url
     *            路径
     * @return String 构造路径
     */
    public static String returnUrl(HttpServletRequest request, String url) {
        // An empty URL or a null request returns "". Otherwise the result is an absolute https
        // link built from the chosen IP and the Tomcat HTTPS port.
        if (!StringUtil.isEmpty(url) && request != null) {
            String ip = HotDataConsts.WEB_SERVER_IP;
            String port = TomcatUtils.getTomcatHttpsPort();
            String requestIp = NginxUtils.getServerName(request);
            // The mapping IP is used only when the server name from NginxUtils equals it exactly;
            // any other name keeps the web server IP.
            if (!StringUtil.isEmpty(requestIp) && requestIp.equals(HotDataConsts.WEB_MAPPING_IP)) {
                ip = HotDataConsts.WEB_MAPPING_IP;
            }

            return SCHEMA_HTTPS + ip + ":" + port + url;
        }

        return "";

    }

    /**
     * 将目录下的文件打包为zip
     * 
     * @param picturePath
     *            文件路径
     * @param targetPath
     *            目标
     * @param zipFileName
     *            文件名
     */
    public static void creatZip(String picturePath, String zipFileName, String targetPath) {
        File file = new File(picturePath);
        // Only a folder is zipped, and only its direct entries are handed to ZipUtils. A regular
        // file or an unlistable folder produces no zip.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                // targetPath and zipFileName are concatenated directly, so targetPath must end
                // with a separator.
                ZipUtils.putFilesIntoZip(targetPath + zipFileName, Arrays.asList(files), "UTF-8");
            }
        }
    }

    /**
     * 读取文件内容
     * 
     * @param destination
     *            目标地址
     * @return String 文件内容
     */
    public static String readFile(File destination) {

        // Like readFileContent(String), line breaks are removed and lines are joined without
        // separators. A failure is logged and the text read so far is returned.
        StringBuilder result = new StringBuilder();
        BufferedReader reader = null;
        try {
            // 使用UTF-8编码
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(destination), "UTF-8"));
            String line = null;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
        } catch (Exception e) {
            logger.error(e);
        } finally {
            ReaderWriterUtils.close(reader);
        }

        return result.toString();
    }

    /**
     * 创建http请求,下载云存储返回的图片保存本地(增加token信息到URL中).
     * 
     * @param url
     *            生物云链接地址
     * @param targetPath
     *            图片保存路径
     * @param token
     *            鉴权信息
     */
    public static String downLoadImg(String url, String targetPath, String token) {
        // Without a token the image is still downloaded, but "" is returned instead of the
        // generated file name.
        if (null == token || token.isEmpty()) {
            logger.info("download image error: no token");
            downLoadImgByParams(url, targetPath, null);
            return "";
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        // The token is passed as the "token" query parameter, and the saved file name is returned.
        return downLoadImgByParams(url, targetPath, map);
    }

    public static String replaceAllWinKit(String source) {
        // WinKit is a regex matching one backslash, so "C:\a\b" becomes "C:/a/b".
        return source.replaceAll(WinKit, LinuxKit);
    }

    /**
     * <p>
     * getExtensionName
     * </p>
     * 
     * <pre>
     *      获取文件扩展名
     * </pre>
     * 
     * @param fileName
     *            文件名字符串
     * @return String 文件扩展名
     */
    public static String getExtensionName(String fileName) {
        if (EnhancedStringUtils.isNotEmpty(fileName)) {
            // The dot must exist and must not be the last character. "a.jpg " gives "jpg" after
            // trimming, while "a." and "a" give "".
            int dot = fileName.lastIndexOf('.');
            if ((dot > -1) && (dot < (fileName.length() - 1))) {
                return fileName.substring(dot + 1).trim();
            }
        }
        return "";
    }

    /**
     * <p>
     * getFileName
     * </p>
     * 
     * <pre>
     * 从完成路径中获得文件名（带扩展名）
     * </pre>
     * 
     * @param completePath
     *            文件完整路径
     * @return String 文件名
     */
    public static String getFileName(String completePath) {
        if (EnhancedStringUtils.isNotEmpty(completePath)) {
            completePath = completePath.trim();
            // Only "/" counts as a separator. "/x/y/c.txt" gives "c.txt", and a Windows path with
            // backslashes comes back whole apart from trimming.
            return completePath.substring(completePath.lastIndexOf(LinuxKit) + 1);
        }
        return "";
    }

    /**
     * 获取文件所在磁盘空间的剩余容量
     * 
     * @param filePath
     *            文件路径
     * @return long 返回磁盘剩余空间
     */
    public static long getFreeSpace(String filePath) {
        File file = new File(filePath);
        // File.getFreeSpace returns 0 when the path does not name an existing partition location.
        return file.getFreeSpace();
    }

    /**
     * 将File文件的大小转化为指定的格式化大小字符串，转化后的结果只保留整数和保留两位小数
     * 
     * @param file
     *            目录
     * @return String 字符串文件
     */
    public static String getFileSizeFormat(File file) {
        // Same thresholds and rounding as getFileSize. Example: 1048577 bytes gives "1.00MB".
        Long size = file.length();
        DecimalFormat decfmt = new DecimalFormat("##0.00");
        if (size > 1048576) { // 1024 * 1024
            return decfmt.format(size / 1048576D) + "MB";
        } else if (size > 1024) {
            return decfmt.format(size / 1024D) + "KB";
        }
        return size + "B";
    }

    /**
     * 判断目录所在磁盘空间是否足够存放文件
     * 
     * @param path
     *            路径
     * @param filePath
     *            文件路径
     * @return boolean 可用空间是否大于文件大小
     */
    public static boolean checkSpaceForFileDirectory(String path, String filePath) {
        // Null or empty arguments, and a missing source file, return false.
        if (path == null || path.length() <= 0 || filePath == null || filePath.length() <= 0) {
            return false;
        }

        try {
            File uploadfile = new File(filePath);
            if (!uploadfile.exists()) {
                return false;
            }
            Long fileSize = uploadfile.length(); // 待上传文件大小
            Long freeSpace = 0L;
            File file = new File(path);
            if (file.exists()) {
                // The space check measures the target folder's partition; the folder is created
                // when missing, and false is returned if creation fails.
                freeSpace = file.getUsableSpace(); // 可用空间大小
            } else {
                // 创建文件夹
                if (file.mkdirs()) {
                    freeSpace = file.getUsableSpace(); // 可用空间大小
                } else {
                    return false;
                }
            }

            // Strictly greater, so a file exactly as large as the free space fails the check.
            return freeSpace > fileSize;
        } catch (Exception e) {
            logger.error("checkSpaceForFileDirectory in FileUtil error.{}", e.getMessage());
        }

        return true;
    }

    /** 获取项目目录 **/
    public static String getWebRootPath() {
        String webRootPath = "";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (null != loader) {
            java.net.URL url = loader.getResource("");
            if (null != url) {
                // Example: a resource root of "/opt/app/WEB-INF/classes/" gives "/opt/app/".
                // Without "/WEB-INF" in the path, lastIndexOf gives -1, the substring ends at 0
                // and the result is "".
                webRootPath = url.getPath().substring(0, url.getPath().lastIndexOf("/WEB-INF") + 1);
            }
        }
        try {
            // Decoding turns "%20" back into spaces, and also turns "+" into a space.
            webRootPath = URLDecoder.decode(webRootPath, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // 此错误不影响程序继续执行
            webRootPath = "";
        }
        return webRootPath;
    }

    /**
     * 下载网络图片
     * 
     * @param url
     *            下载图片的网络路径
     * @return 生成图片的输入流
     */
    public static InputStream downLoadImg(String url) {
        // Returns the open connection stream, or null for an empty URL or a failed connection. The
        // caller owns and must close a non-null result.
        InputStream is = null;
        if (EnhancedStringUtils.isNotEmpty(url)) {
            try {
                // convertURL percent-encodes each path segment so the connection accepts non-ASCII
                // names.
                url = convertURL(url);
                // 建立连接
                URL imgurl = new URL(url);
                URLConnection urlConnection = imgurl.openConnection();
                // 设置超时间为3秒
                urlConnection.setReadTimeout(3 * 1000);
                is = urlConnection.getInputStream();
            } catch (IOException e) {
                logger.error("network picture download error", e);
            } catch (Exception e) {
                logger.error("network picture download error", e);
            }
        }
        return is;
    }

    /**
     * 复制文件夹
     * 
     * @param src
     *            源文件夹
     * @param dest
     *            目标文件夹
     */
    public static void copyFolder(File src, File dest) {
        // 源文件夹是目录
        if (src.isDirectory()) {
            if (!dest.exists()) { // 若目标文件夹不存在则新建
                // mkdir creates one level only, so the top-level destination's parent must exist.
                // Deeper levels are created by the recursion once their parent exists.
                boolean destDirMk = dest.mkdir();
                if (!destDirMk) {
                    logger.error("dest directory make failed, path=" + dest.getPath());
                    return;
                }
            }
            // An unlistable source folder stops the copy for that branch without logging.
            String[] files = src.list();
            if (null == files) {
                return;
            }
            for (String file : files) { // 源文件夹下的文件或目录
                File srcFile = new File(src, file);
                File destFile = new File(dest, file);
                // Each entry keeps its name under dest, so the folder tree is mirrored level by
                // level.
                copyFolder(srcFile, destFile); // 递归复制
            }

            // 源文件不是目录
        } else {
            InputStream in = null;
            OutputStream out = null;
            try {
                in = new FileInputStream(src);
                // An existing destination file is truncated and overwritten.
                out = new FileOutputStream(dest);
                byte[] buffer = new byte[1024];

                int length;
                // 字节输入流中读出并写到FileOutputStream中,复制文件
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            } catch (IOException e) {
                logger.error("IO exception:", e);
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e1) {
                    in = null;
                    logger.error("Input stream close error:", e1);
                }

                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e1) {
                    out = null;
                    logger.error("Output stream close error:", e1);
                }
            }

        }
    }

    /**
     * 下载文件
     * 
     * @param bytes
     *            字节数组
     * @param fileName
     *            文件名
     * @return 是否下成功
     */
    public static boolean downloadFile(byte[] bytes, String fileName) {
        boolean flag = false;
        FileOutputStream fileout = null;

        try {
            // An empty file name or null bytes skip the write and return false. An empty array
            // still creates an empty file.
            if (EnhancedStringUtils.isNotEmpty(fileName) && null != bytes) {
                fileout = new FileOutputStream(new File(fileName));
                fileout.write(bytes);
                fileout.flush();
                // true is set only after write and flush succeed.
                flag = true;
            }
        } catch (FileNotFoundException e) {
            logger.error("File not found:", e);
        } catch (IOException e) {
            logger.error("IO exception:", e);
            logger.error("IO异常：", e);
        } catch (Exception e) {
            logger.error("downloadFile error：", e);
        } finally {
            // 释放服务器输入对象
            if (null != fileout) {
                try {
                    fileout.close();
                } catch (IOException e) {
                    fileout = null;
                    logger.error("File output stream close error:", e);
                }
                org.apache.poi.util.IOUtils.closeQuietly(fileout);
            }
        }
        return flag;
    }

    /**
     * 将输入流转化为字节数组
     * 
     * @param inputStream
     *            输入流
     * @return 字节数组
     */
    public static byte[] inputStreamToByte(InputStream inputStream) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int i = 0;
        try {
            while (-1 != (i = inputStream.read(buffer))) {
                output.write(buffer, 0, i);
            }
        } catch (IOException e) {
            logger.error("Error converting InputStream to byte array:", e);
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    inputStream = null;
                }
            }
        }

        return output.toByteArray();
    }

    /**
     * 下载文件
     * 
     * @param inputStream
     *            inputStream
     * @param folderPath
     *            folderPath
     * @param fileName
     *            fileName
     * @return boolean
     */
    public static boolean downloadFile(InputStream inputStream, String folderPath, String fileName) {
        // Names containing "../" and empty names are refused with false before the folder is
        // created or the stream is touched.
        if (StringUtil.isEmpty(fileName) || fileName.contains("../")) {
            return false;
        }
        // 路径拼接
        StringBuffer filePath = new StringBuffer(folderPath);
        // 文件路径
        filePath.append(File.separator);
        // Joins folder and name with the platform separator, then delegates to
        // downloadFile(InputStream, String), which closes the stream.
        filePath.append(fileName);
        // 如果文件夹不存在则创建
        buildFolder(folderPath);
        return downloadFile(inputStream, filePath.toString());
    }

    private static String getParentFile(String filePath) {
        if (null == filePath) {
            return null;
        }
        // Only "/" is treated as a separator. "/data/up/a.jpg" gives "/data/up", and a path
        // without "/" is returned unchanged.
        if (filePath.indexOf(LinuxKit) != -1) {
            return filePath.substring(0, filePath.lastIndexOf(LinuxKit));
        }
        return filePath;
    }

    /**
     * 根据文件路径删除文件
     * 
     * @param filePath
     *            文件路径
     */
    public static void deleteFile(String filePath) {
        if (filePath == null) {
            return;
        }
        // 删除文件
        File file = new File(filePath);
        // Only a regular file is deleted; a folder path skips this step.
        if (file.isFile()) {
            boolean fileDelSucceed = file.delete();
            if (!fileDelSucceed) {
                logger.error("file delete failed, path=" + filePath);
            }
        }

        // 删除文件夹
        // 清除父级目录
        String directoryPath = getParentFile(filePath);
        // The parent is computed as a string cut at the last "/". For a path without "/", the path
        // itself is checked as the folder.
        File fileDirectory = new File(directoryPath);
        // 如果文件夹下没有文件，则清除文件夹
        if (null == fileDirectory.listFiles() || fileDirectory.listFiles().length == 0) {
            boolean parentDirDelSucceed = fileDirectory.delete();
            if (!parentDirDelSucceed) {
                logger.error("directory delete failed, path=" + directoryPath);
            }
        }
    }

    /**
     * 转码文件名称
     * 
     * @param name
     *            文件名称
     * @return String 临时文件名称
     */
    public static String bufferFileName(String name) {
        // Example: name "report" becomes "report-" + DateUtil.getDatetime() with every dash, colon
        // and space removed.
        String fileName = DateUtil.getDatetime();

        fileName = fileName.replaceAll("-", "");
        fileName = fileName.replaceAll(":", "");
        fileName = fileName.replaceAll(" ", "");

        name = name + "-" + fileName;

        return name;
    }

    /**
     * 获取临时文件名称
     * 
     * @param extensionName
     *            后缀名
     * @return String 临时文件名称
     */
    public static String getTempImageName(String extensionName) {
        // The name is the current epoch milliseconds plus "." + extensionName, e.g. "png" gives
        // "<millis>.png". Two calls in the same millisecond produce the same name.
        String fileName = String.valueOf(new Date().getTime());
        fileName = fileName.replaceAll("-", "");
        fileName = fileName.replaceAll(":", "");
        fileName = fileName.replaceAll(" ", "");

        fileName = fileName + "." + extensionName;

        return fileName;
    }

    /**
     * 输出图片
     * 
     * @param bufferedImage
     *            图片流
     * @param filePath
     *            文件路径
     * @return boolean 图片流
     */
    public static boolean writeImage(BufferedImage bufferedImage, String filePath) {
        OutputStream out = null;
        boolean flag = false;
        try {
            out = new FileOutputStream(new File(filePath));
            // The image is always encoded as PNG, whatever extension filePath carries. An existing
            // file is overwritten.
            ImageIO.write(bufferedImage, PNG, out);
            flag = true;
        } catch (FileNotFoundException e) {
            logger.error("File not found:", e);
        } catch (IOException e) {
            logger.error("IO exception:", e);
        } finally {
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                    out = null;
                    logger.error("File output stream close error:", e);
                }
            }
        }
        return flag;
    }

    /**
     * zip文件下载
     *
     * @param request
     *            请求信息
     * @param response
     *            响应信息
     * @param fileName
     *            文件名称
     */
    public static void downloadZipFile(HttpServletResponse response, HttpServletRequest request, String fileName) {
        // Same header construction as downloadFile(response, request, fileName): spaces become %20
        // and the name is quoted.
        String fileNameSupportBlank = encoderString(request, fileName).replaceAll("\\+", "%20");
        response.setHeader("Content-Disposition", "attachment; filename=\"" + fileNameSupportBlank + "\"");
    }

    /**
     * 针对平台下载路径，图片路径
     * 
     * @param firstDirName
     *            firstDirName
     * @param secondDirName
     *            secondDirName
     * @param pathName
     *            pathName
     * @return String
     */
    public static String creatTargetUrl(String firstDirName, String secondDirName, String pathName) {
        // With "/" as separator this gives
        // "../webapps/upload/temp/<date>/<pathName>/<first>/<second>/". The trailing separator
        // lets callers such as downLoadImgByParams append a picture name directly.
        return "../webapps" + File.separator + "upload" + File.separator
                + getTemporaryDateDir(null) + File.separator + pathName + File.separator + firstDirName + File.separator
                + secondDirName + File.separator;
    }

    /**
     * 压缩加密文件
     * 
     * @param sourcePath
     *            源路径
     * @param targetPath
     *            目标路径
     * @param password
     *            压缩加密密码
     */
    public static void zipWithPassword(String sourcePath, String targetPath, String password) {
        File file = new File(sourcePath);
        Map<File, String> fileMap = new HashMap<File, String>();
        // A folder is added with its own name as the entry prefix, while a single file maps to "".
        // Entry names are written in the gbk charset.
        fileMap.put(file, file.isDirectory() ? file.getName() : "");
        try {
            ZipUtils.creatZipFileWithPassword(targetPath, "gbk", fileMap, password);
        } catch (Exception e) {
            logger.error(" zip by password error " + e);
            // Any zip failure is logged and rethrown as UtilException, so callers see the error.
            throw new UtilException(e);
        }
    }
    
    /**
     * 重命名URL并设置WEB路径
     * 
     * @param url 原始路径
     * @param picPaths 返回值-存放路径
     * @return  String - 重命名字符串
     */
    public static String renameURL(String url, Map<String, String> picPaths) {
        // Returns "" for an empty URL. Otherwise it makes a unique local name and records it with
        // the original URL in picPaths.
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        String name = url.substring(url.lastIndexOf("/") + 1);
        name = name.indexOf("?") > -1 ? name.substring(0, name.lastIndexOf("?")) : name;
        // The suffix is 11 hexadecimal characters from a random UUID with the dashes removed, e.g.
        // "_3f9a0c1b2d4".
        String fileFlag = "_" + UUID.randomUUID().toString().replaceAll("-", "").substring(0, 11);
        // Example: ".../a.jpg?x=1" gives "a_<11 hex>.jpg". A name without a dot makes substring
        // receive -1 and throw StringIndexOutOfBoundsException to the caller.
        String nickName = name.substring(0, name.lastIndexOf(".")) + fileFlag + name.substring(name.lastIndexOf("."));
        if (!StringUtils.isEmpty(url)) {
            // A reused nickname would replace the earlier map entry, but the random suffix makes
            // such collisions unlikely.
            picPaths.put(nickName, url);
        }
        return nickName;
    }
    
    /**
     * 重命名URL并设置WEB路径
     * 
     * @param url 原始路径
     * @param params 增加url后缀参数
     * @param picPaths 返回值-存放路径
     * @return  String - 重命名字符串
     */
    public static String renameURL(String url, Map<String, String> params, Map<String, String> picPaths) {
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        // The name is built exactly as in the two-argument renameURL, so both overloads produce
        // the same naming format.
        String name = url.substring(url.lastIndexOf("/") + 1);
        name = name.indexOf("?") > -1 ? name.substring(0, name.lastIndexOf("?")) : name;
        String fileFlag = "_" + UUID.randomUUID().toString().replaceAll("-", "").substring(0, 11);
        String nickName = name.substring(0, name.lastIndexOf(".")) + fileFlag + name.substring(name.lastIndexOf("."));
        if (!StringUtils.isEmpty(url)) {
            try {
                // The stored URL is first path-encoded by convertURL and then given the extra
                // query parameters. A failure is logged and leaves picPaths without the entry,
                // though the nickname is still returned.
                url = FileUtil.convertURL(url);
                url = FileUtil.appendUrlQueryParams(url, params).toString();//添加后缀参数
                picPaths.put(nickName, url);
            } catch (Exception e) {
                logger.error("rename url error：", e);
            }   
        } 
        return nickName;
    }
    
    /**
     * 下载图片
     * 
     * @param url 下载地址
     * @param picturePath 生成图片路径
     * @param queryParams 添加后缀参数
     * @param pictureName 图片名称 
     */
    public static void downLoadImgByParams(String url, String picturePath, Map<String, String> queryParams, String pictureName) {
        FileOutputStream fileout = null;
        BufferedInputStream filein = null;
        File file = null;
        // A null or empty target folder returns before any connection is made.
        if (StringUtils.isEmpty(picturePath)) {
            return;
        }
        try {
            // Each path segment is encoded before the parameters are appended, matching the URLs
            // stored by the three-argument renameURL.
            url = convertURL(url);
            // 目标路径不存在，则创建
            file = new File(picturePath);
            if (!file.exists() || !file.isDirectory()) {
                if (!file.mkdirs()) {
                    logger.error(String.format("mkdirs[%s] fail", picturePath));
                }
            }
            // 图片路径
            picturePath += pictureName;

            // 建立连接
            URL imgurl = appendUrlQueryParams(url, queryParams);
        	// The cast requires an https URL; for an http URL the ClassCastException is caught and
        	// logged below.
        	HttpsURLConnection httpsURLConnection = (HttpsURLConnection)imgurl.openConnection();
        	SSLContext sslContext = SSLContext.getInstance("TLS");
        	sslContext.init(null, trustManager, new SecureRandom());
        	httpsURLConnection.setSSLSocketFactory(sslContext.getSocketFactory());
        	httpsURLConnection.setHostnameVerifier(new TrustAnyHostnameVerifier());
            // 设置超时间为1秒
        	httpsURLConnection.setReadTimeout(1 * 1000);
        	// The read timeout here is 1 × 1000 = 1000 ms, shorter than the 3000 ms used by the
        	// other downloaders.
        	InputStream is = httpsURLConnection.getInputStream();
            // picturePath must end with a separator, as the folders from creatTargetUrl do,
            // because pictureName was appended directly.
            file = new File(picturePath);
            fileout = new FileOutputStream(file);
            filein = new BufferedInputStream(is);
            byte[] buf = new byte[4096];
            int k = -1;
            while ((k = filein.read(buf)) > 0) {
                fileout.write(buf, 0, k);
            }
            fileout.flush();
            is.close();
        } catch (Exception e) {
            logger.error("url：" + url + ";path:" + picturePath, e);
        } finally {
            org.apache.poi.util.IOUtils.closeQuietly(filein);
            org.apache.poi.util.IOUtils.closeQuietly(fileout);
            // A zero-length result, such as an open that succeeded before a failed first read, is
            // deleted so no empty picture is left behind.
            if(file != null && file.length() == 0){
               file.delete();
           }
        }
    }
}
