/*
 * Holds state for one request: the resolved locale, the servlet request and the token information.
 * RequestContextHolder keeps one instance per thread. Base reads the locale and request headers
 * from it, and BaseController reads token values from it. No field is required, so readers must
 * handle nulls.
 */
package com.velvara.commons.context;

import com.velvara.commons.auth.TokenInfo;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * 请求上下文：语系、请求和令牌信息
 *
 */
public class RequestContext {

    private Locale locale;

    private HttpServletRequest request;

    private TokenInfo tokenInfo;

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public HttpServletRequest getRequest() {
        return request;
    }

    public void setRequest(HttpServletRequest request) {
        this.request = request;
    }

    public TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(TokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }
}
