/*
 * Serializable SMS setup: a link id, a template id named tempId, and the list of SMS targets. The
 * accessors read or replace one field each without checks, so unset fields remain null.
 */
package com.velvara.commons.bean;

import java.io.Serializable;
import java.util.List;

public class LinkSMSConfig implements Serializable{

	private static final long serialVersionUID = 4438457973204241041L;

	private Long linkId;
	
	private Long tempId;

	private List<LinkSMSTarget> linkSMSTargets;

	public Long getLinkId() {
		return linkId;
	}

	public void setLinkId(Long linkId) {
		this.linkId = linkId;
	}

	public Long getTempId() {
		return tempId;
	}

	public void setTempId(Long tempId) {
		this.tempId = tempId;
	}

	public List<LinkSMSTarget> getLinkSMSTargets() {
		return linkSMSTargets;
	}

	public void setLinkSMSTargets(List<LinkSMSTarget> linkSMSTargets) {
		this.linkSMSTargets = linkSMSTargets;
	}

}
