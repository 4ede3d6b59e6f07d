package com.velvara.commons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描	述：设备通道      	
 */
public class DeviceChannelInfo implements Serializable {

	private static final long serialVersionUID = -3931976916256028921L;
	/**
	 * 通道在设备Id
	 */
	private Integer channelSeq;
	/**
	 * 平台通道Id
	 */
	private String channelId;
	/**
	 * 通道名称
	 */
	private String channelName;
	/**
	 * 通道状态
	 */
    private Integer status;
    /**
	 * SN
	 */
	private String sn;
    /**GPS x坐标*/
    private String gpsX;
    /**GPS y坐标*/
    private String gpsY;
    /**
     * 地图ID
     */
    private Long mapId;
    
    /**
     * 画面设备类型  0-枪机  1-球机
     */
    private String cameraType;
    /**
	 * 通道类型编码    1-CNC 2-IPC 3-NVR 4-ENCODER 21-CNC_PVG
	 */
	private String channelType;
	/**
	 * 通道子类型    1-大华，2-非大华， 11-门禁设备通道（新建的门禁设备使用）， 12-报警器设备通道， 13-报警器，     three（type+1数字）-三方设备， 四种三方设备-关系如下： （001-国威门禁,01-大华门禁,02-人脸门禁,03-KS视频服务器）
	 */
	private String channelSubtype;
    /**
     * 通道编码   
     */
    private String channelCode;
    
    /**
     * 远程回放录像通道类型  null：不支持；0：未开启；1：已开启
     */
    private String remoteType;
    
    /**
     * 设备功能    录像机：1代表支持手动录像
     */
    private Integer cameraFunctions;
    
  	/**
  	 * 多播IP  
  	 */
  	private String multicastIp;
  	/**
  	 * 多播Port
  	 */
  	private Integer multicastPort;
  	
  	/**
  	 * IPC IP  
  	 */
  	private String ipcIp;
  	
  	/**
  	 * 人数统计  
  	 */
  	private Integer forPeopleCount;
  	/**
  	 * 最大分屏数
  	 */
    private Integer maxSplitNum;
  	
    /**
  	 * 接口类型 (门禁通道、报警通道使用)
  	 */
    private String interfaceType;
    /**
  	 * 报警类型  ( 报警通道使用)
  	 */
    private String alarmType;
    /**
    	 * 报警等级 ( 报警通道使用)
    	 */
    private String alarmLevel;
    /**
  	 * 信号类型 ( 报警通道使用)
  	 */
    private String signalType;
    /**
  	 * 通道接入类型 (非大华设备通道接入类型)
  	 */
    private String accessType;
    /**
  	 * POS设备类型
  	 */
    private String posType;
    /**
  	 *POS设备型号
  	 */
    private String posModel;
    /**
  	 *录像源类型
     0-自动  1－源端  2－平台
  	 */
    private Integer recordType;
    /**诱导屏功能 车道号*/
    private String  laneNo;
    /**诱导屏功能 行驶方向*/
    private String  direction;
    /**诱导屏功能 车道限最大速*/
    private Integer  cartMaxSpeed;
    /**诱导屏功能 车道限最小速*/
    private Integer  cartMinSpeed;
    /**诱导屏功能 限速v*/
    private Integer  dollyMaxSpeed;
    /**诱导屏功能 限速v*/
    private Integer  dollyMinSpeed;
    /**
     * 车辆门禁对接信息
     * 1:黑白名单下发
     * 2:对接信息重传
     * 位标记,可以"|"组合
     */
    private Integer faceFunctions;
    
    /**运营域关键信息编码*/
    private String keyCode;
    
    /**DB33编码*/
    private String db33Code;
    /**
  	 * 智能状态  ( Intelli Status: 0-撤防，1-布防 )
  	 */
    private String intelliState;
    /**
     * 子控制器序号
     */
    private Integer subControllerSeq;
    
    /**
     * 读卡器编号 ( Id:0, 1, 2, 3 )
     */
    private String readId;
    
    /**
     * 视频来源  1-一体机，2-分控，3-SIP，4-NVR，5-ONVIF
     */
    private String videoSource;
    
    /**
     * 人脸分析类型
     */
    private Integer faceAnalyseType;
    /**
     * 目标检测
     */
    private Integer targetDetection;
    /**
     * 功能集
     */
    private String capability;
    /**
     * 域id
     */
    private Long domainId;
    /**
     * 可见范围
     */
    private String visibleRange;
    /**
     * 所属编码器通道位置
     */
    private Integer encoderChnSeq;
    /**
     * 层
     */
    private Integer floorNum;
    
    private List<DeviceChannelFloorInfo> floorInfos;
    
    
    
	/**
	 * @return the capability
	 */
	public String getCapability() {
		return capability;
	}

	/**
	 * @param capability the capability to set
	 */
	public void setCapability(String capability) {
		this.capability = capability;
	}

	/**
	 * @return the domainId
	 */
	public Long getDomainId() {
		return domainId;
	}

	/**
	 * @param domainId the domainId to set
	 */
	public void setDomainId(Long domainId) {
		this.domainId = domainId;
	}

	/**
	 * @return the visibleRange
	 */
	public String getVisibleRange() {
		return visibleRange;
	}

	/**
	 * @param visibleRange the visibleRange to set
	 */
	public void setVisibleRange(String visibleRange) {
		this.visibleRange = visibleRange;
	}

	public Integer getTargetDetection() {
		return targetDetection;
	}

	public void setTargetDetection(Integer targetDetection) {
		this.targetDetection = targetDetection;
	}

	public Integer getFaceAnalyseType() {
		return faceAnalyseType;
	}

	public void setFaceAnalyseType(Integer faceAnalyseType) {
		this.faceAnalyseType = faceAnalyseType;
	}

	public String getVideoSource() {
		return videoSource;
	}

	public void setVideoSource(String videoSource) {
		this.videoSource = videoSource;
	}

	/**
	 * @return the readId
	 */
	public String getReadId() {
		return readId;
	}

	/**
	 * @param readId the readId to set
	 */
	public void setReadId(String readId) {
		this.readId = readId;
	}

	/**
	 * @return the subControllerSeq
	 */
	public Integer getSubControllerSeq() {
		return subControllerSeq;
	}

	/**
	 * @param subControllerSeq the subControllerSeq to set
	 */
	public void setSubControllerSeq(Integer subControllerSeq) {
		this.subControllerSeq = subControllerSeq;
	}

	/**
	 * @return the db33Code
	 */
	public String getDb33Code() {
		return db33Code;
	}

	/**
	 * @param db33Code the db33Code to set
	 */
	public void setDb33Code(String db33Code) {
		this.db33Code = db33Code;
	}

	/**
	 * @return the intelliState
	 */
	public String getIntelliState() {
		return intelliState;
	}

	/**
	 * @param intelliState the intelliState to set
	 */
	public void setIntelliState(String intelliState) {
		this.intelliState = intelliState;
	}

	/**
	 * @return the channelCode
	 */
	public String getChannelCode() {
		return channelCode;
	}

	/**
	 * @param channelCode the channelCode to set
	 */
	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	/**
	 * @return the keyCode
	 */
	public String getKeyCode() {
		return keyCode;
	}

	/**
	 * @param keyCode the keyCode to set
	 */
	public void setKeyCode(String keyCode) {
		this.keyCode = keyCode;
	}

	/**
	 * @return the multicastIp
	 */
	public String getMulticastIp() {
		return multicastIp;
	}

	/**
	 * @param multicastIp the multicastIp to set
	 */
	public void setMulticastIp(String multicastIp) {
		this.multicastIp = multicastIp;
	}

	/**
	 * @return the multicastPort
	 */
	public Integer getMulticastPort() {
		return multicastPort;
	}

	/**
	 * @param multicastPort the multicastPort to set
	 */
	public void setMulticastPort(Integer multicastPort) {
		this.multicastPort = multicastPort;
	}

	/**
	 * @return the gpsX
	 */
	public String getGpsX() {
		return gpsX;
	}

	/**
	 * @param gpsX the gpsX to set
	 */
	public void setGpsX(String gpsX) {
		this.gpsX = gpsX;
	}

	/**
	 * @return the gpsY
	 */
	public String getGpsY() {
		return gpsY;
	}

	/**
	 * @param gpsY the gpsY to set
	 */
	public void setGpsY(String gpsY) {
		this.gpsY = gpsY;
	}

	public Integer getChannelSeq() {
		return channelSeq;
	}

	public void setChannelSeq(Integer channelSeq) {
		this.channelSeq = channelSeq;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Long getMapId() {
		return mapId;
	}

	public void setMapId(Long mapId) {
		this.mapId = mapId;
	}

	public String getCameraType() {
		return cameraType;
	}

	public void setCameraType(String cameraType) {
		this.cameraType = cameraType;
	}

	

	/**
	 * @return the ipcIp
	 */
	public String getIpcIp() {
		return ipcIp;
	}

	/**
	 * @param ipcIp the ipcIp to set
	 */
	public void setIpcIp(String ipcIp) {
		this.ipcIp = ipcIp;
	}

	/**
	 * @return the channelType
	 */
	public String getChannelType() {
		return channelType;
	}

	/**
	 * @param channelType the channelType to set
	 */
	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public String getChannelSubtype() {
		return channelSubtype;
	}

	public void setChannelSubtype(String channelSubtype) {
		this.channelSubtype = channelSubtype;
	}

	public String getRemoteType() {
		return remoteType;
	}

	public void setRemoteType(String remoteType) {
		this.remoteType = remoteType;
	}

	public Integer getCameraFunctions() {
		return cameraFunctions;
	}

	public void setCameraFunctions(Integer cameraFunctions) {
		this.cameraFunctions = cameraFunctions;
	}

	public Integer getForPeopleCount() {
		return forPeopleCount;
	}

	public void setForPeopleCount(Integer forPeopleCount) {
		this.forPeopleCount = forPeopleCount;
	}

	public Integer getMaxSplitNum() {
		return maxSplitNum;
	}

	public void setMaxSplitNum(Integer maxSplitNum) {
		this.maxSplitNum = maxSplitNum;
	}

	public String getInterfaceType() {
		return interfaceType;
	}

	public void setInterfaceType(String interfaceType) {
		this.interfaceType = interfaceType;
	}

	public String getAlarmType() {
		return alarmType;
	}

	public void setAlarmType(String alarmType) {
		this.alarmType = alarmType;
	}

	public String getAlarmLevel() {
		return alarmLevel;
	}

	public void setAlarmLevel(String alarmLevel) {
		this.alarmLevel = alarmLevel;
	}

	public String getSignalType() {
		return signalType;
	}

	public void setSignalType(String signalType) {
		this.signalType = signalType;
	}

	public String getAccessType() {
		return accessType;
	}

	public void setAccessType(String accessType) {
		this.accessType = accessType;
	}

	public String getPosType() {
		return posType;
	}

	public void setPosType(String posType) {
		this.posType = posType;
	}

	public String getPosModel() {
		return posModel;
	}
	
	public void setPosModel(String posModel) {
		this.posModel = posModel;
	}


	public Integer getRecordType() {
		return recordType;
	}

	public void setRecordType(Integer recordType) {
		this.recordType = recordType;
	}

	/**
	 * @return the laneNo
	 */
	public String getLaneNo() {
		return laneNo;
	}

	/**
	 * @param laneNo the laneNo to set
	 */
	public void setLaneNo(String laneNo) {
		this.laneNo = laneNo;
	}

	/**
	 * @return the direction
	 */
	public String getDirection() {
		return direction;
	}

	/**
	 * @param direction the direction to set
	 */
	public void setDirection(String direction) {
		this.direction = direction;
	}

	/**
	 * @return the cartMaxSpeed
	 */
	public Integer getCartMaxSpeed() {
		return cartMaxSpeed;
	}

	/**
	 * @param cartMaxSpeed the cartMaxSpeed to set
	 */
	public void setCartMaxSpeed(Integer cartMaxSpeed) {
		this.cartMaxSpeed = cartMaxSpeed;
	}

	/**
	 * @return the cartMinSpeed
	 */
	public Integer getCartMinSpeed() {
		return cartMinSpeed;
	}

	/**
	 * @param cartMinSpeed the cartMinSpeed to set
	 */
	public void setCartMinSpeed(Integer cartMinSpeed) {
		this.cartMinSpeed = cartMinSpeed;
	}

	/**
	 * @return the dollyMaxSpeed
	 */
	public Integer getDollyMaxSpeed() {
		return dollyMaxSpeed;
	}

	/**
	 * @param dollyMaxSpeed the dollyMaxSpeed to set
	 */
	public void setDollyMaxSpeed(Integer dollyMaxSpeed) {
		this.dollyMaxSpeed = dollyMaxSpeed;
	}

	/**
	 * @return the dollyMinSpeed
	 */
	public Integer getDollyMinSpeed() {
		return dollyMinSpeed;
	}

	/**
	 * @param dollyMinSpeed the dollyMinSpeed to set
	 */
	public void setDollyMinSpeed(Integer dollyMinSpeed) {
		this.dollyMinSpeed = dollyMinSpeed;
	}

	public Integer getFaceFunctions() {
		return faceFunctions;
	}

	public void setFaceFunctions(Integer faceFunctions) {
		this.faceFunctions = faceFunctions;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	/**
	 * @return the encoderChnSeq
	 */
	public Integer getEncoderChnSeq() {
		return encoderChnSeq;
	}

	/**
	 * @param encoderChnSeq the encoderChnSeq to set
	 */
	public void setEncoderChnSeq(Integer encoderChnSeq) {
		this.encoderChnSeq = encoderChnSeq;
	}

	public Integer getFloorNum() {
		return floorNum;
	}

	public void setFloorNum(Integer floorNum) {
		this.floorNum = floorNum;
	}

	public List<DeviceChannelFloorInfo> getFloorInfos() {
		return floorInfos;
	}

	public void setFloorInfos(List<DeviceChannelFloorInfo> floorInfos) {
		this.floorInfos = floorInfos;
	}
	
	
}
