/*
 * Pins the string rules of CodeUtil for hierarchical org codes, ChannelIdUtils for '$'-joined
 * channel ids, and two DbValueUtils conversions. Org codes are read in three-digit levels, so
 * "001002003" has parent "001002" and root "001". A channel id joins device code, unit type, unit
 * seq and channel seq; a missing or non-numeric part yields null instead of an exception. Channel
 * online state is looked up in a DeviceInfo tree.
 */
package com.velvara.commons.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvara.commons.bean.DeviceChannelInfo;
import com.velvara.commons.bean.DeviceInfo;
import com.velvara.commons.bean.DeviceUnitInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Org codes, channel ids and db values.
 */
class CodesTest {

    @Test
    void orgCodes() {
        // Dropping the last three-digit level gives the parent.
        assertEquals("001002", CodeUtil.getParentItemCode("001002003"));
        // The list runs from the code itself up to the root.
        assertEquals(Arrays.asList("001002003", "001002", "001"), CodeUtil.getAllSuperiorLevelOrgCode("001002003"));
        // Each input is followed by its ancestors, and an ancestor shared by two inputs appears
        // once. "001002" adds "001", and "001003" adds nothing new, giving [001002, 001, 001003].
        assertEquals(Arrays.asList("001002", "001", "001003"), CodeUtil.appendAllSuperiorLevelOrgCode(Arrays.asList("001002", "001003")));
        assertTrue(CodeUtil.isOrgRootNode("001"));
        assertEquals("001", CodeUtil.getRootNodeCode("0"));
        assertEquals("01", CodeUtil.getOrgNodeType("001002"));
        assertEquals("1", CodeUtil.getOrgType("001002"));
        assertEquals("01", CodeUtil.convertOrgTypeToRoot("1"));
    }

    @Test
    void channelIds() {
        // The parts are joined with '$' in the order device, unit type, unit seq, channel seq.
        String channelId = ChannelIdUtils.toChannelId("DEV1", 1, 0, 5);
        assertEquals("DEV1$1$0$5", channelId);
        assertEquals("DEV1", ChannelIdUtils.getDeviceCode(channelId));
        assertEquals(Integer.valueOf(1), ChannelIdUtils.getUnitType(channelId));
        assertEquals(Integer.valueOf(0), ChannelIdUtils.getUnitSeq(channelId));
        assertEquals(Integer.valueOf(5), ChannelIdUtils.getChannelSeq(channelId));
        // "DEV1" has no channel part, and "x" is not a number, so both lookups give null.
        assertNull(ChannelIdUtils.getChannelSeq("DEV1"));
        assertNull(ChannelIdUtils.getUnitType("DEV1$x$0$5"));
        // Groups are keyed "device@unitType". "D$1$0$x" adds 0 for its unreadable seq, giving [2,
        // 0]. A bare code "E" lands under "E@2" with [0, 1].
        Map<String, java.util.List<Integer>> grouped = ChannelIdUtils.getDeviceChannelSeq(Arrays.asList("D$1$0$2", "D$1$0$x"), Collections.singletonList("E"));
        assertEquals(Arrays.asList(2, 0), grouped.get("D@1"));
        assertEquals(Arrays.asList(0, 1), grouped.get("E@2"));
        // true converts to 1, and null reads as false.
        assertEquals(Integer.valueOf(1), DbValueUtils.toInteger(true));
        assertFalse(DbValueUtils.toBoolean(null));
    }

    @Test
    void channelOnlineFollowsTheDeviceTree() {
        DeviceChannelInfo online = new DeviceChannelInfo();
        online.setChannelSeq(5);
        online.setStatus(1);
        DeviceChannelInfo offline = new DeviceChannelInfo();
        offline.setChannelSeq(6);
        offline.setStatus(0);
        DeviceUnitInfo unit = new DeviceUnitInfo();
        unit.setChannels(Arrays.asList(online, offline));
        DeviceInfo device = new DeviceInfo();
        device.setUnits(Collections.singletonList(unit));
        // Only the channel with seq 5 and status 1 is online. Status 0, an absent seq 7, or a
        // device with no units all give false.
        assertTrue(ChannelIdUtils.channelIsOnline(device, "DEV1$1$0$5"));
        assertFalse(ChannelIdUtils.channelIsOnline(device, "DEV1$1$0$6"));
        assertFalse(ChannelIdUtils.channelIsOnline(device, "DEV1$1$0$7"));
        assertFalse(ChannelIdUtils.channelIsOnline(new DeviceInfo(), "DEV1$1$0$5"));
    }
}
