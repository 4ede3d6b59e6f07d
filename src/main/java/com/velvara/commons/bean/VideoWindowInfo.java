/*
 * Bean with no fields; its explicit serialVersionUID keeps serialized forms compatible.
 */
package com.velvara.commons.bean;

import java.io.Serializable;

public class VideoWindowInfo implements Serializable {

	private static final long serialVersionUID = 3098208052053004775L;

}
