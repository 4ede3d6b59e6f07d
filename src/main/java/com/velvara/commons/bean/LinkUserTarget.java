/*
 * Bean with no fields; its explicit serialVersionUID keeps serialized forms compatible.
 */
package com.velvara.commons.bean;

import java.io.Serializable;

public class LinkUserTarget implements Serializable {

	private static final long serialVersionUID = 2859043622157202734L;

}
