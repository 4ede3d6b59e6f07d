/*
 * Serializable pairing of a link id with its list of output targets; the setters store the given
 * references unchanged, so the list is null until set.
 */
package com.velvara.commons.bean;

import java.io.Serializable;
import java.util.List;

public class LinkOutputConfig implements Serializable{

	private static final long serialVersionUID = 3329328319984792275L;

	private Long linkId;
	
	private List<LinkOutputTarget> linkOutputTargets;

	public Long getLinkId() {
		return linkId;
	}

	public void setLinkId(Long linkId) {
		this.linkId = linkId;
	}

	public List<LinkOutputTarget> getLinkOutputTargets() {
		return linkOutputTargets;
	}

	public void setLinkOutputTargets(List<LinkOutputTarget> linkOutputTargets) {
		this.linkOutputTargets = linkOutputTargets;
	}
}
