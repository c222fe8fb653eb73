// Stands in for the FN SDK's result codes (com.ssjj.fnsdk.lib.sdk.FNCode): 0 is success.
package com.ssjj.fnsdk.lib.sdk;

public class FNCode {
    static final int SUCC = 0;

    public static boolean isSucc(int code) {
        return code == SUCC;
    }
}
