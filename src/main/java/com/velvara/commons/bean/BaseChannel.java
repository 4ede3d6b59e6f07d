/*
 * Bean with no fields; its explicit serialVersionUID keeps serialized forms compatible.
 */
package com.velvara.commons.bean;

import java.io.Serializable;

public class BaseChannel implements Serializable {

	private static final long serialVersionUID = -9086876043120072684L;

}
