/*
 * Bean holding a single session string, which SessionVo copies into its own property.
 */
package com.velvara.commons.base.bean;

/**
 * Session Bean
 */
public class SessionBean implements BaseBean {

    private String session;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
