/*
 * Base for the app's Robolectric tests. Before each test it nulls the static instance field of the
 * module singletons, clears the recorded UnityPlayer messages, DfgaPlatform events and FNSDK
 * calls, and builds MainActivity through setup. Helpers call the bridge through SdkManager.Invoke,
 * drain the main looper, and read back what was sent to Unity as parsed JSON.
 */
package com.brimemex.smdl;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brimemex.smdl.permission.PermissionsUtils;
import com.ssjj.fnsdk.lib.sdk.FNSDK;
import com.unity3d.player.UnityPlayer;
import com.wanmei.dfga.sdk.DfgaPlatform;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Starts MainActivity afresh (new module singletons) and calls SdkManager.Invoke as Unity does. */
public abstract class AppTestBase {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void startApp() throws Exception {
        // Setting instance to null makes each GetInstance build a fresh object, so state such as
        // an account id from one test cannot reach the next. Every listed class needs a static
        // field named instance, or getDeclaredField throws.
        for (Class<?> c : new Class<?>[]{SdkManager.class, AliSDKAgent.class, XgPushSDK.class, AliYunSDK.class,
                UserInfoManager.class, PermissionsUtils.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        UnityPlayer.messages.clear();
        DfgaPlatform.getInstance().events.clear();
        FNSDK.calls.clear();
        // setup runs the launch lifecycle through resume, so the activity is ready before any
        // bridge call.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    static JSONObject call(String module, String func, String json) {
        return JSON.parseObject(SdkManager.GetInstance().Invoke(module, func, json));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The "result" maps of the Base/Aliyun callbacks named func sent to Unity so far. */
    static List<JSONObject> callbacks(String func) {
        List<JSONObject> found = new ArrayList<>();
        for (String[] m : UnityPlayer.messages) {
            JSONObject msg = JSON.parseObject(m[2]);
            // Only InvokeCallBack messages to OneSDKListener count. A callback without a result
            // key yields an empty object, so it still adds to the list size.
            if (m[0].equals("OneSDKListener") && m[1].equals("InvokeCallBack") && func.equals(msg.getString("funcName"))) {
                found.add(msg.containsKey("result") ? JSON.parseObject(msg.getString("result")) : new JSONObject());
            }
        }
        return found;
    }

    /** Waits up to 10 s (letting the main looper run) until n callbacks named func arrived. */
    static List<JSONObject> awaitCallbacks(String func, int n) throws InterruptedException {
        // 200 rounds with a 50 ms sleep make the 10 s limit. The list is returned even when fewer
        // than n arrived, so a caller that indexes past the end fails there.
        for (int i = 0; i < 200 && callbacks(func).size() < n; i++) {
            idle();
            Thread.sleep(50);
        }
        return callbacks(func);
    }
}
