// Stands in for the device's per-process memory figures (ActivityManager.getProcessMemoryInfo),
// which the Robolectric host does not give: each pid gets the memory in use by this JVM's heap,
// in kilobytes, as its private dirty and proportional set size. Everything else stays as
// Robolectric's ShadowActivityManager has it. Registered in robolectric.properties.
package com.standin.host;

import android.app.ActivityManager;
import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

@Implements(ActivityManager.class)
public class ShadowProcessMemory extends ShadowActivityManager {

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Runtime runtime = Runtime.getRuntime();
        int usedKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024);
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
            infos[i].dalvikPrivateDirty = usedKb;
            infos[i].dalvikPss = usedKb;
        }
        return infos;
    }
}
