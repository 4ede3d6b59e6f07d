/*
 * Serializable record of one object tracked by a radar, held as flat primitive fields plus a
 * device code string, with a toString that prints every field. Because the numeric fields are
 * primitives, they start at 0 rather than null. A freshly created instance therefore reads as
 * pointType 0 and active 0, which the field comments list as new and static. Its objectType 0
 * matches none of the listed codes.
 */
package com.velvara.commons.bean;

import java.io.Serializable;

/**
 *  雷达跟踪到的物体信息
 */
public class RadarPointInfo implements Serializable {
    /** 对象跟踪编号*/
    private int trackId;
    /** 雷达sn号 */
    private String deviceCode;
    /** 雷达通道 */
    private int channelSeq;
    /** 点类型;0:新增,1:更新,2:消失 */
    private int pointType;
    /** 当前雷达下区域ID  */
    private int regionId;
    /** 物体类型;1:人,2:车,3:非机动车 */
    private int objectType;
    /** 相对雷达的距离 */
    private int distance;
    /** 相对雷达的角度 */
    private int angle;
    /** 物体速度 cm/s */
    private int speed;
    /** 更新时间 ，毫秒 */
    private long updateTime;
    /** 物体活跃程度;0:静态,1:动态 */
    private int active;
    /** 是否在告警盒内;1:是 */
    private int inAlarmArea;
    /** 产生新的目标是否联动;一般在目标新增之后触发的，之后状态为更新状态时，这个值为1; 1:是 */
    private int linking;
    /** 为1时，表示这个目标被动过，用于给前端动态设置目标使用 */
    private int missing;

    /**
     * Fixed so that serialized points remain compatible across builds; changing it breaks
     * deserialization of older data.
     */
    private static final long serialVersionUID = -7128014436425177065L;

    public int getTrackId() {
        return trackId;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public int getChannelSeq() {
        return channelSeq;
    }

    public void setChannelSeq(int channelSeq) {
        this.channelSeq = channelSeq;
    }

    public int getPointType() {
        return pointType;
    }

    /**
     * Accepts any int; nothing here limits it to the three codes listed on the field.
     */
    public void setPointType(int pointType) {
        this.pointType = pointType;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public int getObjectType() {
        return objectType;
    }

    /**
     * Stored as given, so a value outside 1 to 3 passes through unchanged.
     */
    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getInAlarmArea() {
        return inAlarmArea;
    }

    public void setInAlarmArea(int inAlarmArea) {
        this.inAlarmArea = inAlarmArea;
    }

    public int getLinking() {
        return linking;
    }

    /**
     * No check ties this flag to pointType, so callers must set it in step with the point's state
     * themselves.
     */
    public void setLinking(int linking) {
        this.linking = linking;
    }

    public int getMissing() {
        return missing;
    }

    public void setMissing(int missing) {
        this.missing = missing;
    }

    /**
     * Prints the fields in declaration order with deviceCode in single quotes, so a null code
     * shows as 'null'. The numeric codes appear raw, for example trackId=7 with objectType=1
     * rather than a decoded object kind.
     */
    @Override
    public String toString() {
        return "RadarPointInfo{" +
                "trackId=" + trackId +
                ", deviceCode='" + deviceCode + '\'' +
                ", channelSeq=" + channelSeq +
                ", pointType=" + pointType +
                ", regionId=" + regionId +
                ", objectType=" + objectType +
                ", distance=" + distance +
                ", angle=" + angle +
                ", speed=" + speed +
                ", updateTime=" + updateTime +
                ", active=" + active +
                ", inAlarmArea=" + inAlarmArea +
                ", linking=" + linking +
                ", missing=" + missing +
                '}';
    }
}
