/*
 * Performs blocking HTTP calls and URL checks. The public senders take a CustomizedParamBean, pick
 * a timeout and call the private getUrlMsg. That method opens the connection, copies request
 * headers, writes the optional UTF-8 body and reads the whole reply through getContentsAsString.
 * The sendSyncMessageByShortConnect overloads log failures and return null, while
 * getUrlMsg(String, Integer) rethrows. checkUrl maps the response code or failure to a UrlStatus.
 */
package com.velvara.commons.util;

import com.velvara.commons.bean.CustomizedParamBean;
import com.velvara.commons.enums.UrlStatus;
import com.velvara.commons.exception.UtilException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * url工具类
 */
public class EnhancedUrlUtils {
    private static Logger logger = LogManager.getLogger(EnhancedUrlUtils.class);

    public static String ENCODING = "UTF-8";

    /**
     * Milliseconds. checkUrl uses it for connect and read, getContentByUrl for connect only, and
     * the senders use it as the default when a caller passes a null timeout.
     */
    private static final int TIME_OUT = 5000;

    /**
     * 获取URL请求响应消息
     */
    public static String getUrlMsg(String urlStr, Integer timeOut) throws Exception {
        StringBuilder sBuilder=new StringBuilder();
        InputStream in = null;
        HttpURLConnection connection=null;
        try {
            connection=(HttpURLConnection)new URL(urlStr).openConnection();
            // Only the read timeout is set here, so connecting uses the connection's default.
            if(timeOut != null){
                connection.setReadTimeout(timeOut);
            }
            in = new BufferedInputStream(connection.getInputStream());
            sBuilder.append(getContentsAsString(in, ENCODING));
        } catch (Exception e) {
            throw e;
        }finally{
            if(connection != null){
                // The connection is disconnected before the stream is closed, and a failure while
                // closing is wrapped in UtilException.
                connection.disconnect();
            }
            if(in != null){
                try {
                    in.close();
                } catch (IOException e) {
                    throw new UtilException(e);
                }
            }

        }
        return sBuilder.toString();
    }


    /**
     * 检查Url是否存在
     * @param urlStr url地址
     * @return status
     */
    public static UrlStatus checkUrl(String urlStr) {
        URL url = null;
        HttpURLConnection connection = null;
        UrlStatus deviceUrlStatus;
        try {
            url = new URL(urlStr);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIME_OUT);
            connection.setReadTimeout(TIME_OUT);
            // Only 200 and 302 count as OK. Any other code, such as 404 or 500, gives NOT_SUPPORT.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK || connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                deviceUrlStatus = UrlStatus.OK;
            } else {
                deviceUrlStatus = UrlStatus.NOT_SUPPORT;
            }
        } catch (MalformedURLException e) {
            // A malformed URL string gives INVALID_URL. Other I/O failures, including a connect or
            // read timeout or an unknown host, give UNREACHABLE.
            deviceUrlStatus = UrlStatus.INVALID_URL;
        } catch (IOException e) {
            deviceUrlStatus = UrlStatus.UNREACHABLE;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        logger.info("url : " + url + " status: " + deviceUrlStatus);
        return deviceUrlStatus;
    }

    public static boolean isUrlExist(String url) {
        // True only when checkUrl returns OK, so a URL answering 302 also counts as existing.
        return checkUrl(url) == UrlStatus.OK;
    }

    public static String sendSyncMessageByShortConnect(CustomizedParamBean params) {
        // Delegates with exception logging off, so this call waits up to five minutes rather than
        // TIME_OUT.
        return sendSyncMessageByShortConnect(params,false);
    }

    public static String sendSyncMessageByShortConnect(CustomizedParamBean params,Integer timeout) {
        logger.debug(String.format("EnhancedUrlUtils.sendAsyncMessageByShortConnect: url=%s body=%s",params.getFinalUrl(),params.getBody()));
        String result = null;
        try {
            // A null timeout falls back to TIME_OUT, which is 5000 ms. Any failure is logged with
            // the URL and body, and the method returns null.
            if(timeout == null){
                timeout = TIME_OUT;
            }
            result = getUrlMsg(params, timeout);
        } catch (Exception e) {
            logger.error(String.format("%s: %s: %s: %s","EnhancedUrlUtils.sendSyncMessageByShortConnect error, url: ",params.getFinalUrl(),params.getBody(),result),e);
        }
        logger.debug(MessageFormat.format("EnhancedUrlUtils.sendAsyncMessageByShortConnect result ={0}", result));
        return result;
    }

    public static String sendSyncMessageByShortConnect(CustomizedParamBean params,boolean isLogException) {
        logger.info("EnhancedUrlUtils.sendAsyncMessageByShortConnect: " + params.getFinalUrl());
        String result = null;
        try {
            // Fixed at 5 * 60 * 1000 = 300000 ms for both connecting and reading. Only the URL is
            // logged on failure unless isLogException is true.
            result = getUrlMsg(params, 5 * 60 * 1000);
        } catch (Exception e) {
            logger.error("no such url: " + params.getFinalUrl());
            if(isLogException){
                logger.error(e);
            }
        }
        logger.info(MessageFormat.format("EnhancedUrlUtils.sendAsyncMessageByShortConnect result ={0}", result));
        return result;
    }

    /**
     *
     * @param params
     * @param isLogException true时，当调用外部接口发生异常时，会记录错误
     * @param timeout
     * @return
     */
    public static String sendSyncMessageByShortConnect(CustomizedParamBean params, boolean isLogException, Integer timeout) {
        logger.info(String.format("EnhancedUrlUtils.sendAsyncMessageByShortConnect: url=%s body=%s", params.getFinalUrl(), params.getBody()));
        String result = null;
        try {
            // Same as the two-argument timeout variant, with the added isLogException switch. A
            // null timeout means 5000 ms.
            if(timeout == null){
                timeout = TIME_OUT;
            }
            result = getUrlMsg(params, timeout);
        } catch (Exception e) {
            logger.error("no such url: " + params.getFinalUrl());
            if(isLogException){
                logger.error(e);
            }
        }
        logger.info(MessageFormat.format("EnhancedUrlUtils.sendAsyncMessageByShortConnect result ={0}", result));
        return result;
    }

    // 将输入流转换为指定编码的内容
    private static String getContentsAsString(InputStream is,
                                              String enc) throws Exception {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // Reads one byte at a time until -1 and decodes the full buffer at once, so a
            // multi-byte UTF-8 character is never split.
            for (int b = is.read(); b >= 0; b = is.read())
                baos.write(b);
            byte[] bytes = baos.toByteArray();
            return new String(bytes, enc);
        } catch (Exception e) {
            throw e;
        } finally {
            if (baos != null)
                baos.close();
        }

    }

    /**
     * 设置ssl信任所有证书
     */
    private static void trustAny(HttpURLConnection connection) {
        if (!(connection instanceof HttpsURLConnection)) {
            return;
        }
        try {
            ((HttpsURLConnection) connection).setHostnameVerifier(new TrustAnyHostnameVerifier());

            SSLContext sc = SSLContext.getInstance("TLSv1.2");
            // 初始化
            sc.init(null, trustManager, new SecureRandom());

            // 获取SSLSocketFactory对象
            SSLSocketFactory ssf = sc.getSocketFactory();
            // 设置当前实例使用的SSLSoctetFactory
            ((HttpsURLConnection) connection).setSSLSocketFactory(ssf);
        } catch (Exception e) {
            logger.error(e);
        }
    }

    private static TrustManager[] trustManager = new TrustManager[]{new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }};

    // 不校验主机名
    private static class TrustAnyHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }

    private static String getUrlMsg(CustomizedParamBean params,Integer timeOut) throws Exception {
        String backString = "";
        OutputStream out = null;
        InputStream in = null;
        HttpURLConnection connection=null;
        OutputStreamWriter outWriter = null;
        try {

            connection=(HttpURLConnection)new URL(params.getFinalUrl()).openConnection();
            trustAny(connection);

            //设置请求头
            for (Map.Entry<String, String> requestProperty : params.getRequestProperty().entrySet() ) {
                // Headers come from params.getRequestProperty(), whose map must be non-null
                // because its entry set is iterated directly.
                connection.setRequestProperty(requestProperty.getKey(), requestProperty.getValue());
            }
            // 设置连接超时
            if(timeOut != null){
                // The connect and read timeouts take the same value. With a null timeOut the
                // connection's defaults stay.
                connection.setConnectTimeout(timeOut);
                connection.setReadTimeout(timeOut);
            }

            if(params.getBody() != null){
                // Enabling output and writing a body makes HttpURLConnection send the request as
                // POST. With a null body it stays a GET.
                connection.setDoOutput(true);
                out = connection.getOutputStream();
                // 将参数写到网络输出流
                outWriter = new OutputStreamWriter(out, "UTF-8");
                outWriter.write(params.getBody());
                outWriter.flush();
            }

            in = connection.getInputStream();
            // getInputStream throws for error statuses such as 404 or 500. Those replies therefore
            // surface as exceptions, which are logged here and rethrown.
            backString = getContentsAsString(in, "UTF-8");

        } catch (Exception e) {
            logger.error(e);
            throw e;
        } finally {
            if (out != null)
                out.close();
            if (outWriter != null) {
                outWriter.close();
            }
            if (in != null)
                in.close();

            if (connection != null)
                connection.disconnect();
        }

        return backString;
    }

    public static String getContentByUrl(String url) {
        HttpsURLConnection urlConnection = null;
        InputStream is = null;
        String backString = "";
        try {
            // The cast means only https URLs work. An http URL fails the cast, is logged, and
            // gives an empty string, as every failure does. Only the connect timeout is set.
            urlConnection = (HttpsURLConnection) new URL(url).openConnection();
            //设置连接超时
            urlConnection.setConnectTimeout(TIME_OUT);
            is = urlConnection.getInputStream();
            backString = getContentsAsString(is, "UTF-8");

        } catch (Exception e) {
            logger.error("getContentByUrl error：", e);
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                // ignored
            }
            try {
                if (urlConnection != null)
                    urlConnection.disconnect();
            } catch (Exception e) {
                // ignored
            }
        }
        return backString;
    }

}
