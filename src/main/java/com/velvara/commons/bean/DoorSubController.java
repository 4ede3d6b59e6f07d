/*
 * Bean with no fields; its explicit serialVersionUID keeps serialized forms compatible.
 */
package com.velvara.commons.bean;

import java.io.Serializable;

public class DoorSubController implements Serializable {

	private static final long serialVersionUID = 4412081647125492599L;

}
