/*
 * Serializable settings for linking to a video wall: a link id, a wall id, an isLinkBindCamera
 * flag, a resource-type selector, and the list of wall targets. Every accessor reads or replaces
 * one field, with no validation.
 */
package com.velvara.commons.bean;

import java.io.Serializable;
import java.util.List;

public class LinkWallConfig implements Serializable {

	private static final long serialVersionUID = -7784983103118938672L;

	private Long linkId;

	/**
	 * Each LinkWallTarget also carries its own wallId, and nothing here keeps that value equal to
	 * this one.
	 */
	private Long wallId;

	private Integer isLinkBindCamera;

	private List<LinkWallTarget> linkWallTargets;
	
	private Integer linkResourceType; // 区分直接连接还是设备编码

	public Integer getLinkResourceType() {
		return linkResourceType;
	}

	public void setLinkResourceType(Integer linkResourceType) {
		this.linkResourceType = linkResourceType;
	}

	public Long getLinkId() {
		return linkId;
	}

	public void setLinkId(Long linkId) {
		this.linkId = linkId;
	}

	public Long getWallId() {
		return wallId;
	}

	public void setWallId(Long wallId) {
		this.wallId = wallId;
	}

	public Integer getIsLinkBindCamera() {
		return isLinkBindCamera;
	}

	public void setIsLinkBindCamera(Integer isLinkBindCamera) {
		this.isLinkBindCamera = isLinkBindCamera;
	}

	public List<LinkWallTarget> getLinkWallTargets() {
		return linkWallTargets;
	}

	public void setLinkWallTargets(List<LinkWallTarget> linkWallTargets) {
		this.linkWallTargets = linkWallTargets;
	}
}
