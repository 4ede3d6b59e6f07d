/*
 * Extends BaseChannel with the window and wall ids a target is placed on, a plan XML string, and a
 * map of tasks, all of them nullable and stored unchanged.
 */
package com.velvara.commons.bean;

import java.util.Map;

public class LinkWallTarget extends BaseChannel {

	private static final long serialVersionUID = 6604774228636115112L;

	private Long windowId;

	private Long wallId;

	private String planXml;
	
	/**
	 * The map is stored by reference and may be null; its keys and values are plain strings with
	 * no structure enforced here.
	 */
	private Map<String, String> tasks;

	public Long getWindowId() {
		return windowId;
	}

	public void setWindowId(Long windowId) {
		this.windowId = windowId;
	}

	public Long getWallId() {
		return wallId;
	}

	public void setWallId(Long wallId) {
		this.wallId = wallId;
	}

	public String getPlanXml() {
		return planXml;
	}

	public void setPlanXml(String planXml) {
		this.planXml = planXml;
	}

	public Map<String, String> getTasks() {
		return tasks;
	}

	public void setTasks(Map<String, String> tasks) {
		this.tasks = tasks;
	}
	
}
