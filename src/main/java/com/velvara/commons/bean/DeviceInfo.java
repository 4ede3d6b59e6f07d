/*
 * Holds one device's identity, network and login details, organisation, door-control flags, time
 * zone and daylight-saving settings as a serializable data object, filled and read through plain
 * accessors. A few methods add logic on top of the stored fields. getOriginalVideoServerCode falls
 * back to videoServerCode and writes that value back into its own field. isDahuaDevice and
 * isHaikangDevice compare manufacturer against the two string constants.
 * getDeviceUnitInfoByUnitType searches the units list, so that list must be set through setUnits
 * before a lookup can find anything.
 */
package com.velvara.commons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描	述：设备      	
 */
public class DeviceInfo implements Serializable {

	/**
	 * Fixed so that Java serialization keeps accepting older serialized instances as fields are
	 * added; changing it makes those instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -3715359588137371022L;

	/** 大华标识 **/
	public static final String MANUFACTURER_DAHUA = "1";
	/** 海康标识 **/
	public static final String MANUFACTURER_HAIKANG = "2";
	
	/**
	 * 设备Id
	 */
	private Long id;
	/**
	 * 设备编码
	 */
	private String code;
	/**
	 * 名称
	 */
	private String name;
	
	/**
	 * 类别
	 */
	private Integer category;
	/**
	 * 类型名称
	 */
	private String type;
	/**
	 * 型号
	 */
	private String model;
	/**
	 * 型号名称
	 */
	private String deviceModelStr;
	/**
	 * 0：在线 1：离线
	 */
	private Integer status;
	/**
	 * 添加方式 1：手动添加 2: 自动搜索
	 */
	private String addType;
	/**
	 * 协议
	 */
	private String protocol;
	/**
	 * 厂商
	 */
	private String manufacturer;
	/**
	 * IP
	 */
	private String deviceIp;
	/**
	 * 端口
	 */
	private Integer devicePort;
	/**
	 * 用户名
	 */
	private String userName;
	/**
	 * 密码
	 */
	private String password;
	/**
	 * 设备编号
	 */
	private String sn;
	/**
	 * 呼叫号码
	 */
	private String callNumber;
	/**
	 * 设备登录方式：1- 直连设备，2- 服务器代理
	 */
	private String loginType;
	/**
	 * 设备代理IP
	 */
	private String proxyIp;
	/**
	 * 设备代理端口
	 */
	private Integer proxyPort;
	/**
	 * 私有协议registId
	 */
	private String registId;
	/**
	 * 视频服务器Id 编码 有可能会变更
	 */
	private String videoServerCode;
	
	/**
	 * 客流服务器Id 编码 有可能会变更
	 */
	private String pictureServerCode;
	/**
	 * 原始视频服务器编号
	 */
	private String originalVideoServerCode;
	/**
	 * 所属组织ID
	 */
	private Long orgId;
	
	/**
	 * 所属组织编号
	 */
	private String orgCode;
	
	/**
	 * 原始所属组织编号
	 */
	private String originalOrgCode;
	/** 
	 * 选中搜索状态  
	 */
	private Integer searchStatus;
	/** 
	 * 选中角色
	 */
	private String selectRoleIds;
	
	/**
	 * 离线原因
	 */
	private String offLineReason;
	
	
	/**
     * 地图ID
     */
    private Long mapId;
    
    /**
     *  门禁类型  1:支持单元 0:不支持单元 2:支持单元楼栋
     */
    private Integer unitEnable;
    /**
     *  门禁类型   1:支持楼栋 0:不支持楼栋 
     */
    private Integer buildingEnable;
    
    /**
     *  门禁类型   1:支持期数 0:不支持期数 
     */
    private Integer phaseEnable;
    
    /**设备类型修改,辅助信息使用*/
    private Integer oldCategory;
    
    /**sipId*/
    private String sipId;
    
    /**sip id password*/
    private String sipPwd;
    
    /**绑定确认的VTO设备编码*/
    private List<String> bindingConfirmVtoDeviceCodes;
    
    /**设备软件版本号*/
    private String softwareVersion;
    
    /**设备硬件版本号*/
    private String hardwareVersion;
    
    /**subcontroller*/
    private List<DoorSubController> doorSubControllers;
    
    /**设备单元*/
    private List<DeviceUnitInfo> units;
    
    /**
     * 设备所属域
     */
    private Long domainId;
    
    /**
     * 最后更新时间 毫秒
     */
    private Long modifyTime;
    
    /**
     * 设备唯一标识
     */
    private String uuid;
    
    /**
     * 是否为视频中枢
     */
    private Integer isVideoNexus;
    /**
     * 可见范围
     */
    private String visibleRange;
    /**
	 * 梯控开关
	 */
	private Integer enableElevatorControl;
	
	/**时区*/
	private Long timezoneId;
	/**时区表达*/
	private String timezoneOffset;
	/**时区名称*/
	private String timezoneName;
    /**时区描述*/
	private String timezoneDesc;
	/**是否夏令时*/
	private Integer enableDst;
	/**夏令时类型*/
	private Integer dstType;
	/**开始时间*/
	private DstTimeInfo dstBeginTime;
	/**结束时间*/
	private DstTimeInfo dstEndTime;
	
	/**解码器接入方式 0-数字接入  1-模拟接入*/
	private Integer connType;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}


	public String getCode() {
		return code;
	}


	public void setCode(String code) {
		this.code = code;
	}


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getCategory() {
		return category;
	}

	public void setCategory(Integer category) {
		this.category = category;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getDeviceModelStr() {
		return deviceModelStr;
	}

	public void setDeviceModelStr(String deviceModelStr) {
		this.deviceModelStr = deviceModelStr;
	}

	/**
	 * Boxed Integer, so an instance whose status was never set returns null rather than 0, and 0
	 * is itself a meaningful value here.
	 */
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	
	public String getAddType() {
		return addType;
	}

	public void setAddType(String addType) {
		this.addType = addType;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	/**
	 * Returns the raw manufacturer code; isDahuaDevice and isHaikangDevice read this same field,
	 * so whatever is set here decides their results.
	 */
	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getDeviceIp() {
		return deviceIp;
	}

	public void setDeviceIp(String deviceIp) {
		this.deviceIp = deviceIp;
	}

	public Integer getDevicePort() {
		return devicePort;
	}

	public void setDevicePort(Integer devicePort) {
		this.devicePort = devicePort;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getCallNumber() {
		return callNumber;
	}

	public void setCallNumber(String callNumber) {
		this.callNumber = callNumber;
	}

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public String getProxyIp() {
		return proxyIp;
	}

	public void setProxyIp(String proxyIp) {
		this.proxyIp = proxyIp;
	}

	public Integer getProxyPort() {
		return proxyPort;
	}

	public void setProxyPort(Integer proxyPort) {
		this.proxyPort = proxyPort;
	}

	public String getRegistId() {
		return registId;
	}

	public void setRegistId(String registId) {
		this.registId = registId;
	}

	/**
	 * The value read here also serves as the fallback for getOriginalVideoServerCode whenever that
	 * field is null or empty.
	 */
	public String getVideoServerCode() {
		return videoServerCode;
	}

	public void setVideoServerCode(String videoServerCode) {
		this.videoServerCode = videoServerCode;
	}
	/**
	 * Kept apart from the video server code; getOriginalVideoServerCode never looks at this field.
	 */
	public String getPictureServerCode() {
		return pictureServerCode;
	}

	public void setPictureServerCode(String pictureServerCode) {
		this.pictureServerCode = pictureServerCode;
	}

	/**
	 * Returns the stored original code, or, when it is null or empty, adopts the current
	 * videoServerCode as the original. Example: original null, videoServerCode "A" gives "A" and
	 * stores "A"; a later setVideoServerCode("B") leaves this getter returning "A", because the
	 * fallback only fires while the field is still empty.
	 */
	public String getOriginalVideoServerCode() {
		// The null test runs first, and "".equals never throws on null. A string of spaces counts
		// as set and is returned unchanged.
		if(null == originalVideoServerCode || "".equals(originalVideoServerCode)){
			// This getter mutates the object, so the first call fixes the value. If
			// videoServerCode is also null, the field stays null and the check repeats on every
			// call.
			originalVideoServerCode = videoServerCode;
		}
		return originalVideoServerCode;
	}

	/**
	 * Setting null or "" here re-arms the fallback, so the next get copies whatever
	 * videoServerCode holds at that moment.
	 */
	public void setOriginalVideoServerCode(String originalVideoServerCode) {
		this.originalVideoServerCode = originalVideoServerCode;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOriginalOrgCode() {
		return originalOrgCode;
	}

	public void setOriginalOrgCode(String originalOrgCode) {
		this.originalOrgCode = originalOrgCode;
	}

	public Integer getSearchStatus() {
		return searchStatus;
	}

	public void setSearchStatus(Integer searchStatus) {
		this.searchStatus = searchStatus;
	}

	public String getSelectRoleIds() {
		return selectRoleIds;
	}

	public void setSelectRoleIds(String selectRoleIds) {
		this.selectRoleIds = selectRoleIds;
	}

	public String getOffLineReason() {
		return offLineReason;
	}

	public void setOffLineReason(String offLineReason) {
		this.offLineReason = offLineReason;
	}


	/**
	 * Returns the stored list reference itself, so changes a caller makes to it are seen by
	 * getDeviceUnitInfoByUnitType.
	 */
	public List<DeviceUnitInfo> getUnits() {
		return units;
	}

	public void setUnits(List<DeviceUnitInfo> units) {
		this.units = units;
	}

	/**是否为大华设备*/
	public boolean isDahuaDevice(){
		// The constant is the receiver of equals, so a null manufacturer yields false instead of a
		// NullPointerException. The match is exact: "1" gives true, " 1" gives false.
		return MANUFACTURER_DAHUA.equals(this.manufacturer);
	}
	
	/**是否为海康设备*/
	public boolean isHaikangDevice(){
		// Same null-tolerant exact comparison, against the other constant; a device can satisfy at
		// most one of the two checks.
		return MANUFACTURER_HAIKANG.equals(this.manufacturer);
	}

	public Long getMapId() {
		return mapId;
	}

	public void setMapId(Long mapId) {
		this.mapId = mapId;
	}

	public Integer getOldCategory() {
		return oldCategory;
	}

	public void setOldCategory(Integer oldCategory) {
		this.oldCategory = oldCategory;
	}

	public String getSipId() {
		return sipId;
	}

	public void setSipId(String sipId) {
		this.sipId = sipId;
	}

	public String getSipPwd() {
		return sipPwd;
	}

	public void setSipPwd(String sipPwd) {
		this.sipPwd = sipPwd;
	}

	/**
	 * Returns the stored list reference itself, so edits through it change this object and null
	 * means never set.
	 */
	public List<String> getBindingConfirmVtoDeviceCodes() {
		return bindingConfirmVtoDeviceCodes;
	}

	public void setBindingConfirmVtoDeviceCodes(
			List<String> bindingConfirmVtoDeviceCodes) {
		this.bindingConfirmVtoDeviceCodes = bindingConfirmVtoDeviceCodes;
	}
	
	/**根据unitType,获取设备单元信息*/
	public DeviceUnitInfo getDeviceUnitInfoByUnitType(int unitType)
	{
		
		// A missing list and a list without a match both return null, so callers need a null check
		// either way.
		if (units == null) {
			return null;
		}
		// Scans in list order and stops at the first unit whose type matches, so any later unit
		// with the same type is never returned.
		for(DeviceUnitInfo deviceUnitInfo : units)
		{
			if(unitType == deviceUnitInfo.getUnitType())
			{
				return deviceUnitInfo;
			}
		}
		
		// Also reached for an empty list.
		return null;
	}

	public String getSoftwareVersion() {
		return softwareVersion;
	}

	public void setSoftwareVersion(String softwareVersion) {
		this.softwareVersion = softwareVersion;
	}

	public String getHardwareVersion() {
		return hardwareVersion;
	}

	public void setHardwareVersion(String hardwareVersion) {
		this.hardwareVersion = hardwareVersion;
	}

	/**
	 * Returns the held reference unchanged; null until setDoorSubControllers is called.
	 */
	public List<DoorSubController> getDoorSubControllers() {
		return doorSubControllers;
	}

	public void setDoorSubControllers(List<DoorSubController> doorSubControllers) {
		this.doorSubControllers = doorSubControllers;
	}

	public Long getDomainId() {
		return domainId;
	}

	public void setDomainId(Long domainId) {
		this.domainId = domainId;
	}

	/**
	 * The field comment gives the unit as milliseconds; no conversion happens in this class.
	 */
	public Long getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Long modifyTime) {
		this.modifyTime = modifyTime;
	}

	/**
	 * Only a setter and a getter; nothing here generates or checks the value.
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUuid() {
		return uuid;
	}

	public Integer getIsVideoNexus() {
		return isVideoNexus;
	}

	public void setIsVideoNexus(Integer isVideoNexus) {
		this.isVideoNexus = isVideoNexus;
	}

	public String getVisibleRange() {
		return visibleRange;
	}

	public void setVisibleRange(String visibleRange) {
		this.visibleRange = visibleRange;
	}

	/**
	 * Holds the raw code, with 0, 1 and 2 listed in the field comment; no range check is applied.
	 */
	public Integer getUnitEnable() {
		return unitEnable;
	}

	public void setUnitEnable(Integer unitEnable) {
		this.unitEnable = unitEnable;
	}

	public Integer getBuildingEnable() {
		return buildingEnable;
	}

	public void setBuildingEnable(Integer buildingEnable) {
		this.buildingEnable = buildingEnable;
	}

	public Integer getPhaseEnable() {
		return phaseEnable;
	}

	public void setPhaseEnable(Integer phaseEnable) {
		this.phaseEnable = phaseEnable;
	}

	public Long getTimezoneId() {
		return timezoneId;
	}

	public void setTimezoneId(Long timezoneId) {
		this.timezoneId = timezoneId;
	}

	public String getTimezoneOffset() {
		return timezoneOffset;
	}

	public void setTimezoneOffset(String timezoneOffset) {
		this.timezoneOffset = timezoneOffset;
	}

	public String getTimezoneName() {
		return timezoneName;
	}

	public void setTimezoneName(String timezoneName) {
		this.timezoneName = timezoneName;
	}

	public String getTimezoneDesc() {
		return timezoneDesc;
	}

	public void setTimezoneDesc(String timezoneDesc) {
		this.timezoneDesc = timezoneDesc;
	}

	/**
	 * Holds only the flag; the begin and end times are stored separately and nothing ties them to
	 * this value.
	 */
	public Integer getEnableDst() {
		return enableDst;
	}

	public void setEnableDst(Integer enableDst) {
		this.enableDst = enableDst;
	}

	public Integer getDstType() {
		return dstType;
	}

	public void setDstType(Integer dstType) {
		this.dstType = dstType;
	}

	/**
	 * Returns the stored DstTimeInfo reference, so changes made through it alter this device's
	 * settings.
	 */
	public DstTimeInfo getDstBeginTime() {
		return dstBeginTime;
	}

	public void setDstBeginTime(DstTimeInfo dstBeginTime) {
		this.dstBeginTime = dstBeginTime;
	}

	/**
	 * Same by-reference return as the begin time; nothing checks whether the end comes after the
	 * begin.
	 */
	public DstTimeInfo getDstEndTime() {
		return dstEndTime;
	}

	public void setDstEndTime(DstTimeInfo dstEndTime) {
		this.dstEndTime = dstEndTime;
	}

	public Integer getEnableElevatorControl() {
		return enableElevatorControl;
	}

	public void setEnableElevatorControl(Integer enableElevatorControl) {
		this.enableElevatorControl = enableElevatorControl;
	}

	/**
	 * Raw Integer code, with 0 and 1 described in the field comment; null when never set.
	 */
	public Integer getConnType() {
		return connType;
	}

	public void setConnType(Integer connType) {
		this.connType = connType;
	}

	
}
