/*
 * Runs operating-system commands through Runtime.exec and waits for them to finish, returning
 * nothing, the Process, its standard output, or its exit code, depending on the method. On Linux a
 * single command string is handed to /bin/sh -c so shell syntax works. Elsewhere, and for
 * multi-element arrays, the command goes to Runtime.exec as given. Every method drains stderr on a
 * background thread before waiting, because a child can block on a full pipe buffer and waitFor
 * would then never return. Each method destroys its Process in a finally block, even on failure.
 */
package com.velvara.commons.util;

import com.velvara.commons.enums.OSCategory;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.output.StringBuilderWriter;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RuntimeUtils {

	private static Logger	logger	= LogManager
												.getLogger(RuntimeUtils.class);

	/**
	 * Logs the command, runs it and waits. IOException and InterruptedException are only logged,
	 * never thrown. On interruption the thread's interrupt flag is set again so callers can still
	 * see it.
	 */
	public static void exec(String cmd) {
		Process pro = null;
		try {
			printCommand(cmd);
			if(OSCategory.LINUX == OSCategory.currentOS()) {
				String[] cmdArray = { "/bin/sh", "-c", cmd };
				pro = Runtime.getRuntime().exec(cmdArray);
			} else {
				// On non-Linux systems Runtime.exec(String) splits the command on whitespace, so
				// quoting, pipes and redirects are not interpreted.
				pro = Runtime.getRuntime().exec(cmd);
			}
			// Both streams are read on their own threads, so the child can keep writing while this
			// thread waits.
			cleanInputStream(pro.getErrorStream(), true);
			cleanInputStream(pro.getInputStream(), false);
			pro.waitFor();
		} catch (IOException e) {
			logger.error(e.getMessage());
		} catch (InterruptedException e) {
			logger.error(e.getMessage());
			Thread.currentThread().interrupt();
		} finally {
			// Runs after waitFor returns or fails, so a process that fails part way is still
			// cleaned up.
			destroy(pro);
		}
	}

	/**
	 * Exceptions propagate to the caller. The returned Process has already been destroyed, so only
	 * its exit state is still meaningful.
	 */
	public static Process exec(String[] cmd) throws Exception {
		Process pro = null;
		try {
			// 多个元素按参数列表执行，单个元素交给shell解释
			if(OSCategory.LINUX == OSCategory.currentOS() && cmd.length == 1) {
				// Example: {"ls -l | wc -l"} becomes {"/bin/sh","-c","ls -l | wc -l"}, while
				// {"ls","-l"} skips this branch and runs directly.
				String[] cmdBase = {"/bin/sh","-c"};
				String[] cmdArray = new String[cmdBase.length + cmd.length];
				System.arraycopy(cmdBase, 0, cmdArray, 0, cmdBase.length);
				System.arraycopy(cmd, 0, cmdArray, cmdBase.length, cmd.length); 
				pro = Runtime.getRuntime().exec(cmdArray);
			} else {
				pro = Runtime.getRuntime().exec(cmd);
			}
			cleanInputStream(pro.getErrorStream(), true);
			cleanInputStream(pro.getInputStream(), false);
			pro.waitFor();
		} catch (Exception e) {
			throw e;
		} finally {
			destroy(pro);
		}
		return pro;
	}

	/**
	 * Returns stdout with every line separator removed, so multi-line output is joined into one
	 * string.
	 */
	public static String execReturnData(String[] cmd) throws Exception {
		Process pro = null;
		String result = "";
		try {
			if(OSCategory.LINUX == OSCategory.currentOS() && cmd.length == 1) {
				String[] cmdBase = {"/bin/sh","-c"};
				String[] cmdArray = new String[cmdBase.length + cmd.length];
				System.arraycopy(cmdBase, 0, cmdArray, 0, cmdBase.length);
				System.arraycopy(cmd, 0, cmdArray, cmdBase.length, cmd.length); 
				pro = Runtime.getRuntime().exec(cmdArray);
			} else {
				pro = Runtime.getRuntime().exec(cmd);
			}
			cleanInputStream(pro.getErrorStream(), true);
			// Stdout is read to end of stream on the calling thread, so this returns only after
			// the child closes its output.
			result = collectInputStream(pro.getInputStream());
			pro.waitFor();
		} catch (Exception e) {
			throw e;
		} finally {
			destroy(pro);
		}
		// Example on Linux: output "a\nb\n" becomes "ab". The line.separator value is used as a
		// regular expression pattern.
		if (null != result && result.length() != 0) {
			result = result.replaceAll(System.getProperty("line.separator"), "");
		}
		return result;
	}

	/**
	 * Same as execReturnData, but keeps stdout's line separators.
	 */
	public static String execReturnDataWithLine(String[] cmd) throws Exception {
		Process pro = null;
		String result = "";
		try {
			if(OSCategory.LINUX == OSCategory.currentOS() && cmd.length == 1) {
				String[] cmdBase = {"/bin/sh","-c"};
				String[] cmdArray = new String[cmdBase.length + cmd.length];
				System.arraycopy(cmdBase, 0, cmdArray, 0, cmdBase.length);
				System.arraycopy(cmd, 0, cmdArray, cmdBase.length, cmd.length); 
				pro = Runtime.getRuntime().exec(cmdArray);
			} else {
				pro = Runtime.getRuntime().exec(cmd);
			}
			cleanInputStream(pro.getErrorStream(), true);
			result = collectInputStream(pro.getInputStream());
			pro.waitFor();
		} catch (Exception e) {
			throw e;
		} finally {
			destroy(pro);
		}
		return result;
	}

	/**
	 * Returns the child's exit code.
	 */
	public static int execReturnResult(String[] cmd) throws Exception {
		Process pro = null;
		int result=-1;
		try {
			if(OSCategory.LINUX == OSCategory.currentOS() && cmd.length == 1) {
				String[] cmdBase = {"/bin/sh","-c"};
				String[] cmdArray = new String[cmdBase.length + cmd.length];
				System.arraycopy(cmdBase, 0, cmdArray, 0, cmdBase.length);
				System.arraycopy(cmd, 0, cmdArray, cmdBase.length, cmd.length); 
				pro = Runtime.getRuntime().exec(cmdArray);
			} else {
				pro = Runtime.getRuntime().exec(cmd);
			}
			cleanInputStream(pro.getErrorStream(), true);
			cleanInputStream(pro.getInputStream(), false);
			pro.waitFor();
			// Reading exitValue is valid here only because waitFor has already returned.
			result = pro.exitValue();
		} catch (Exception e) {
			throw e;
		} finally {
			destroy(pro);
		}
		return result;
	}

	/**
	 * Static synchronized methods all lock RuntimeUtils.class, so the sync* methods run one at a
	 * time across threads. The unsynchronized methods are not held back by that lock.
	 */
	public static synchronized String syncExecReturnData(String[] cmd)
			throws Exception {
		Process pro = null;
		String result = "";
		try {
			if(OSCategory.LINUX == OSCategory.currentOS() && cmd.length == 1) {
				String[] cmdBase = {"/bin/sh","-c"};
				String[] cmdArray = new String[cmdBase.length + cmd.length];
				System.arraycopy(cmdBase, 0, cmdArray, 0, cmdBase.length);
				System.arraycopy(cmd, 0, cmdArray, cmdBase.length, cmd.length); 
				pro = Runtime.getRuntime().exec(cmdArray);
			} else {
				pro = Runtime.getRuntime().exec(cmd);
			}
			cleanInputStream(pro.getErrorStream(), true);
			result = collectInputStream(pro.getInputStream());
			pro.waitFor();
		} catch (Exception e) {
			throw e;
		} finally {
			destroy(pro);
		}
		if (null != result && result.length() != 0) {
			result = result.replaceAll(System.getProperty("line.separator"), "");
		}
		return result;
	}

	public static synchronized int syncExecReturnResult(String[] cmd)
			throws Exception {
		Process pro = null;
		try {
			if(OSCategory.LINUX == OSCategory.currentOS() && cmd.length == 1) {
				String[] cmdBase = {"/bin/sh","-c"};
				String[] cmdArray = new String[cmdBase.length + cmd.length];
				System.arraycopy(cmdBase, 0, cmdArray, 0, cmdBase.length);
				System.arraycopy(cmd, 0, cmdArray, cmdBase.length, cmd.length); 
				pro = Runtime.getRuntime().exec(cmdArray);
			} else {
				pro = Runtime.getRuntime().exec(cmd);
			}
			cleanInputStream(pro.getErrorStream(), true);
			cleanInputStream(pro.getInputStream(), false);
			pro.waitFor();
			// The finally block still destroys the process after the exit code is taken.
			return pro.exitValue();
		} catch (Exception e) {
			throw e;
		} finally {
			destroy(pro);
		}
	}

	/**
	 * Decodes the stream as UTF-8 in 4096-char chunks until read returns -1, then closes the
	 * stream whether reading succeeded or not.
	 */
	private static String collectInputStream(InputStream is)
			throws Exception {
		try {
			StringBuilderWriter output = new StringBuilderWriter();
			Reader input = new InputStreamReader(is,Charset.forName("UTF-8"));
			char[] buffer = new char[1024 * 4];
			int n;
			while (-1 != (n = input.read(buffer))) {
				output.write(buffer, 0, n);
			}
			return output.toString();
		} catch (Exception e) {
			throw e;
		} finally {
			ReaderWriterUtils.close(is);
		}
	}

	/**
	 * Starts a thread that reads the stream to its end and discards it. With error set, non-empty
	 * text is raised as a RuntimeException inside that thread, not in the method that started the
	 * command.
	 */
	private static void cleanInputStream(final InputStream is,final boolean error) {
		new Thread() {
			public void run() {
				String result = null;
				try {
					result = collectInputStream(is);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (error && null != result && result.length() != 0) {
					throw new RuntimeException(result);
				}
			}
		}.start();
	}

	/**
	 * Null occurs when Runtime.exec itself threw before a Process was created.
	 */
	private static void destroy(Process pro) {
		if (null == pro) {
			return;
		}
		pro.destroy();
	}

	private static void printCommand(String cmd) {
		logger.info("excute command: " + cmd);
	}

	// 同步
	public static synchronized String syncexecReturnInputStream(String cmd) {
		// Takes a single command string like exec(String). Failures are only logged, so an empty
		// string is returned both on error and when the command printed nothing.
		Process pro = null;
		String result = "";
		try {
			printCommand(cmd);
			if(OSCategory.LINUX == OSCategory.currentOS()) {
				String[] cmdArray = { "/bin/sh", "-c", cmd };
				pro = Runtime.getRuntime().exec(cmdArray);
			} else {
				pro = Runtime.getRuntime().exec(cmd);
			}
			cleanInputStream(pro.getErrorStream(), true);
			result = collectInputStream(pro.getInputStream());
			pro.waitFor();
		} catch (Exception e) {
			logger.error(e.getMessage());
		} finally {
			destroy(pro);
		}
		return result;
	}
	
	/**
	 * Waits at most the given timeout.
	 */
	public static Process exec(String[] cmd , long timeout ,TimeUnit unit) throws Exception {
		Process pro = null;
		try {
			if(OSCategory.LINUX == OSCategory.currentOS() && cmd.length == 1) {
				String[] cmdBase = {"/bin/sh","-c"};
				String[] cmdArray = new String[cmdBase.length + cmd.length];
				System.arraycopy(cmdBase, 0, cmdArray, 0, cmdBase.length);
				System.arraycopy(cmd, 0, cmdArray, cmdBase.length, cmd.length); 
				pro = Runtime.getRuntime().exec(cmdArray);
			} else {
				pro = Runtime.getRuntime().exec(cmd);
			}
			cleanInputStream(pro.getErrorStream(), true);
			cleanInputStream(pro.getInputStream(), false);
			// waitFor returns false on timeout without stopping the child. The finally block then
			// destroys it.
			pro.waitFor(timeout, unit);
		} catch (Exception e) {
			throw e;
		} finally {
			destroy(pro);
		}
		return pro;
	}
	
}
