/*
 * Builds and parses channel ids made of device code, unit type, unit sequence and channel sequence
 * joined by '$', in Java and as SQL concat expressions. The parsers check isChannelId first, then
 * split on a literal '$' and read fields at the INDEX_ positions; the channel sequence is taken
 * from the last field. The grouping methods turn lists of ids into maps keyed by device code.
 * channelIsOnline matches a parsed channel sequence against a device's units.
 */
package com.velvara.commons.util;

import com.velvara.commons.bean.DeviceChannelInfo;
import com.velvara.commons.bean.DeviceInfo;
import com.velvara.commons.bean.DeviceUnitInfo;
import com.velvara.commons.enums.TrueFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

public class ChannelIdUtils {
	// DEVICE_CODE $ UNIT_TYPE $ UNIT_SEQ $ CHANNEL_SEQ
	private static final String SEPERATOR = "$";

	/**
	 * Positions of the fields in the array returned by splitChannelNodeCode.
	 */
	public static final int INDEX_DEVICE_CODE = 0;
	public static final int INDEX_UNIT_TYPE = 1;
	public static final int INDEX_UNIT_SEQ = 2;
	public static final int INDEX_CHANNEL_SEQ = 3;

	/**
	 * 在sql中由DEVICE_CODE、UNIT_TYPE、UNIT_SEQ、CHANNEL_SEQ拼出通道ID的表达式
	 */
	public static final String CHANNEL_ID_SQL="concat(DEVICE_CODE, concat('"+SEPERATOR+"', concat(UNIT_TYPE, concat('"+SEPERATOR+"', concat(UNIT_SEQ, concat('"+SEPERATOR+"', CHANNEL_SEQ))))))";

	/**
	 * 编码器的通道ID， 构造形式 devicecode$1$unitseq$channelseq
	 */
	public static final String ENCODER_CHANNEL_ID_SQL = "concat(DEVICE_CODE, concat('" + SEPERATOR + "', concat(1, concat('" + SEPERATOR + "', concat(UNIT_SEQ, concat('" + SEPERATOR + "', CHANNEL_SEQ))))))";

	public static String toChannelId(String deviceCode, Integer unitType, Integer unitSeq, Integer channelSeq) {
		StringBuilder sb=new StringBuilder();
		// StringBuilder appends nulls as "null", so toChannelId("D1", null, 2, 3) gives
		// "D1$null$2$3".
		sb.append(deviceCode).append(SEPERATOR);
		sb.append(unitType).append(SEPERATOR);
		sb.append(unitSeq).append(SEPERATOR);
		sb.append(channelSeq);

		return sb.toString();
	}

	public static String toChannelIdWithoutUnitType(String deviceCode, Integer unitSeq, Integer channelSeq) {
		// Has only three fields, so when "D1$2$3" is parsed, getUnitType reads the unit sequence 2
		// as the unit type.
		return deviceCode + SEPERATOR + unitSeq + SEPERATOR + channelSeq;
	}
	/**
	 * 按$拆分通道节点编码编码<br>
	 * 
	 * @param channelNodeCode
	 *            如GNTC100104$1$1
	 * @return 如{"GNTC100104","1","1"}
	 */
	public static String[] splitChannelNodeCode(String channelNodeCode){
		// The '$' is escaped because split takes a regex and a bare '$' matches end of input; a
		// null argument throws NullPointerException.
		return channelNodeCode.split("\\$");
	}
	
	/**
	 * 判断标识符是否为通道标识
	 * @param channelId
	 * @return
	 */
	public static boolean isChannelId(String channelId) {
		// Requires a '$' after at least one character, so "D1$1" is accepted and "$1$2", with an
		// empty device code, is rejected.
		return StringUtils.hasLength(channelId) && channelId.indexOf(SEPERATOR) > 0;
	}

	/**
	 * 从通道標識中解析出DeviceCode
	 * @param channelId
	 * @return
	 */
	public static String getDeviceCode(String channelId) {
		if (isChannelId(channelId)) {
			String[] arr = splitChannelNodeCode(channelId);
			if (arr != null && arr.length > INDEX_DEVICE_CODE) {
				return arr[INDEX_DEVICE_CODE];
			}
		}
		// A string that is not a channel id is returned unchanged, as if it were already a device
		// code.
		return channelId;
	}

	/**
	 * 从通道标识中解析出UnitSeq
	 * @param channelId
	 * @return
	 */
	public static Integer getUnitSeq(String channelId) {
		if (isChannelId(channelId)) {
			String[] arr = splitChannelNodeCode(channelId);
			// An id with fewer than three fields yields null instead of throwing.
			if (arr != null && arr.length > INDEX_UNIT_SEQ) {
				return NumberUtils.toInt(arr[INDEX_UNIT_SEQ], null);
			}
		}
		return null;
	}

	/**
	 * 解析出channelSeq
	 * @param channelId
	 * @return
	 */
	public static Integer getChannelSeq(String channelId) {
		if (isChannelId(channelId)) {
			String[] arr = splitChannelNodeCode(channelId);
			if (arr != null && arr.length > 0) {
				// Reads the last field rather than INDEX_CHANNEL_SEQ, so both four-field ids and
				// the three-field ids of toChannelIdWithoutUnitType give the channel sequence.
				return NumberUtils.toInt(arr[arr.length - 1], null); // 最后一个数字
			}
		}
		return null;
	}

	/**
	 * 解析出UnitType
	 * @param channelId
	 * @return
	 */
	public static Integer getUnitType(String channelId) {
		if (isChannelId(channelId)) {
			String[] arr = splitChannelNodeCode(channelId);
			if (arr != null && arr.length > INDEX_UNIT_TYPE) {
				return NumberUtils.toInt(arr[INDEX_UNIT_TYPE], null);
			}
		}
		return null;
	}

	/**
	 * 判断通道是否在线
	 * @param deviceInfo
	 * @param channelId
	 * @return
	 */
	public static boolean channelIsOnline(DeviceInfo deviceInfo, String channelId) {
		// Only the channel sequence is compared; unit type and unit sequence in the id are
		// ignored, so the first channel with that sequence in any unit decides the result. An
		// unparsable id gives a null channelSeq, no equals call matches, and the method returns
		// false.
		List<DeviceUnitInfo> deviceUnitInfos = deviceInfo.getUnits();
		Integer channelSeq = ChannelIdUtils.getChannelSeq(channelId);
		if (!CollectionUtils.isEmpty(deviceUnitInfos)) {
			for (DeviceUnitInfo deviceUnitInfo : deviceUnitInfos) {
				List<DeviceChannelInfo> deviceChannelInfos = deviceUnitInfo.getChannels();
				if (!CollectionUtils.isEmpty(deviceChannelInfos)) {
					for (DeviceChannelInfo deviceChannelInfo : deviceChannelInfos) {
						if (deviceChannelInfo.getChannelSeq().equals(channelSeq)) {
							// Online means the status equals the int code of TrueFalse.TRUE.
							return deviceChannelInfo.getStatus().intValue() == TrueFalse.TRUE.getIntCode();
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * 根据设备编码和通道号生成通道id，形如 deviceCode$7$0$channelSeq
	 * 
	 * @param deviceCode
	 * @param channelSeq
	 * @return
	 */
	public static String toAcChannelId(String deviceCode, Integer channelSeq) {
		StringBuilder sb=new StringBuilder();
		sb.append(deviceCode);
		// Unit type 7 and unit sequence 0 are fixed, so toAcChannelId("D1", 4) gives "D1$7$0$4".
		sb.append("$7$0$");
		sb.append(channelSeq);

		return sb.toString();
	}
	
	/**
	 * 将通道标识进行分组，key为DeviceCode，value为通道号
	 * @param channelIdList
	 * @return
	 */
	public static Map<String, List<Integer>> getDeviceChannelSeq(
			List<String> channelIdList) {
		Map<String, List<Integer>> map = new HashMap<String, List<Integer>>();
		if(CollectionUtils.isEmpty(channelIdList)){
			return map;
		}
		String[] arr = null;
		for (String string : channelIdList) {
			// Every entry needs at least four '$'-separated fields because INDEX_CHANNEL_SEQ is
			// read directly; shorter ids throw ArrayIndexOutOfBoundsException and null entries
			// throw NullPointerException.
			arr = string.split("\\$");
			if (!map.containsKey(arr[INDEX_DEVICE_CODE])) { // 此处父通道只有设备编码
				map.put(arr[INDEX_DEVICE_CODE], new ArrayList<Integer>());
			}
			// Values are lists, so a channel sequence repeated for the same device is added again.
			map.get(arr[INDEX_DEVICE_CODE]).add(
					Integer.valueOf(NumberUtils.toInt(arr[INDEX_CHANNEL_SEQ]))); // 向map中添加数据
		}
		return map;
	}
	/**
	 * 将传入的通道标识和设备编号进行分组。<br>
	 * 分组后通道标识的key值为：设备code+@1<br>
	 * 分组后设备编号的key值为：设备code+@2<br>
	 * 通道对应的value值为通道号。设备对应的value值为0、1 
	 * @param channelIdList
	 * @param deviceCodeList
	 * @return
	 */
	public static Map<String, List<Integer>> getDeviceChannelSeq(List<String> channelIdList,List<String> deviceCodeList){
		// Channel ids and device codes share one map and are kept apart by the "@1" and "@2" key
		// suffixes; for example, ids ["D1$1$0$3"] and codes ["D1"] give the keys "D1@1" and
		// "D1@2", the latter mapped to [0, 1].
		Map<String, List<Integer>> map = new HashMap<String, List<Integer>>(50);
		if(!CollectionUtils.isEmpty(channelIdList)){
			String[] arr=null;
			for(String string:channelIdList){
				arr = string.split("\\$");
				String key=arr[INDEX_DEVICE_CODE].concat("@1"); //通道标识，后接@1
				if(!map.containsKey(key)){
					map.put(key, new ArrayList<Integer>(16));
				}
				map.get(key).add(Integer.valueOf(NumberUtils.toInt(arr[INDEX_CHANNEL_SEQ])));
			}
		}
		
		if(!CollectionUtils.isEmpty(deviceCodeList)){
			for(String deviceCode:deviceCodeList){
				String key=deviceCode.concat("@2"); //设备编号，后接@2
				if(!map.containsKey(key)){
					map.put(key, new ArrayList<Integer>(16));
				}
				// A device code listed twice gets 0 and 1 appended again, giving [0, 1, 0, 1].
				map.get(key).addAll(Arrays.asList(0,1));
			}
		}
		
		return map;
	}
}
