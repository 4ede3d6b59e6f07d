/*
 * Bean with no fields; its explicit serialVersionUID keeps serialized forms compatible.
 */
package com.velvara.commons.bean;

import java.io.Serializable;

public class LinkRecordTarget implements Serializable {

	private static final long serialVersionUID = -3159474954383009876L;

}
