/*
 * Wraps one shared Apache Commons HttpClient, created on first getInstance call, that sends POST
 * and GET requests and returns trimmed response bodies. Both methods log the URL and parameter,
 * release the connection in finally so the pooled manager can reuse it, and return "" both when no
 * body arrives and when an exception is caught.
 */
package com.velvara.commons.util;

import java.io.IOException;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class HttpClientUtil {
    private static Logger log = LogManager.getLogger(HttpClientUtil.class);
    
    /**
     * A multithreaded manager lets concurrent callers share the single client, each request taking
     * its own pooled connection.
     */
    private MultiThreadedHttpConnectionManager connectionManager = null;
	private HttpClient httpClient = null;


	/**
	 * The holder class is initialised only on the first getInstance call, and JVM class
	 * initialisation guarantees a single construction.
	 */
	private static class SingleHttp{
        private static final HttpClientUtil INSTANCE = new HttpClientUtil();
    }

    private HttpClientUtil(){
        connectionManager = new MultiThreadedHttpConnectionManager();
        // 10 s to connect and 30 s to wait for data, both in milliseconds.
        connectionManager.getParams().setConnectionTimeout(10000);
        connectionManager.getParams().setSoTimeout(30000);
        this.httpClient = new HttpClient(connectionManager);
    }

    public final static HttpClientUtil getInstance(){
        return SingleHttp.INSTANCE;
    }



	public String post(String url, String param) {
	    log.info("HttpClientUtil post--url:"+url+"||param:"+param);
		String response = "";
		PostMethod postMethod = new PostMethod(url);
		StringRequestEntity entity;
    try {
    	// Added before the entity, so this JSON type is the Content-Type sent; the entity's own
    	// type applies only when no such header exists.
    	postMethod.addRequestHeader("Content-Type", "application/json");
        // A null or empty param sends the POST with no body.
        if (!StringUtil.isEmpty(param)) {
           entity = new StringRequestEntity(param.trim(), "text/xml",
                                             "utf-8");
           postMethod.setRequestEntity(entity);
        }
        // The status code is not checked, so an error page body is returned like any other.
        httpClient.executeMethod(postMethod);
        String responseStr = postMethod.getResponseBodyAsString();
        if (responseStr != null) {
           response = responseStr.trim();
        }
    } catch (HttpException e) {
         // I/O and protocol failures are printed and leave response as "".
         e.printStackTrace();
    } catch (IOException e) {
         e.printStackTrace();
    } finally {
         postMethod.releaseConnection();
    }
            return response;
    }

	public String get(String url, String param) {

		log.info("HttpClientUtil get--url:"+url+"||param:"+param);

		String response = "";
		GetMethod getMethod = new GetMethod(url);
       try {
           if (!StringUtil.isEmpty(param)) {
               getMethod.setQueryString(getMethod.getQueryString() == null ? param.trim() : getMethod.getQueryString() + "&" + param.trim());
           }
    	   getMethod.addRequestHeader("Content-Type", "application/json");
           // These values match those set on the connection manager in the constructor.
           httpClient.getParams().setParameter("http.connection.timeout", 10000);
           httpClient.getParams().setParameter("http.socket.timeout", 30000);
           httpClient.executeMethod(getMethod);
           if (null != getMethod.getResponseBodyAsString()) {
               response = getMethod.getResponseBodyAsString().trim();
           }
       } catch (HttpException e) {
    	   log.info(e.getMessage());
       }catch(HttpHostConnectException e){
       	log.info(e.getMessage());
       } catch (ConnectTimeoutException e) {
    	   log.info(e.getMessage());
       } catch (IOException e) {
    	   log.info(e.getMessage());
       }catch (Exception e){
       	   log.info(e.getMessage());
       } finally {
           getMethod.releaseConnection();
       }
       return response;
}
}
