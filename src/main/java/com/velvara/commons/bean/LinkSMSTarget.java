/*
 * Bean with no fields; its explicit serialVersionUID keeps serialized forms compatible.
 */
package com.velvara.commons.bean;

import java.io.Serializable;

public class LinkSMSTarget implements Serializable {

	private static final long serialVersionUID = 3874154337346651393L;

}
