// Stands in for the FN SDK's result callback (com.ssjj.fnsdk.lib.sdk.FNBack).
package com.ssjj.fnsdk.lib.sdk;

public interface FNBack {
    void onBack(int code, String message, FNParam data);
}
