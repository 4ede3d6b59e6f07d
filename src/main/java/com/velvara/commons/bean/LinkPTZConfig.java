/*
 * Serializable pairing of a link id with its list of PTZ targets; each field is stored and
 * returned by reference, and both stay null until set.
 */
package com.velvara.commons.bean;

import java.io.Serializable;
import java.util.List;

public class LinkPTZConfig implements Serializable{

	private static final long serialVersionUID = -3809619651207937174L;

	private Long linkId;

	private List<LinkPTZTarget> linkPTZTargets;

	public Long getLinkId() {
		return linkId;
	}

	public void setLinkId(Long linkId) {
		this.linkId = linkId;
	}

	public List<LinkPTZTarget> getLinkPTZTargets() {
		return linkPTZTargets;
	}

	public void setLinkPTZTargets(List<LinkPTZTarget> linkPTZTargets) {
		this.linkPTZTargets = linkPTZTargets;
	}

	
}
