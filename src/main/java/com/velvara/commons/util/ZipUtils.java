/*
 * Builds and unpacks ZIP archives and compresses single strings. Plain archives are written with
 * Ant's ZipOutputStream, either from a flat file list or recursively from a folder. Password
 * archives are built and opened with zip4j, and unZip extracts with Ant's ZipFile. zipText and
 * UnzipText turn a string into zlib-format DEFLATE bytes and back, and both use the shared
 * ENCODING field. The two password builders first write a line to encryption.log in the logs
 * folder that getLogPath returns.
 */
package com.velvara.commons.util;

import com.velvara.commons.exception.UtilException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;

/**
 * 压缩、解压缩工具类
 */
public class ZipUtils {
	private static Logger logger = LogManager.getLogger(ZipUtils.class);
	/**
	 * This public, mutable charset encodes text in zipText and decodes it in UnzipText, so a
	 * change affects both directions of the round trip.
	 */
	public static String ENCODING = "UTF-8";
	//密码记录，定位到磁盘的/logs/encryption.log目录下
	private static String logName= "encryption.log";
	/**
	 * 把多个文件压缩到ZIP包中
	 *
	 * @param files
	 *            多个文件名称
	 * @param zipFileName
	 *            Zip文件名
	 * @param encoding
	 *            文件名编码
	 * @return zipFile
	 */
	public static File putFilesIntoZip(String zipFileName, List<File> files, String encoding) {
		if (zipFileName.contains("../") || StringUtils.isBlank(zipFileName)) {
			return null;
		}
		ZipOutputStream zout = null;
		FileInputStream is = null;
		try {
			// One 8 KB buffer is reused to copy every input file.
			byte[] bt = new byte[8192];
			// 压缩文件zipFileName转换为ZipFile对象
			File zipFile = new File(zipFileName);
			zout = new ZipOutputStream(new FileOutputStream(zipFile));
			zout.setEncoding(encoding);
			// Each file becomes one entry named by its bare file name, so folders are flattened
			// and two files with the same name get the same entry name.
			for (int j = 0; j < files.size(); j++) {
				// 获取源文件名files.get(j),生成输入流对象is
				is = new FileInputStream(files.get(j));
				// 获取压缩文件输入流files.get(j).getName(),org.apache.tools.zip.ZipEntry类的对象ze
				ZipEntry ze = new ZipEntry(files.get(j).getName());
				// zout 将压缩文件添加
				zout.putNextEntry(ze);
				int len;
				// 获取压缩文件的输入流，并写入到bt缓存器中，再用zout输出
				while ((len = is.read(bt)) > 0) {
					zout.write(bt, 0, len);
				}
				// 关闭输出流
				zout.closeEntry();
				// Each input is closed inside the loop because the finally block only sees the
				// last stream assigned to is.
				is.close();
			}
			// The archive is finished only when zout is closed in the finally block, which runs
			// before the caller gets this File.
			return zipFile;
		} catch (FileNotFoundException e) {
			logger.error(e);
		} catch (IOException e) {
			logger.error(e);
		} finally{
			IOUtils.closeQuietly(zout);
			IOUtils.closeQuietly(is);
		}
		// Null is returned for a rejected name or after a logged I/O failure.
		return null;
	}

	/**
	 * 递归压缩文件夹
	 * @param zout
	 * @param file
	 * @param innerPath
	 * @param buffer
	 * @throws IOException
	 */
	public static void zipFile(ZipOutputStream zout, File file, String innerPath, byte[] buffer) throws IOException {
		// innerPath is the folder path inside the archive; for a folder "a" holding "b.txt" and an
		// empty innerPath, the child gets innerPath "a/" and then the entry "a/b.txt".
		FileInputStream is = null;
		try {
			if (file == null || !file.exists()) {
				return;
			}

			// Folders add no entry of their own, so an empty folder leaves nothing in the archive.
			if (file.isDirectory()) {
				File[] subFiles = file.listFiles();
				String subInnerPath = generateSubFileInnerPath(innerPath, file);
				for (File f : subFiles) {
					zipFile(zout, f, subInnerPath, buffer);
				}
			} else {
				is = new FileInputStream(file);
				// With no inner path the file goes to the archive root under its own name.
				if (StringUtils.isEmpty(innerPath)) {
					innerPath = file.getName();
				} else {
                    if (!innerPath.endsWith("/")) {
                        innerPath = innerPath + "/";
                    }
                    innerPath = innerPath + file.getName();
                }
				ZipEntry ze = new ZipEntry(innerPath);
				zout.putNextEntry(ze);
				int len;
				// 获取压缩文件的输入流，并写入到bt缓存器中，再用zout输出
				while ((len = is.read(buffer)) > 0) {
					zout.write(buffer, 0, len);
				}
				// 关闭输出流
				zout.closeEntry();
			}
		} finally {
			// Only the input stream is closed here; zout belongs to the caller and stays open for
			// later entries.
			IOUtils.closeQuietly(is);
		}
	}

	/**
	 * Null or empty input returns null without decoding; otherwise the Base64 text is decoded to
	 * bytes and inflated by UnzipText.
	 */
	public static String debase64UnzipText(String compText) {
		String result = null;
		if(!StringUtils.isEmpty(compText)){
			byte[] compBytes = EnhancedStringUtils.decodeToBytesByBase64(compText);
			result = UnzipText(compBytes);
		}
		return result;
	}

	/**
	 * Inflates zlib-format bytes, such as zipText output, and decodes them with ENCODING; any
	 * failure is logged and null is returned.
	 */
	public static String UnzipText(byte[] compBytes) {
		String result = null;
		// 初始化解压缩
		Inflater decompresser = new Inflater();
		try {
			// Each inflate call fills at most 40000 bytes, and the output stream grows as needed.
			int CACHE_LENGTH = 40000;
			decompresser.reset();
			decompresser.setInput(compBytes);
			ByteArrayOutputStream out = new ByteArrayOutputStream(
					compBytes.length);
			// 设置缓存接受解压缩数据
			byte[] buf = new byte[CACHE_LENGTH];
			// 循环判断解压缩是否成功，如果不成功，继续解压
			while (!decompresser.finished()) {
				int i = decompresser.inflate(buf);
				// 数据不完整时inflate不再产出，避免死循环
				if (i == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
					throw new DataFormatException("incomplete compressed data");
				}
				out.write(buf, 0, i);
			}
			result = out.toString(ENCODING);
		} catch (Exception e) {
			logger.error(e);
		} finally {
			// Ending the Inflater frees its native memory, and the finally block does this on
			// every path.
			decompresser.end();
		}
		return result;
	}
	
    /**
     * Compresses the string's ENCODING bytes with a default Deflater into zlib-format bytes that
     * UnzipText can read back.
     */
    public static byte[] zipText(String comptext) {
        Deflater compresser = new Deflater();
        byte[] comptextByte = null;
        byte[] output = null;
        ByteArrayOutputStream bos = null;

        try {
            //将字符串转为ENCODING编码的二进制数据
            comptextByte = comptext.getBytes(ENCODING);
            compresser.reset();
            //set压缩输入数据
            compresser.setInput(comptextByte);
            // finish marks the input as complete; without it deflate never emits the final block
            // and finished never becomes true.
            compresser.finish();
            bos = new ByteArrayOutputStream(comptextByte.length);
            byte[] buf = new byte[1024];
            //DEFLATE压缩算法来压缩，返回压缩的数据
            while (!compresser.finished()) {
                int i = compresser.deflate(buf);
                bos.write(buf, 0, i);
            }
            output = bos.toByteArray();	
        } catch (Exception e) {
            // On failure the uncompressed bytes are returned in place of compressed ones, or null
            // if encoding the string failed.
            output = comptextByte;
            logger.error(e);
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        compresser.end();
        return output;
    }

	/**
	 * 加密压缩
	 * @param zipFilePath 需要压缩的目标路径(包含压缩文件名称和后缀)
	 * @param encoding 编码(中文文件名在windows上打开有乱码时可使用gbk)
	 * @param fileOrDirMap 可以是文件或文件夹,是文件夹的话保留目录结构
	 * @param password 压缩文件的密码
	 * @throws ClassNotFoundException 
	 */
	public static void creatZipFileWithPassword(String zipFilePath,
			String encoding, Map<File, String> fileOrDirMap, String password) throws ClassNotFoundException, ZipException  {
		// Before zipping, the logs folder and encryption.log are created if missing, and a line
		// with the current date and EncryptionUtils.encryptPassword(password) is written there; a
		// failed write is only logged and zipping goes on.
		String path=getLogPath();

		if(!FileUtil.existFile(path)){
			FileUtil.createFileDirectory(path);
		}
		if(!FileUtil.existFile(path+logName)){
			FileUtil.createFile(path+logName);
		}
		String logPath=path+logName;
		if(FileUtil.existFile(logPath)){
			String content="****date"+new Date().toString()+"******"+EncryptionUtils.encryptPassword(password);
			boolean logResult = FileUtil.writeFile(logPath, content);
			if(!logResult){
				logger.error("log back password failed: " );
			}
		}
		
		// The charset controls how entry names are encoded in the archive.
		ZipFile zipFile = new ZipFile(zipFilePath);
		zipFile.setCharset(Charset.forName(encoding));
		if (!StringUtil.isEmpty(password)) {
			zipFile.setPassword(password.toCharArray());
		}

		// A map key with an empty value must be a regular file and goes to the archive root, while
		// a key with a non-empty value must be a folder and is added under that name; for example,
		// {report.pdf→""} lands at the root and {dir→"data"} goes under "data". Any other pairing
		// is skipped without notice.
		for (Map.Entry<File, String> entry : fileOrDirMap.entrySet()) {
			ZipParameters parameters = new ZipParameters();
			parameters.setCompressionMethod(CompressionMethod.DEFLATE);
			parameters.setCompressionLevel(CompressionLevel.NORMAL);

			// AES is set without a key strength here, so zip4j's default applies, while the
			// fileName variant sets 256-bit explicitly.
			if (!StringUtil.isEmpty(password)) {
				parameters.setEncryptFiles(true);
				parameters.setEncryptionMethod(EncryptionMethod.AES);
			}

			File f = entry.getKey();
			// The local path variable is reused for the map value once the log path is no longer
			// needed.
			path = entry.getValue();
			logger.debug("*******" + f.getAbsolutePath() + "$$$$$$$$$$$" + path);
			if (StringUtil.isEmpty(path)) {
				parameters.setRootFolderNameInZip("/");
				if (f.exists() && f.isFile()) {
					zipFile.addFile(f, parameters);
				}
			} else {
				parameters.setRootFolderNameInZip(path);
				if (f.exists() && f.isDirectory()) {
					zipFile.addFolder(f, parameters);
				}
			}
		}
	}
	/**
	 * 加密压缩
	 * @param zipFilePath 需要压缩的目标路径(包含压缩文件名称和后缀)
	 * @param encoding 编码(中文文件名在windows上打开有乱码时可使用gbk)
	 * @param fileOrDirMap 可以是文件或文件夹,是文件夹的话保留目录结构
	 * @param password 压缩文件的密码
	 * @param fileName  需要压缩的目标文件名称
	 * @throws ZipException
	 * @throws FileNotFoundException
	 */
	public static void creatZipFileWithPasswordAndFileName(String zipFilePath,String encoding, Map<File, String> fileOrDirMap,
												 String password, String fileName) throws ZipException, FileNotFoundException  {
		// Behaves like creatZipFileWithPassword, except that a non-blank fileName renames
		// root-level files inside the archive.
		String path=getLogPath();

		if(!FileUtil.existFile(path)){
			FileUtil.createFileDirectory(path);
		}
		if(!FileUtil.existFile(path+logName)){
			FileUtil.createFile(path+logName);
		}
		String logPath=path+logName;
		if(FileUtil.existFile(logPath)){
			String content="****date"+new Date().toString()+"******"+EncryptionUtils.encryptPassword(password);
			boolean logResult = FileUtil.writeFile(logPath, content);
			if(!logResult){
				logger.error("log back password failed: " );
			}
		}

		ZipFile zipFile = new ZipFile(zipFilePath);
		zipFile.setCharset(Charset.forName(encoding));
		if (!StringUtil.isEmpty(password)) {
			zipFile.setPassword(password.toCharArray());
		}

		for (Map.Entry<File, String> entry : fileOrDirMap.entrySet()) {
			ZipParameters parameters = new ZipParameters();
			parameters.setCompressionMethod(CompressionMethod.DEFLATE);
			parameters.setCompressionLevel(CompressionLevel.NORMAL);

			if (!StringUtil.isEmpty(password)) {
				parameters.setEncryptFiles(true);
				parameters.setEncryptionMethod(EncryptionMethod.AES);
				parameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);
			}

			File f = entry.getKey();
			path = entry.getValue();
			logger.debug("*******" + f.getAbsolutePath() + "$$$$$$$$$$$" + path);
			if (StringUtil.isEmpty(path)) {
				parameters.setRootFolderNameInZip("/");
				if (f.exists() && f.isFile()) {
					// With fileName set, the file is added as a stream under that name, so every
					// root-level file in the map gets the same entry name.
					if (StringUtils.isNotBlank(fileName)){
						parameters.setFileNameInZip(fileName);
						InputStream is = null;
						try{
							is = new FileInputStream(f);
							// addStream reads the stream to its end, and the stream is closed in
							// the finally block below.
							zipFile.addStream(is, parameters);
						}finally {
							if (is != null){
								try {
									is.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					} else {
						zipFile.addFile(f, parameters);
					}
				}
			} else {
				parameters.setRootFolderNameInZip(path);
				if (f.exists() && f.isDirectory()) {
					zipFile.addFolder(f, parameters);
				}
			}
		}
	}
	/**
	 *加密解压缩
	 *@param file 解压路径
	 *@param destDir 解压保存路径
	 */
	public static void unZipWithPassoword(File file,String destDir,String password){
		try {
			// The archive is checked first, the target folder is created if missing, and the
			// password is set only when the archive is encrypted and a password is given. Any
			// failure is logged and rethrown as a RuntimeException whose message is "unzip error"
			// and that carries no cause.
			ZipFile zipFile=new ZipFile(file);
			if (!zipFile.isValidZipFile()) {
				throw new ZipException("error zip file, the file may be damage");
			}
			File destDirFile = new File(destDir);
		     if (!destDirFile.exists()) {
		          boolean flag = destDirFile.mkdirs();
		          if(!flag){
		  			logger.error("failed to mkdirs: " + destDir);
		          }
		     }

		     if (zipFile.isEncrypted() && !StringUtil.isEmpty(password)) {
		       zipFile.setPassword(password.toCharArray());
		     }
		     zipFile.extractAll(destDir);
		}
		catch (Exception e) {
			logger.error("unziperror"+e);
			throw new RuntimeException("unzip error");
		}

	}

	/**
	 * For example, ("a", folder b) gives "a/b/", and ("", folder b) gives "b/".
	 */
	private static String generateSubFileInnerPath(String parentInnerPath, File subFile) {
		// zip条目名以"/"分隔，且不以分隔符开头
		return (StringUtils.isEmpty(parentInnerPath) ? "" : StringUtils.appendIfMissing(parentInnerPath, "/")) + subFile.getName() + "/";
	}

	/**
	 * The log folder is "logs" under the JVM's working directory, normalized by
	 * PathUtil.getFormatPath.
	 */
	private static String getLogPath(){
		String path =System.getProperty("user.dir");
		path=path+"/logs/";
		path=PathUtil.getFormatPath(path);
		return path;
	}

	/**
	 * Entry names are read as GBK, path segments that contain Chinese characters are replaced by
	 * their Base64 form, entries that would resolve outside destDir are skipped, and the remaining
	 * entries are written out as folders and files.
	 */
	@SuppressWarnings("unchecked")
	public static void unZip(File zipfile, String destDir){
		org.apache.tools.zip.ZipFile zipFile = null;
		FileOutputStream fos = null;
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		ZipEntry zipEntry = null;
		File loadFile = null;
		try {
			// A trailing separator makes destDir plus the rebuilt entry path a child path.
			if (!destDir.endsWith(File.separator)) {
				destDir = destDir + File.separator;
			}
			zipFile = new org.apache.tools.zip.ZipFile(zipfile, "GBK");
			@SuppressWarnings("rawtypes")
			Enumeration enumeration = zipFile.getEntries();
			while (enumeration.hasMoreElements()) {
				zipEntry = (ZipEntry) enumeration.nextElement();
				StringBuilder sb = new StringBuilder();
				String[] name = zipEntry.getName().split("/");
				// 含中文的路径段做Base64编码，文件扩展名保留
				for(int i=0; i<name.length;i++){
					if(ValidateUtil.existZH(name[i])){
						if((i == name.length-1) && name[i].contains(".")){
							sb.append(EnhancedStringUtils.encoderByBase64(name[i].substring(0,name[i].lastIndexOf(".")))).append(name[i].substring(name[i].lastIndexOf(".")));
						}else{
							sb.append(EnhancedStringUtils.encoderByBase64(name[i])).append("/");
						}
					}else {
						if((i == name.length-1) && name[i].contains(".")){
							sb.append(name[i]);
						}else{
							sb.append(name[i]).append("/");
						}
					}
				}
				loadFile = new File(destDir + sb.toString());
				// 跳过解压后位于目标目录之外的条目
				if (!loadFile.getCanonicalPath().startsWith(new File(destDir).getCanonicalPath() + File.separator)) {
					logger.error("illegal zip entry: " + zipEntry.getName());
					continue;
				}
				if (zipEntry.isDirectory()) {
					boolean flag = loadFile.mkdirs();
					if(!flag){
						logger.error("failed to mkdirs: " + loadFile.getPath());
					}
				} else {
					// The parent folder is created here because the archive may list a file before
					// its folder entry, or have no folder entry at all.
					if (!loadFile.getParentFile().exists()) {
						boolean flag = loadFile.getParentFile().mkdirs();
						if(!flag){
							logger.error("failed to mkdirs: " + loadFile.getParentFile().getPath());
						}
					}
					fos = new FileOutputStream(loadFile);
					bos = new BufferedOutputStream(fos);
					bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
					byte[] b = new byte[20 * 1024];
					int length;

					while ((length = bis.read(b)) != -1) {
						bos.write(b, 0, length);
					}
				}
				// The streams are closed after each entry; closing bos first flushes its buffer
				// into fos. The references stay set, so the finally block closes them again.
				if (bos != null) {
					bos.close();
				}

				if (fos != null) {
					fos.close();
				}

				if (bis != null) {
					bis.close();
				}
			}
		} catch (IOException e) {
			logger.error(e);
			// The IOException is logged and then rethrown wrapped in a UtilException.
			throw new UtilException(e);
		} finally {
			try {
				if (bos != null) {
					bos.close();
				}

				if (fos != null) {
					fos.close();
				}

				if (bis != null) {
					bis.close();
				}

				if (zipFile != null) {
					zipFile.close();
				}
			} catch (IOException e) {
				logger.error(e);
			}
		}
	}
	/**
	 *加密压缩文件夹中所有文件
	 *@param filePath 加密文件夹路径
	 *@param zipFileName 压缩生产文件路径
	 *@param password 文件夹密码
	 */
	public static void zipFileAndEncrypt(String filePath, String zipFileName, String password){
		// Uses GBK for entry names.
		zipFileAndEncrypt(filePath, zipFileName, password, "gbk");
	}

	/**
	 *加密压缩文件夹中所有文件
	 *@param filePath 加密文件夹路径
	 *@param zipFileName 压缩生产文件路径
	 *@param password 文件夹密码
	 */
	public static void zipFileAndEncrypt(String filePath, String zipFileName, String password, String encoding){
		// Adds every direct child of filePath, each folder under its own name, with the STORE
		// method, so the data is not compressed; AES-256 is used when a password is given, and a
		// ZipException is logged and rethrown as UtilException.
		try{
			ZipFile zipFile = new ZipFile(zipFileName);
			zipFile.setCharset(Charset.forName(encoding));
			ZipParameters parameters = new ZipParameters();
			parameters.setCompressionMethod(CompressionMethod.STORE);
			parameters.setCompressionLevel(CompressionLevel.NORMAL);
			if (!StringUtil.isEmpty(password)) {
				parameters.setEncryptFiles(true);
				parameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);
				parameters.setEncryptionMethod(EncryptionMethod.AES);
				zipFile.setPassword(password.toCharArray());
			}
			File file = new File(filePath);
			for (File temp : file.listFiles()){
				if(temp.isDirectory()){
					zipFile.addFolder(temp, parameters);
				}else{
					zipFile.addFile(temp, parameters);
				}
			}
		}catch(ZipException e){
			logger.error("zip file error!", e);
			throw new UtilException(e);
		}
	}
}
