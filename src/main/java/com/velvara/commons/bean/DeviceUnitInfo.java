/*
 * Serializable description of one device unit: its type and sequence number, stream and decode
 * settings, two service ids, voice server and client addresses, several authentication and control
 * flags, QR-code unlock settings, and the list of channels under it. Apart from
 * getDeviceChannelInfoByChannelSeq, which searches the channel list by sequence number, every
 * method only reads or replaces a single field. None of them validates or defaults anything, so
 * any field left unset stays null.
 */
package com.velvara.commons.bean;

import java.io.Serializable;
import java.util.List;

public class DeviceUnitInfo implements Serializable {

    /**
     * Fixed so that serialized instances stay readable across builds; changing it makes previously
     * serialized objects fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 6856812057246037968L;

    private Integer unitType;

    private String capability;

    private Integer unitSeq;

    private Integer assistStream;

    /**
     * The numeric settings are boxed Integers, so an unset value is null rather than 0, and
     * unboxing one without a null check throws NullPointerException.
     */
    private Integer zeroChnEncode;

    private Long ssServiceId;

    private Long ptsServiceId;

    private String streamType;

    private String decodeMode;

    private String streamMode;

    private Integer conbineStatus;

    private Integer thirdPartyControl;

    private String voiceServerIp;
    
    /**
     * Both ports are kept as String, so no parsing or port-range check happens here.
     */
    private String voiceServerPort;

    private String voiceStatusPort;

    private String voiceClientIp;

    /**
     * Null until setChannels is called; getDeviceChannelInfoByChannelSeq iterates this list
     * directly, so it must be set first, and an empty list is fine for that.
     */
    private List<DeviceChannelInfo> channels;
    
    /**
     * Like the other flags, these authentication and isolation values are stored exactly as given,
     * with no check that they are limited to 0 or 1.
     */
    private Integer fingerPrintAuth;
    
    private Integer cardAuth;
    
    private Integer faceAuth;
    
    private Integer userIsolate;

    /**对于二维码开门特有的属性*/
	private String unlockModes;
	
	private Integer supportQrCode;
    
    public Integer getUnitType() {
        return unitType;
    }

    public void setUnitType(Integer unitType) {
        this.unitType = unitType;
    }

    public String getCapability() {
        return capability;
    }

    public void setCapability(String capability) {
        this.capability = capability;
    }

    public Integer getUnitSeq() {
        return unitSeq;
    }

    public void setUnitSeq(Integer unitSeq) {
        this.unitSeq = unitSeq;
    }

    public Integer getAssistStream() {
        return assistStream;
    }

    public void setAssistStream(Integer assistStream) {
        this.assistStream = assistStream;
    }
    
    public Integer getZeroChnEncode() {
        return zeroChnEncode;
    }

    public void setZeroChnEncode(Integer zeroChnEncode) {
        this.zeroChnEncode = zeroChnEncode;
    }

    public Long getSsServiceId() {
        return ssServiceId;
    }

    public void setSsServiceId(Long ssServiceId) {
        this.ssServiceId = ssServiceId;
    }
    
    

    public Long getPtsServiceId() {
        return ptsServiceId;
    }

    public void setPtsServiceId(Long ptsServiceId) {
        this.ptsServiceId = ptsServiceId;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }
    
    
    public String getDecodeMode() {
        return decodeMode;
    }

    public void setDecodeMode(String decodeMode) {
        this.decodeMode = decodeMode;
    }

    public String getStreamMode() {
		return streamMode;
	}

	public void setStreamMode(String streamMode) {
		this.streamMode = streamMode;
	}

	public Integer getConbineStatus() {
		return conbineStatus;
	}

	public void setConbineStatus(Integer conbineStatus) {
		this.conbineStatus = conbineStatus;
	}

	public Integer getThirdPartyControl() {
		return thirdPartyControl;
	}

	public void setThirdPartyControl(Integer thirdPartyControl) {
		this.thirdPartyControl = thirdPartyControl;
	}

	public String getVoiceServerIp() {
		return voiceServerIp;
	}

	public void setVoiceServerIp(String voiceServerIp) {
		this.voiceServerIp = voiceServerIp;
	}

	public String getVoiceServerPort() {
		return voiceServerPort;
	}

	public void setVoiceServerPort(String voiceServerPort) {
		this.voiceServerPort = voiceServerPort;
	}

	public String getVoiceStatusPort() {
		return voiceStatusPort;
	}

	public void setVoiceStatusPort(String voiceStatusPort) {
		this.voiceStatusPort = voiceStatusPort;
	}

	public String getVoiceClientIp() {
		return voiceClientIp;
	}

	public void setVoiceClientIp(String voiceClientIp) {
		this.voiceClientIp = voiceClientIp;
	}

	public List<DeviceChannelInfo> getChannels() {
        return channels;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through this object and through the channel lookup.
     */
    public void setChannels(List<DeviceChannelInfo> channels) {
        this.channels = channels;
    }

    /**
     * Scans the list linearly in list order and returns the first channel whose getChannelSeq
     * equals channelSeq, so with duplicate sequence numbers the earlier entry wins. For channels
     * with seq 1, 2, 2 and channelSeq 2, the first element with seq 2 is returned. It returns null
     * when nothing matches or the list is empty, and a null list makes the for-each loop throw
     * NullPointerException.
     */
    public DeviceChannelInfo getDeviceChannelInfoByChannelSeq(int channelSeq) {
        for(DeviceChannelInfo channelInfo:channels) {
            if(channelSeq == channelInfo.getChannelSeq()) {
                return channelInfo;
            }
        }
        return null;
    }

	public Integer getFingerPrintAuth() {
		return fingerPrintAuth;
	}

	public void setFingerPrintAuth(Integer fingerPrintAuth) {
		this.fingerPrintAuth = fingerPrintAuth;
	}

	public Integer getCardAuth() {
		return cardAuth;
	}

	public void setCardAuth(Integer cardAuth) {
		this.cardAuth = cardAuth;
	}

	public Integer getFaceAuth() {
		return faceAuth;
	}

	public void setFaceAuth(Integer faceAuth) {
		this.faceAuth = faceAuth;
	}

	public Integer getUserIsolate() {
		return userIsolate;
	}

	public void setUserIsolate(Integer userIsolate) {
		this.userIsolate = userIsolate;
	}
	
	public String getUnlockModes() {
		return unlockModes;
	}

	public void setUnlockModes(String unlockModes) {
		this.unlockModes = unlockModes;
	}

	public Integer getSupportQrCode() {
		return supportQrCode;
	}

	public void setSupportQrCode(Integer supportQrCode) {
		this.supportQrCode = supportQrCode;
	}
	
}
