/*
 * Maps a SessionBean to a VO that carries only its session string.
 */
package com.velvara.commons.api.common.vo;

import com.velvara.commons.api.base.vo.AbstractBaseVo;
import com.velvara.commons.base.bean.SessionBean;

/**
 * Session VO信息
 *
 */
public class SessionVo extends AbstractBaseVo<SessionBean, SessionVo> {

    private String session;

    @Override
    public SessionVo convertObjToVO(SessionBean obj) {
        // Builds and returns a new instance instead of filling the receiver; a null obj throws
        // NullPointerException.
        SessionVo vo = new SessionVo();
        vo.setSession(obj.getSession());
        return vo;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
