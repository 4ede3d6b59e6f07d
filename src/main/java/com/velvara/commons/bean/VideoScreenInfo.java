/*
 * Serializable layout record for one screen: its id, name and type, its position and size as
 * BigDecimal values, two groups of device code, unit sequence and channel sequence bindings, each
 * with a matching DeviceInfo object, its video windows, and child screens. The parentId and
 * screenList fields let screens nest into a tree. Each accessor only reads or replaces its own
 * field, so keeping ids, codes and the attached objects consistent is left to callers.
 */
package com.velvara.commons.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class VideoScreenInfo implements Serializable {

    private static final long serialVersionUID = -2536141867524525779L;

    private Long id;

    private String screenName;

    private Integer screenType;

    /**
     * BigDecimal equals also compares scale, so 1.0 and 1.00 are not equal; position and size
     * comparisons should use compareTo instead.
     */
    private BigDecimal screenTop;

    private BigDecimal screenLeft;

    private BigDecimal screenHeight;

    private BigDecimal screenWidth;

    /**
     * Refers to a parent screen by id, while screenList holds child objects directly; nothing here
     * keeps the two links consistent.
     */
    private Long parentId;

    /**
     * deDeviceCode, deUnitSeq and deChannelSeq together identify one channel; setting them does
     * not update deDevice, and setting deDevice does not update them.
     */
    private String deDeviceCode;

    private Integer deUnitSeq;

    private Integer deChannelSeq;

    /**
     * The sc group follows the same rule as the de group: these three values and scDevice are set
     * independently.
     */
    private String scDeviceCode;

    private Integer scUnitSeq;

    private Integer scChannelSeq;

    private Integer screenSeq;

    private DeviceInfo deDevice;

    private DeviceInfo scDevice;

    private List<VideoWindowInfo> videoWindows;

    /**
     * Holds nested VideoScreenInfo objects, so a recursive walk over screens ends only where
     * screenList is null or empty.
     */
    private List<VideoScreenInfo> screenList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public Integer getScreenType() {
        return screenType;
    }

    public void setScreenType(Integer screenType) {
        this.screenType = screenType;
    }

    public BigDecimal getScreenTop() {
        return screenTop;
    }

    public void setScreenTop(BigDecimal screenTop) {
        this.screenTop = screenTop;
    }

    public BigDecimal getScreenLeft() {
        return screenLeft;
    }

    public void setScreenLeft(BigDecimal screenLeft) {
        this.screenLeft = screenLeft;
    }

    public BigDecimal getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(BigDecimal screenHeight) {
        this.screenHeight = screenHeight;
    }

    public BigDecimal getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(BigDecimal screenWidth) {
        this.screenWidth = screenWidth;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getDeDeviceCode() {
        return deDeviceCode;
    }

    public void setDeDeviceCode(String deDeviceCode) {
        this.deDeviceCode = deDeviceCode;
    }

    public Integer getDeUnitSeq() {
        return deUnitSeq;
    }

    public void setDeUnitSeq(Integer deUnitSeq) {
        this.deUnitSeq = deUnitSeq;
    }

    public Integer getDeChannelSeq() {
        return deChannelSeq;
    }

    public void setDeChannelSeq(Integer deChannelSeq) {
        this.deChannelSeq = deChannelSeq;
    }

    public String getScDeviceCode() {
        return scDeviceCode;
    }

    public void setScDeviceCode(String scDeviceCode) {
        this.scDeviceCode = scDeviceCode;
    }

    public Integer getScUnitSeq() {
        return scUnitSeq;
    }

    public void setScUnitSeq(Integer scUnitSeq) {
        this.scUnitSeq = scUnitSeq;
    }

    public Integer getScChannelSeq() {
        return scChannelSeq;
    }

    public void setScChannelSeq(Integer scChannelSeq) {
        this.scChannelSeq = scChannelSeq;
    }

    public Integer getScreenSeq() {
        return screenSeq;
    }

    public void setScreenSeq(Integer screenSeq) {
        this.screenSeq = screenSeq;
    }

    public DeviceInfo getDeDevice() {
        return deDevice;
    }

    public void setDeDevice(DeviceInfo deDevice) {
        this.deDevice = deDevice;
    }

    public DeviceInfo getScDevice() {
        return scDevice;
    }

    public void setScDevice(DeviceInfo scDevice) {
        this.scDevice = scDevice;
    }

    public List<VideoWindowInfo> getVideoWindows() {
        return videoWindows;
    }

    public void setVideoWindows(List<VideoWindowInfo> videoWindows) {
        this.videoWindows = videoWindows;
    }

    public List<VideoScreenInfo> getScreenList() {
        return screenList;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up in this screen's
     * children.
     */
    public void setScreenList(List<VideoScreenInfo> screenList) {
        this.screenList = screenList;
    }

}
