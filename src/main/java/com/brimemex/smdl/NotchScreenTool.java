/*
 * Decides from the display cutout reported by the platform, so below Android P the answer is
 * always false.
 */
package com.brimemex.smdl;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

/**
 * Tells whether the screen has a notch (a display cutout).
 */
public class NotchScreenTool {

    public static boolean isNotch(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return activity.getWindowManager().getDefaultDisplay().getCutout() != null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Root insets are null while the decor view is not attached to a window, and that case
            // reads as no notch.
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            return insets != null && insets.getDisplayCutout() != null;
        }
        return false;
    }
}
