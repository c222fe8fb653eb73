/*
 * Holds one lazily created instance that keeps the activity given to Init, after logging the call
 * through that activity's LogPhone.
 */
package com.brimemex.smdl;

/**
 * The "Bright" module.
 */
public class BrightManager {

    static BrightManager GetInstance() {
        if (instance == null) {
            instance = new BrightManager();
        }
        return instance;
    }

    void Init(MainActivity activity) {
        activity.LogPhone("BrightManager Init");
        mActivity = activity;
    }

    private static BrightManager instance;
    private MainActivity mActivity = null;
}
