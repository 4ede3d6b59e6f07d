/*
 * Serializable settings for a linked recording: record and pre-record times, stream, storage
 * position, a set of integer flags, a screen count, a resource-type selector, and the list of
 * recording targets. Each getter and setter touches only its own field, with no defaults or
 * validation. As a result, every value starts as null, and callers that unbox these Integers have
 * to check for null first.
 */
package com.velvara.commons.bean;

import java.io.Serializable;
import java.util.List;

public class LinkRecordConfig implements Serializable {
	
	private static final long serialVersionUID = 1184314678651661237L;
		
	/**
	 * No unit or range is enforced for either time, so a negative or zero value is stored exactly
	 * as given.
	 */
	private Integer recordTime;
	
	private Integer prerecordTime;
	
	private Integer assistantStream;
	
	private Integer storagePosition;
	
	/**
	 * These flags are Integers rather than booleans, and nothing limits them to 0 or 1.
	 */
	private Integer isSaveSnapshort;
	
	private Integer isViewLinkCamera;
	
	private Integer isLinkToSelf;
	
	private Integer screenNum;
	
	private List<LinkRecordTarget> linkRecordTargets;
	
	private Integer linkResourceType; // 区分直接连接还是设备编码

	public Integer getLinkResourceType() {
		return linkResourceType;
	}

	public void setLinkResourceType(Integer linkResourceType) {
		this.linkResourceType = linkResourceType;
	}

	public Integer getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(Integer recordTime) {
		this.recordTime = recordTime;
	}

	public Integer getPrerecordTime() {
		return prerecordTime;
	}

	public void setPrerecordTime(Integer prerecordTime) {
		this.prerecordTime = prerecordTime;
	}
	
	public Integer getAssistantStream() {
	    return assistantStream;
	}

	public void setAssistantStream(Integer assistantStream) {
	    this.assistantStream = assistantStream;
	}

	public Integer getStoragePosition() {
		return storagePosition;
	}

	public void setStoragePosition(Integer storagePosition) {
		this.storagePosition = storagePosition;
	}
	
	public Integer getIsSaveSnapshort() {
	    return isSaveSnapshort;
	}

	public void setIsSaveSnapshort(Integer isSaveSnapshort) {
	    this.isSaveSnapshort = isSaveSnapshort;
	}

	public Integer getIsViewLinkCamera() {
		return isViewLinkCamera;
	}

	public void setIsViewLinkCamera(Integer isViewLinkCamera) {
		this.isViewLinkCamera = isViewLinkCamera;
	}

	public Integer getIsLinkToSelf() {
	    return isLinkToSelf;
	}

	public void setIsLinkToSelf(Integer isLinkToSelf) {
	    this.isLinkToSelf = isLinkToSelf;
	}

	public List<LinkRecordTarget> getLinkRecordTargets() {
		return linkRecordTargets;
	}

	/**
	 * Keeps the caller's list reference rather than copying it.
	 */
	public void setLinkRecordTargets(List<LinkRecordTarget> linkRecordTargets) {
		this.linkRecordTargets = linkRecordTargets;
	}

	public Integer getScreenNum() {
		return screenNum;
	}

	public void setScreenNum(Integer screenNum) {
		this.screenNum = screenNum;
	}
	
}
