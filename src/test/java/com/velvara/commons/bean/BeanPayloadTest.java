/*
 * Writes domain beans to JSON with GsonUtils' all-fields output and reads them back with the
 * all-fields Gson, checking that nested lists, maps and scalar fields come through. roundTrip is
 * the one path for every bean. The single test covers a device tree, an alarm plan with PTZ and
 * wall links, a radar point, two beans left empty, and a token.
 */
package com.velvara.commons.bean;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.velvara.commons.auth.TokenInfo;
import com.velvara.commons.util.GsonUtils;

import com.google.gson.Gson;

import java.util.Collections;

import org.junit.jupiter.api.Test;

/**
 * Domain beans travel as JSON payloads.
 */
class BeanPayloadTest {

    /**
     * The reader comes from the same utility as the writer used in roundTrip, so both directions
     * use the all-fields setup.
     */
    private final Gson gson = GsonUtils.getAllFieldsGson();

    /**
     * Serialises the bean to text and parses it into a new instance of the given type. Assertions
     * on the copy therefore show what actually survived the JSON.
     */
    private <T> T roundTrip(T bean, Class<T> type) {
        return gson.fromJson(GsonUtils.toJsonWithAllFields(bean), type);
    }

    @Test
    void beansSurviveJson() {
        DeviceChannelInfo channel = new DeviceChannelInfo();
        channel.setChannelSeq(3);
        channel.setStatus(1);
        DeviceUnitInfo unit = new DeviceUnitInfo();
        unit.setUnitSeq(0);
        unit.setChannels(Collections.singletonList(channel));
        DeviceInfo device = new DeviceInfo();
        device.setCode("DEV1");
        device.setUnits(Collections.singletonList(unit));
        // Checks three levels down: device, then its unit, then that unit's channel with seq 3.
        DeviceInfo deviceBack = roundTrip(device, DeviceInfo.class);
        assertEquals("DEV1", deviceBack.getCode());
        assertEquals(Integer.valueOf(3), deviceBack.getUnits().get(0).getChannels().get(0).getChannelSeq());

        LinkPTZTarget ptzTarget = new LinkPTZTarget();
        ptzTarget.setPresetPointCode(9);
        LinkPTZConfig ptz = new LinkPTZConfig();
        ptz.setLinkPTZTargets(Collections.singletonList(ptzTarget));
        LinkWallTarget wallTarget = new LinkWallTarget();
        // The map key is the string "1", and the wall assertion below reads it back by that same
        // key.
        wallTarget.setTasks(Collections.singletonMap("1", "task"));
        LinkWallConfig wall = new LinkWallConfig();
        wall.setLinkWallTargets(Collections.singletonList(wallTarget));
        AlarmPlanInfo plan = new AlarmPlanInfo();
        plan.setPlanName("plan");
        plan.setLinkPTZConfig(ptz);
        plan.setLinkWallConfig(wall);
        AlarmPlanInfo planBack = roundTrip(plan, AlarmPlanInfo.class);
        assertEquals("plan", planBack.getPlanName());
        assertEquals(Integer.valueOf(9), planBack.getLinkPTZConfig().getLinkPTZTargets().get(0).getPresetPointCode());
        assertEquals("task", planBack.getLinkWallConfig().getLinkWallTargets().get(0).getTasks().get("1"));

        RadarPointInfo point = new RadarPointInfo();
        point.setDeviceCode("R1");
        point.setDistance(12);
        assertEquals(12, roundTrip(point, RadarPointInfo.class).getDistance());
        // These beans have nothing set, so the original and the copy are compared as JSON text;
        // equal text means no field was added or lost.
        assertEquals(GsonUtils.toJsonWithAllFields(new VideoScreenInfo()), GsonUtils.toJsonWithAllFields(roundTrip(new VideoScreenInfo(), VideoScreenInfo.class)));
        assertEquals(GsonUtils.toJsonWithAllFields(new AlarmBlockInfo()), GsonUtils.toJsonWithAllFields(roundTrip(new AlarmBlockInfo(), AlarmBlockInfo.class)));

        TokenInfo token = new TokenInfo();
        token.setToken("tk");
        token.setUserId(7L);
        // The token bean comes from the auth package but is carried the same way as the domain
        // beans.
        TokenInfo tokenBack = roundTrip(token, TokenInfo.class);
        assertEquals("tk", tokenBack.getToken());
        assertEquals(7L, tokenBack.getUserId());
    }
}
