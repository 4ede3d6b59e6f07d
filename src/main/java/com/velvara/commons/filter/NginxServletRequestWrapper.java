/*
 * Wraps a servlet request so the server name and port are read from the Host header and the scheme
 * from the X-Forwarded-Scheme header. When a header is empty or cannot be parsed, the wrapped
 * request's own value is used. Each overridden getter catches any exception and returns the
 * underlying value instead.
 */
package com.velvara.commons.filter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.springframework.util.StringUtils;

public class NginxServletRequestWrapper extends HttpServletRequestWrapper {

    public NginxServletRequestWrapper(HttpServletRequest request) {
        super(request);
    }

    @Override
    public int getServerPort() {
        try {
            String host = super.getHeader("Host");
            if (StringUtils.isEmpty(host)) {
                return super.getServerPort();
            }
            // For a Host of "shop:8443" this returns 8443; a Host with no colon throws
            // ArrayIndexOutOfBoundsException, which is caught so the container's port is returned.
            return Integer.valueOf(host.split(":")[1]);
        } catch (Exception e) {
            return super.getServerPort();
        }
    }

    @Override
    public String getServerName() {
        try {
            String host = super.getHeader("Host");
            if (StringUtils.isEmpty(host)) {
                return super.getServerName();
            }
            // Takes the text before the first colon, so "shop:8443" gives "shop" and a bare "shop"
            // is returned whole.
            return host.split(":")[0];
        } catch (Exception e) {
            return super.getServerName();
        }
    }

    @Override
    public String getRemoteAddr() {
        try {
            String address = "";
            return StringUtils.isEmpty(address) ? super.getRemoteAddr() : address;
        } catch (Exception e) {
            return super.getRemoteAddr();
        }
    }

    @Override
    public String getScheme() {
        try {
            String scheme = super.getHeader("X-Forwarded-Scheme");
            return StringUtils.isEmpty(scheme) ? super.getScheme() : scheme;
        } catch (Exception e) {
            return super.getScheme();
        }
    }
}
