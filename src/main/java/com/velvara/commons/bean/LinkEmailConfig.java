/*
 * Serializable holder for an email setup: a template id, an isSendImage flag held as a boxed
 * Integer, and the list of email targets. Each getter returns the stored reference and each setter
 * replaces it without validation, so unset fields stay null.
 */
package com.velvara.commons.bean;

import java.io.Serializable;
import java.util.List;

public class LinkEmailConfig implements Serializable{

	private static final long serialVersionUID = -3809619651207937174L;

	private Long templateId;
	
	private Integer isSendImage;

	private List<LinkEmailTarget> linkEmailTargets;

	public Long getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Long templateId) {
		this.templateId = templateId;
	}

	public Integer getIsSendImage() {
		return isSendImage;
	}

	public void setIsSendImage(Integer isSendImage) {
		this.isSendImage = isSendImage;
	}

	public List<LinkEmailTarget> getLinkEmailTargets() {
		return linkEmailTargets;
	}

	public void setLinkEmailTargets(List<LinkEmailTarget> linkEmailTargets) {
		this.linkEmailTargets = linkEmailTargets;
	}
}
