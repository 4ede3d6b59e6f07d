/*
 * Maps a request IP to a network type: 1 when it equals HotDataConsts.WEB_MAPPING_IP, otherwise 0,
 * including for null or empty input.
 */
package com.velvara.commons.util;

import com.velvara.commons.constants.HotDataConsts;

public class NetUtil {
	/**
	 * 根据ip获取v8网络类型
	 * @param requestIp Ip地址
	 * @return 网络类型
	 */
	public static int getV8NetworkType(String requestIp)
	{
		Integer networkType = 0;

		if (!StringUtil.isEmpty(requestIp) && requestIp.equals(HotDataConsts.WEB_MAPPING_IP)) {
			networkType = 1;
		}
		return networkType;
		
	}
}
