/*
 * Holds one lazily created instance that keeps the activity given to Init, after logging through
 * its LogPhone.
 */
package com.brimemex.smdl;

/**
 * The "Camera" module.
 */
public class PhoneCamera {

    static PhoneCamera GetInstance() {
        if (instance == null) {
            instance = new PhoneCamera();
        }
        return instance;
    }

    void Init(MainActivity activity) {
        activity.LogPhone("PhoneCamera Init");
        mActivity = activity;
    }

    private static PhoneCamera instance;
    private MainActivity mActivity = null;
}
