/*
 * Bean with no fields; its explicit serialVersionUID keeps serialized forms compatible.
 */
package com.velvara.commons.bean;

import java.io.Serializable;

public class DstTimeInfo implements Serializable {

	private static final long serialVersionUID = -8215315835321261529L;

}
