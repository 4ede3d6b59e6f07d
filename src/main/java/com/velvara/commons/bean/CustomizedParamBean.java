/*
 * Collects the pieces of an outgoing request: a base url, a body, a map of request properties, and
 * customized key-value parameters that become the query string. getFinalUrl joins url and
 * parameters once and caches the result; setUrl and addCustomizedInfo clear that cache so the next
 * call rebuilds it, while body and request properties never affect it.
 */
package com.velvara.commons.bean;

import com.velvara.commons.util.EnhancedStringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.StringUtils;

public class CustomizedParamBean {
    private String              url;

    private String              body;

    private String              finalUrl;

    private Map<String, String> requestProperty  = new HashMap<>();

    private Map<String, String> customizedInfo;


    public String getFinalUrl() {
        if (this.finalUrl == null) {
            String requestParams = getCustomizedInfo();
            if (requestParams != null) {
                // The url is returned unchanged only when no parameter was ever added; once one
                // was, the makeUp output is appended after "?".
                this.finalUrl = this.url + "?" + requestParams;
            } else {
                this.finalUrl = this.url;
            }
        }
        return finalUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        this.finalUrl = null;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void addRequestProperty(String key, String value) {
        requestProperty.put(key, value);
    }

    public Map<String, String> getRequestProperty() {
        // Returns the live map, so callers can add entries through it as well as through
        // addRequestProperty.
        return requestProperty;
    }

    public void addCustomizedInfo(String key, String value) {
        if (customizedInfo == null) {
            customizedInfo = new HashMap<>();
        }
        customizedInfo.put(key, value);
        this.finalUrl = null;
    }

    /**
     * 获得customizedInfo的请求参数，用&分割
     */
    public String getCustomizedInfo() {
        String result = null;
        if (customizedInfo != null) {
            List<String> keyValues = new ArrayList<>();
            for (Map.Entry<String, String> infoEntry : customizedInfo.entrySet()) {
                // Entries whose value is null or empty are left out, and HashMap iteration means
                // the parameter order is not fixed.
                if (StringUtils.hasLength(infoEntry.getValue())) {
                    keyValues.add(infoEntry.getKey() + "=" + infoEntry.getValue());
                }
            }
            result = EnhancedStringUtils.makeUp("&", keyValues);
        }
        return result;
    }

    @Override
    public String toString() {
        return getFinalUrl();
    }
}
