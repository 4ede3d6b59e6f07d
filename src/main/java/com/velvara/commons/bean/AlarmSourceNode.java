/*
 * Bean with no fields; its explicit serialVersionUID keeps serialized forms compatible.
 */
package com.velvara.commons.bean;

import java.io.Serializable;

public class AlarmSourceNode implements Serializable {

	private static final long serialVersionUID = -7786716884208553806L;

}
