/*
 * Extends BaseChannel with a presetPointCode that is stored and returned unchanged; it stays null
 * when it has not been set.
 */
package com.velvara.commons.bean;

public class LinkPTZTarget extends BaseChannel{

	private static final long serialVersionUID = -5451333443617379260L;
	
	private Integer presetPointCode;

	public Integer getPresetPointCode() {
		return presetPointCode;
	}

	public void setPresetPointCode(Integer presetPointCode) {
		this.presetPointCode = presetPointCode;
	}
	
}
