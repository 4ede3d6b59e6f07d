/*
 * Bean with no fields; its explicit serialVersionUID keeps serialized forms compatible.
 */
package com.velvara.commons.bean;

import java.io.Serializable;

public class DeviceChannelFloorInfo implements Serializable {

	private static final long serialVersionUID = -4157011634639934833L;

}
