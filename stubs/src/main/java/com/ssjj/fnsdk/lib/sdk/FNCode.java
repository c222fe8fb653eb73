// Stands in for the platform SDK's result codes (the class of this name): 0 is success.
package com.ssjj.fnsdk.lib.sdk;

public class FNCode {
    static final int SUCC = 0;

    public static boolean isSucc(int code) {
        return code == SUCC;
    }
}
