// Stands in for the platform SDK's result callback (the interface of this name).
package com.ssjj.fnsdk.lib.sdk;

public interface FNBack {
    void onBack(int code, String message, FNParam data);
}
