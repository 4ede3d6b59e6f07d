/*
 * Builds the interpreter and compiled-script paths under the dss server directory and runs the
 * script through RuntimeUtils.execReturnData, returning its result string.
 */
package com.velvara.commons.util;

import java.io.File;

public class PythonUtils {

    public static String getPythonHome() {
        return FilePathUtils.getDssServerPath() + File.separator + "python" + File.separator + "python.exe";
    }

    public static String getMacPythonScript() {
        return FilePathUtils.getDssServerPath() + File.separator + "python" + File.separator + "bin" + File.separator + "get_mac_job.pyc";
    }

    public static String invokePythonScript(String pythonHome, String pythonScript) throws Exception {
        // Interpreter first, then script path, each as its own array element.
        String[] execPath = new String[]{pythonHome, pythonScript};
        return RuntimeUtils.execReturnData(execPath);
    }

    public static String invokeGetMacPythonScript() throws Exception {
        // Combines the two path builders above.
        return invokePythonScript(getPythonHome(), getMacPythonScript());
    }

}
