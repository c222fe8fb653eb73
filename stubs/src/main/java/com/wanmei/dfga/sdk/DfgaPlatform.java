// Stands in for the analytics SDK's platform class (the class of this name): a small working
// replacement that keeps the config, records each uploaded event (task, name, params) in order
// and logs it, and computes the device info map from the device.
package com.wanmei.dfga.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DfgaPlatform {

    /** One uploaded event. */
    public static class Event {
        public final int taskId;
        public final String name;
        public final Map<String, String> params;

        Event(int taskId, String name, Map<String, String> params) {
            this.taskId = taskId;
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return "task=" + taskId + " name=" + name + " params=" + params;
        }
    }

    private static DfgaPlatform instance;

    private DfgaConfig config;

    /** Every uploaded event, in upload order. */
    public final List<Event> events = new CopyOnWriteArrayList<>();

    public static synchronized DfgaPlatform getInstance() {
        if (instance == null) {
            instance = new DfgaPlatform();
        }
        return instance;
    }

    public void initAppInfo(Context context, DfgaConfig config) {
        this.config = config;
        Log.i("DfgaPlatform", "initAppInfo " + config);
    }

    public void uploadEvent(Context context, int taskId, String eventName, Map<String, String> params) {
        Event event = new Event(taskId, eventName, new HashMap<>(params));
        events.add(event);
        Log.i("DfgaPlatform", "uploadEvent " + event);
    }

    /**
     * ndid: the device's Android id; dmd: model; dss: OS release; mmr: total RAM in MB;
     * mac: the Wi-Fi MAC address; dtp: "pad" on a large screen, else "phone".
     */
    public HashMap<String, String> getDeviceInfo(Context context) {
        HashMap<String, String> info = new HashMap<>();
        info.put("ndid", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        info.put("dmd", Build.MODEL);
        info.put("dss", Build.VERSION.RELEASE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        info.put("mmr", String.valueOf(memoryInfo.totalMem / (1024 * 1024)));
        WifiInfo wifiInfo = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        info.put("mac", wifiInfo == null ? "" : wifiInfo.getMacAddress());
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        info.put("dtp", size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "pad" : "phone");
        return info;
    }
}
