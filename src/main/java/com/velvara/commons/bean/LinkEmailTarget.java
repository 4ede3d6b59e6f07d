/*
 * Bean with no fields; its explicit serialVersionUID keeps serialized forms compatible.
 */
package com.velvara.commons.bean;

import java.io.Serializable;

public class LinkEmailTarget implements Serializable {

	private static final long serialVersionUID = -8213649287920228217L;

}
