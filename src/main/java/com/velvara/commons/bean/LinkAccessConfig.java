/*
 * Serializable pairing of a link id with the list of access targets it applies to; both fields are
 * stored and returned as given, so the list is null until set.
 */
package com.velvara.commons.bean;

import java.io.Serializable;
import java.util.List;

public class LinkAccessConfig implements Serializable {
	
	private static final long serialVersionUID = 1411456898023506511L;

	private Long linkId;

	private List<LinkAccessTarget> linkAccessTargets;

	public Long getLinkId() {
		return linkId;
	}

	public void setLinkId(Long linkId) {
		this.linkId = linkId;
	}

	public List<LinkAccessTarget> getLinkAccessTargets() {
		return linkAccessTargets;
	}

	public void setLinkAccessTargets(List<LinkAccessTarget> linkAccessTargets) {
		this.linkAccessTargets = linkAccessTargets;
	}

}
