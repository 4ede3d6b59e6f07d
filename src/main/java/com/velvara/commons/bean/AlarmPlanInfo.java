/*
 * Serializable description of one alarm plan: id, name, grade, time template reference, state and
 * memo, the list of alarm source nodes, and eight linkage settings for record, PTZ, email, wall,
 * output, access, user and SMS. Every method stores or returns one field as given, with no
 * validation, defaults or copying, so all fields start null.
 */
package com.velvara.commons.bean;

import java.io.Serializable;
import java.util.List;

public class AlarmPlanInfo implements Serializable {
    /**
     * Java serialization writes the source list and every non-null link config too, so those
     * objects must themselves be Serializable or writing the plan throws NotSerializableException.
     */
    private static final long  serialVersionUID   = -8807990365398121940L;

    private Long               planId;

    private String             planName;

    /** 报警级别 */
    private String             planGrade;

    /**
     * Holds only the id of a time template; nothing here loads or checks it.
     */
    private Long               timeTemplateId;

    /**
     * Boxed, so an unset state is null rather than 0.
     */
    private Integer            stat;

    private String             memo;

    /** 报警源 */
    private List<AlarmSourceNode> alarmSourceNodes;

    /** 联动录像 */
    private LinkRecordConfig   linkReordConfig;
    /** 联动PTZ */
    private LinkPTZConfig      linkPTZConfig;
    /** 联动邮件 */
    private LinkEmailConfig    linkEmailConfig;
    /** 联动电视墙 */
    private LinkWallConfig     linkWallConfig;
    /** 联动告警输出 */
    private LinkOutputConfig   linkOutputConfig;
    /** 联动门禁 */
    private LinkAccessConfig   linkAccessConfig;
    /** 联动告警用户 */
    private LinkUserConfig     linkUserConfig;
    /** 联动短信 */
    private LinkSMSConfig      linkSMSConfig;

    /**
     * Boxed and null until set.
     */
    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanGrade() {
        return planGrade;
    }

    public void setPlanGrade(String planGrade) {
        this.planGrade = planGrade;
    }

    public Long getTimeTemplateId() {
        return timeTemplateId;
    }

    public void setTimeTemplateId(Long timeTemplateId) {
        this.timeTemplateId = timeTemplateId;
    }

    public Integer getStat() {
        return stat;
    }

    public void setStat(Integer stat) {
        this.stat = stat;
    }

    /**
     * Returns the stored list itself, so adding or removing nodes through it changes this plan.
     */
    public List<AlarmSourceNode> getAlarmSourceNodes() {
        return alarmSourceNodes;
    }

    public void setAlarmSourceNodes(List<AlarmSourceNode> alarmSourceNodes) {
        this.alarmSourceNodes = alarmSourceNodes;
    }

    /**
     * The bean property is spelled linkReordConfig in both accessors, so any mapping or copying by
     * property name must use that exact spelling.
     */
    public LinkRecordConfig getLinkReordConfig() {
        return linkReordConfig;
    }

    public void setLinkReordConfig(LinkRecordConfig linkReordConfig) {
        this.linkReordConfig = linkReordConfig;
    }

    public LinkPTZConfig getLinkPTZConfig() {
        return linkPTZConfig;
    }

    public void setLinkPTZConfig(LinkPTZConfig linkPTZConfig) {
        this.linkPTZConfig = linkPTZConfig;
    }

    public LinkEmailConfig getLinkEmailConfig() {
        return linkEmailConfig;
    }

    public void setLinkEmailConfig(LinkEmailConfig linkEmailConfig) {
        this.linkEmailConfig = linkEmailConfig;
    }

    public LinkWallConfig getLinkWallConfig() {
        return linkWallConfig;
    }

    public void setLinkWallConfig(LinkWallConfig linkWallConfig) {
        this.linkWallConfig = linkWallConfig;
    }

    public LinkOutputConfig getLinkOutputConfig() {
        return linkOutputConfig;
    }

    public void setLinkOutputConfig(LinkOutputConfig linkOutputConfig) {
        this.linkOutputConfig = linkOutputConfig;
    }

    public LinkUserConfig getLinkUserConfig() {
        return linkUserConfig;
    }

    public void setLinkUserConfig(LinkUserConfig linkUserConfig) {
        this.linkUserConfig = linkUserConfig;
    }

    public LinkAccessConfig getLinkAccessConfig() {
        return linkAccessConfig;
    }

    public void setLinkAccessConfig(LinkAccessConfig linkAccessConfig) {
        this.linkAccessConfig = linkAccessConfig;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public LinkSMSConfig getLinkSMSConfig() {
        return linkSMSConfig;
    }

    public void setLinkSMSConfig(LinkSMSConfig linkSMSConfig) {
        this.linkSMSConfig = linkSMSConfig;
    }
}
