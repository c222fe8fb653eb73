// Stands in for the platform SDK's entry points (the class of this name): a plain stand-in with
// no sign-in or billing service behind it. Each call it receives is logged and kept in order.
package com.ssjj.fnsdk.lib.sdk;

import android.content.Intent;
import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FNSDK {

    /** Names of the calls made by invoke that this stand-in takes. */
    private static final List<String> SUPPORTED = Arrays.asList("onAttachedToWindow",
            "onRestoreInstanceState", "onConfigurationChanged", "onSaveInstanceState",
            "onRequestPermissionsResult");

    /** Every call received, in order, e.g. "onStart" or "invoke onSaveInstanceState [bundle]". */
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    private static void record(String call) {
        calls.add(call);
        Log.i("FNSDK", call);
    }

    public static void onStart() { record("onStart"); }

    public static void onRestart() { record("onRestart"); }

    public static void onPause() { record("onPause"); }

    public static void onResume() { record("onResume"); }

    public static void onStop() { record("onStop"); }

    public static void onDestroy() { record("onDestroy"); }

    public static void onNewIntent(Intent intent) {
        record("onNewIntent " + intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        record("onActivityResult " + requestCode + " " + resultCode);
    }

    public static boolean isSupport(String func) {
        return SUPPORTED.contains(func);
    }

    public static void invoke(String func) {
        record("invoke " + func);
    }

    public static void invoke(String func, FNParam param) {
        record("invoke " + func + " " + param.objs.keySet());
    }
}
