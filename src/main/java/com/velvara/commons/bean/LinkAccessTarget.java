/*
 * Adds a nullable acStat value to the channel fields inherited from BaseChannel, with no checks on
 * it.
 */
package com.velvara.commons.bean;

public class LinkAccessTarget extends BaseChannel {

	private static final long serialVersionUID = -843928785173754606L;

	private Integer acStat;

	public Integer getAcStat() {
		return acStat;
	}

	public void setAcStat(Integer acStat) {
		this.acStat = acStat;
	}

}
