/*
 * Serializable pairing of a link id with its list of user targets; both fields are stored by
 * reference and stay null until set.
 */
package com.velvara.commons.bean;

import java.io.Serializable;
import java.util.List;

public class LinkUserConfig implements Serializable{

	private static final long serialVersionUID = -3620360271251052106L;

	private Long linkId;
	
	private List<LinkUserTarget> linkUserTargets;

	public Long getLinkId() {
		return linkId;
	}

	public void setLinkId(Long linkId) {
		this.linkId = linkId;
	}

	public List<LinkUserTarget> getLinkUserTargets() {
		return linkUserTargets;
	}

	public void setLinkUserTargets(List<LinkUserTarget> linkUserTargets) {
		this.linkUserTargets = linkUserTargets;
	}
}
