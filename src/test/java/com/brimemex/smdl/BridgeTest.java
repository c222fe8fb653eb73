/*
 * Checks the bridge end to end. It covers the init notice to Unity and the codes Invoke returns
 * for unknown modules, unknown functions, throwing targets and bad JSON. It also covers the user
 * fields merged into analytics events, which sdktype reaches DfgaPlatform, and how key, memory and
 * lifecycle calls reach Unity and FNSDK in order.
 */
package com.brimemex.smdl;

import android.os.Build;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayer;
import com.wanmei.dfga.sdk.DfgaPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest extends AppTestBase {

    @Test
    public void unityInitFinishedTellsUnity() {
        // Unity gets the init notice as its first message, sent to CGIos rather than to
        // OneSDKListener.
        assertEquals(0, call("Base", "UnityInitFinished", null).getIntValue("code"));
        String[] m = UnityPlayer.messages.get(0);
        assertArrayEquals(new String[]{"CGIos", "OnSDKInit", "success"}, m);
    }

    @Test
    public void routingAndCodes() {
        // The codes show where routing stops: -1 for an unknown module, -2 for an unknown
        // function, -5 when the target throws, and Integer.MIN_VALUE when the JSON cannot be
        // parsed.
        assertEquals(-1, call("Nope", "GetPacketName", null).getIntValue("code"));
        assertEquals(-2, call("Base", "Nope", "{}").getIntValue("code"));
        // LogEvent without sdktype throws inside the target
        assertEquals(-5, call("Base", "LogEvent", "{\"eventName\":\"e\"}").getIntValue("code"));
        // a Map method given no JSON receives null
        assertEquals(-5, call("Base", "SetAccountId", null).getIntValue("code"));
        assertEquals(Integer.MIN_VALUE, call("Base", "SetAccountId", "{bad").getIntValue("code"));
        // Map method gets the parsed JSON; no-argument method answers its value and ignores the JSON
        assertEquals(0, call("Base", "SetAccountId", "{\"accountId\":\"a1\"}").getIntValue("code"));
        assertEquals("a1", UserInfoManager.GetInstance().getAccountId());
        // This compares the raw string, so the key order, result then code, is part of the check.
        assertEquals("{\"result\":\"com.brimemex.smdl\",\"code\":0}", SdkManager.GetInstance().Invoke("Base", "GetPacketName", "{\"x\":1}"));
    }

    @Test
    public void eventsCarryUserFieldsAndOnlySdkType1IsSent() {
        // anon is logged before any account is set, so it carries no uid. After SetAccountId abc,
        // the uid becomes 0_abc.
        call("Base", "LogEventOnlyName", "{\"eventName\":\"anon\",\"sdktype\":1}");
        call("Base", "SetAccountId", "{\"accountId\":\"abc\"}");
        call("Base", "LogEventOnlyName", "{\"eventName\":\"acct\",\"sdktype\":1}");
        call("Base", "SyncUserInfo", "{\"RoleId\":\"r9\",\"ZoneId\":7,\"Lv\":25,\"Vip\":\"3\"}");
        call("Base", "LogEvent", "{\"eventName\":\"buy\",\"paramMap\":\"{\\\"n\\\":2,\\\"uid\\\":\\\"x\\\"}\",\"sdktype\":1}");
        // sdktype 2 and sdktype 0 are dropped, so these two events never appear in the list.
        call("Base", "LogEvent", "{\"eventName\":\"other\",\"paramMap\":\"{}\",\"sdktype\":2}");
        call("Base", "LogEventOnlyName", "{\"eventName\":\"other2\",\"sdktype\":0}");
        call("Base", "SubmitUserInfo_LOGIN", "{\"server_ip\":\"10.0.0.1\",\"server_port\":\"81\"}");
        call("Base", "SubmitUserInfo_ROLE_LEVEL_CHANGE", "{}");
        call("Base", "SubmitUserInfo_ROLE_EXIT", "{}");
        idle();
        java.util.List<DfgaPlatform.Event> events = DfgaPlatform.getInstance().events;
        // Six names: the three sdktype 1 events plus the login, level change and exit reports. The
        // level 25 from SyncUserInfo shows up in roleLevelUpTo25.
        assertEquals("[anon, acct, buy, roleLoginSDK, roleLevelUpTo25, roleLogoutSDK]",
                events.stream().map(e -> e.name).collect(java.util.stream.Collectors.toList()).toString());
        assertEquals(3, events.get(2).taskId);
        assertTrue(events.get(0).params.isEmpty());
        assertEquals(Map.of("uid", "0_abc"), events.get(1).params);
        // The buy event's n=2 is merged with the user fields. The paramMap's own uid x is replaced
        // by 0_abc, and ZoneId 7 and Lv 25 arrive as strings.
        assertEquals(Map.of("n", "2", "uid", "0_abc", "roleid", "r9", "serverid", "7", "userid", "abc",
                "level", "25", "vip", "3", "platform", "0"), events.get(2).params);
        assertEquals("10.0.0.1", events.get(3).params.get("ip"));
        assertEquals("81", events.get(3).params.get("port"));
        assertEquals("r9", events.get(5).params.get("roleid"));
    }

    @Test
    public void lifecycleReachesUnityAndFnsdk() {
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, callbacks("keycodeBack").size());
        // Of the two trim levels, only RUNNING_LOW (value 10) yields a callback.
        activity.onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        activity.onLowMemory();
        assertEquals(1, callbacks("onTrimMemory").size());
        assertEquals(10, callbacks("onTrimMemory").get(0).getIntValue("level"));
        assertEquals(1, callbacks("onLowMemory").size());
        // Cleared so the list holds only this chain's calls, in order. Saving state reaches FNSDK
        // as an invoke with the bundle.
        com.ssjj.fnsdk.lib.sdk.FNSDK.calls.clear();
        controller.pause().saveInstanceState(new android.os.Bundle()).stop().restart().resume()
                .pause().stop().destroy();
        assertEquals("[onPause, invoke onSaveInstanceState [bundle], onStop, onRestart, onStart, onResume, onPause, onStop, onDestroy]",
                com.ssjj.fnsdk.lib.sdk.FNSDK.calls.toString());
    }
}
