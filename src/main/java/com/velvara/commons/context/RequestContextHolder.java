/*
 * Stores the current RequestContext per thread. get returns null until something is set on the
 * calling thread. Setting null clears it, which stops a pooled thread from carrying over an
 * earlier request.
 */
package com.velvara.commons.context;

/**
 * 请求上下文持有者(线程内)，由调用方的过滤器或拦截器设置
 *
 */
public class RequestContextHolder {

    private static final ThreadLocal<RequestContext> CONTEXT = new ThreadLocal<>();

    public static RequestContext getRequestContext() {
        return CONTEXT.get();
    }

    public static void setRequestContext(RequestContext requestContext) {
        CONTEXT.set(requestContext);
    }
}
