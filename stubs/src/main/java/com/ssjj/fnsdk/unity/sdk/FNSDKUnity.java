// Stands in for the platform SDK's engine-side init (the class of this name):
// answers the init callback with the success code and the parameters it was given.
package com.ssjj.fnsdk.unity.sdk;

import android.util.Log;

import com.ssjj.fnsdk.lib.sdk.FNBack;
import com.ssjj.fnsdk.lib.sdk.FNParam;

public class FNSDKUnity {

    public static void init(FNParam param, FNBack back) {
        Log.i("FNSDKUnity", "init");
        back.onBack(0, "init success", param);
    }
}
