/*
 * A lazy singleton that keeps at most one pending request. checkPermissions sorts each named
 * permission by its current grant and calls back at once when none is missing. Otherwise it saves
 * the data, callback and tip flag, then asks for the missing ones on the UI thread. The activity's
 * result comes to onRequestPermissionsResult, which sorts the answers, shows the tip for the worst
 * outcome, clears the pending state and calls back. A second check made before the first is
 * answered replaces the saved data and callback.
 */
package com.brimemex.smdl.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the permissions of a PermissionData, requests the missing ones and sorts the answer into
 * granted, denied and permanently denied. The activity hands its onRequestPermissionsResult here.
 */
public class PermissionsUtils {

    public interface IPermissionsResult {
        void callbackPermissions(PermissionData permissionData);
    }

    private static PermissionsUtils instance;

    public static PermissionsUtils getInstance() {
        if (instance == null) {
            instance = new PermissionsUtils();
        }
        return instance;
    }

    private PermissionData mData;
    private IPermissionsResult mResult;
    private boolean mShowTip;

    /**
     * Calls back once: at once when every permission is already granted, else when the request is
     * answered. With showTip the matching tip of data.tipInfos is shown at each stage.
     */
    public void checkPermissions(Activity activity, PermissionData data, IPermissionsResult result, boolean showTip) {
        // Cleared so that a reused PermissionData holds only this check's outcome.
        data.grantedPermissions.clear();
        data.deniedPermissions.clear();
        data.permanentlyDeniedPermissions.clear();
        List<String> missing = new ArrayList<>();
        for (String permission : data.paramLinkedHashMap.keySet()) {
            if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                data.grantedPermissions.add(permission);
            } else {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            result.callbackPermissions(data);
            return;
        }
        mData = data;
        mResult = result;
        mShowTip = showTip;
        activity.runOnUiThread(() -> {
            showTip(activity, 0);
            activity.requestPermissions(missing.toArray(new String[0]), data.RequestCode);
        });
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionData data = mData;
        // Results for other request codes are ignored, and the pending request stays pending.
        if (data == null || requestCode != data.RequestCode) {
            return;
        }
        // A refused permission whose rationale flag is false was refused with "don't ask again",
        // so it can no longer be requested.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                data.grantedPermissions.add(permissions[i]);
            } else if (activity.shouldShowRequestPermissionRationale(permissions[i])) {
                data.deniedPermissions.add(permissions[i]);
            } else {
                data.permanentlyDeniedPermissions.add(permissions[i]);
            }
        }
        // Only one tip shows, and a permanent denial outranks a plain one. When everything is
        // granted, no tip shows.
        if (!data.permanentlyDeniedPermissions.isEmpty()) {
            // This runs before mData is cleared, because showTip reads the tips through mData.
            showTip(activity, 2);
        } else if (!data.deniedPermissions.isEmpty()) {
            showTip(activity, 1);
        }
        IPermissionsResult result = mResult;
        // Cleared before the callback, so a callback that starts a new check keeps its new pending
        // state.
        mData = null;
        mResult = null;
        result.callbackPermissions(data);
    }

    private void showTip(Activity activity, int stage) {
        // The stage indexes tipInfos directly, so stage 2 needs an array of at least three
        // entries.
        if (mShowTip && mData.tipInfos != null && mData.tipInfos[stage] != null) {
            Toast.makeText(activity, mData.tipInfos[stage], Toast.LENGTH_LONG).show();
        }
    }
}
