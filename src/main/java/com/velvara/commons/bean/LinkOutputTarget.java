/*
 * Extends BaseChannel with a nullable residenceTime; the class gives no unit for it and applies no
 * range check.
 */
package com.velvara.commons.bean;

public class LinkOutputTarget extends BaseChannel{

	private static final long serialVersionUID = 3329328319984792275L;
	
	private Long residenceTime;
	
	public Long getResidenceTime() {
		return residenceTime;
	}

	public void setResidenceTime(Long residenceTime) {
		this.residenceTime = residenceTime;
	}

}
