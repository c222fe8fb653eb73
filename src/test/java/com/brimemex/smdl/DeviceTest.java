/*
 * Checks the device queries of the Base module. It covers phone facts, a simulator guess from the
 * light sensor, and the OBB file check. It also covers display modes and the chosen frame rate,
 * battery reports that skip small changes, and memory reports that repeat only while debugging is
 * on.
 */
package com.brimemex.smdl;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Environment;
import android.view.Display;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest extends AppTestBase {

    /**
     * Asserts code 0 before returning the raw result, so a failed query stops the test here rather
     * than at the value check.
     */
    static Object result(String func) {
        JSONObject answer = call("Base", func, null);
        assertEquals(0, answer.getIntValue("code"));
        return answer.get("result");
    }

    @Test
    public void deviceFacts() throws Exception {
        // No idle is needed: the syncPhoneInfo callback is sent within the Invoke call.
        call("Base", "SyncPhoneInfoToUnity", null);
        JSONObject info = callbacks("syncPhoneInfo").get(0);
        assertEquals(Build.MODEL, info.getString("deviceModel"));
        assertEquals(Build.VERSION.RELEASE, info.getString("versionRelease"));
        assertEquals("phone", info.getString("deviceType"));
        assertEquals(1, info.getIntValue("channelId"));
        assertEquals(Build.MANUFACTURER, result("GetManufacture"));
        assertEquals(Build.VERSION.SDK_INT, result("GetAndroidVersion"));
        assertEquals(false, result("IsNotch"));
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(), result("MakePhotoDir"));

        // no light sensor: a simulator; with one: not
        assertEquals(true, result("IsSimulator"));
        SensorManager sm = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        assertEquals(false, result("IsSimulator"));

        // the OBB is looked for as main.<versionCode>.<package>.obb in the OBB directory
        assertEquals(false, result("CheckObbExists"));
        // The name uses the same version code AliSDKAgent reads, so this is exactly the file the
        // check looks for.
        File obb = new File(activity.getObbDir(), "main." + AliSDKAgent.getVersionCode(activity) + ".com.brimemex.smdl.obb");
        assertTrue(obb.createNewFile());
        assertEquals(true, result("CheckObbExists"));

        Display display = ((DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(Display.DEFAULT_DISPLAY);
        int w = display.getMode().getPhysicalWidth();
        int h = display.getMode().getPhysicalHeight();
        // Two modes of equal size at 60 and 90 fps. The models string lists each mode as id,
        // width, height and fps, joined by semicolons.
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY, new Display.Mode(1, w, h, 60f), new Display.Mode(2, w, h, 90f));
        call("Base", "GetDeviceDisplayModels", null);
        assertEquals("id:1,width:" + w + ",height:" + h + ",fps:60.0;id:2,width:" + w + ",height:" + h + ",fps:90.0",
                callbacks("GetDeviceDisplayModels").get(0).getString("models"));
        // fpsvalue 90 matches mode 2. idle lets any posted work run before the window's mode id is
        // read.
        call("Base", "SetDeviceFPS", "{\"fpsvalue\":90}");
        idle();
        assertEquals(2, activity.getWindow().getAttributes().preferredDisplayModeId);
    }

    @Test
    public void batteryReportsChangesOfThreeOrMore() {
        call("Base", "RegisterBattery", null);
        // Each level is sent as level*2 over scale 200, so the percent equals level. A level is
        // reported when it is 3 or more away from the last reported one. Trace: 100 first; 50 (off
        // by 50); 51, 52 and 48 are within 2 of 50; 47 is off by 3; 80 is off by 33.
        for (int level : new int[]{100, 50, 51, 52, 48, 47, 80}) {
            activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level * 2).putExtra("scale", 200));
            idle();
        }
        StringBuilder reported = new StringBuilder();
        for (JSONObject r : callbacks("battery")) {
            reported.append(r.getString("battery")).append(' ');
        }
        assertEquals("100 50 47 80 ", reported.toString());
    }

    @Test
    public void memoryEachSecondWhileDebugging() throws Exception {
        call("Base", "SyncMemory", null);
        assertEquals(1, callbacks("memory").size());
        assertTrue(callbacks("memory").get(0).containsKey("PSS"));
        call("Base", "DebugMemory", "{\"isDebug\":true}");
        // Debugging adds a report each second. The first of the three comes from SyncMemory.
        awaitCallbacks("memory", 3);
        call("Base", "DebugMemory", "{\"isDebug\":false}");
        int n = callbacks("memory").size();
        assertEquals(3, n);
        // 1.2 s is longer than one period, so an unchanged count shows the timer stopped.
        Thread.sleep(1200);
        assertEquals(n, callbacks("memory").size());
    }
}
