/*
 * Serializable holder of a user id, alarm source, alarm type and abort time, with plain getters
 * and setters that do no checks; every field starts null.
 */
package com.velvara.commons.bean;

import java.io.Serializable;
import java.util.Date;

public class AlarmBlockInfo implements Serializable {
    private static final long serialVersionUID = 2926268663366772305L;
    private Long              userId;
    private String            alarmSource;
    private Integer           alarmType;
    private Date              abortTime;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getAlarmSource() {
        return alarmSource;
    }

    public void setAlarmSource(String alarmSource) {
        this.alarmSource = alarmSource;
    }

    public Integer getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(Integer alarmType) {
        this.alarmType = alarmType;
    }

    /**
     * Returns the stored Date itself, not a copy.
     */
    public Date getAbortTime() {
        return abortTime;
    }

    public void setAbortTime(Date abortTime) {
        this.abortTime = abortTime;
    }
}
