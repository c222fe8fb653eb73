/*
 * Checks the activity's UI features through the bridge. The permission flow sorts a permission
 * into granted, denied or permanently denied and shows the matching toast. The web view dialog
 * takes a file pick and closes, and the exit dialog's No only dismisses. Results are read from
 * callbacks to Unity and from Robolectric shadows.
 */
package com.brimemex.smdl;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UiTest extends AppTestBase {

    /**
     * One CAMERA request with requestCode 7 and three toast texts: first before asking, then
     * denied or always after a refusal.
     */
    static final String ASK = "{\"requestCode\":7,\"permissionName\":\"android.permission.CAMERA\",\"permissionDes\":\"camera\","
            + "\"tipStrFirst\":\"first\",\"tipStrDenied\":\"denied\",\"tipStrAlwaysDenied\":\"always\"}";

    /**
     * Call this only after a request is pending. It checks the request used code 7 and showed the
     * first toast, sets the rationale flag, and delivers the result through the activity-result
     * path the system uses for permission requests. It returns the newest permission callback.
     */
    private JSONObject answer(int grant, boolean rationale) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        assertEquals("first", ShadowToast.getTextOfLatestToast());
        // After a refusal, rationale true yields denied and false yields permanently denied.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, rationale);
        // delivered the way the system answers a request
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", 7, Activity.RESULT_OK,
                new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{grant}));
        return callbacks("permission").get(callbacks("permission").size() - 1);
    }

    @Test
    public void permissionsSortedIntoGrantedDeniedPermanentlyDenied() {
        Application app = RuntimeEnvironment.getApplication();
        // Already granted: the callback comes at once and no request is shown.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        call("Base", "CheckPermissionNew", ASK);
        JSONObject r = callbacks("permission").get(0);
        assertEquals(7, r.getIntValue("requestCode"));
        assertEquals("android.permission.CAMERA,", r.getString("grantedStr"));
        assertNull(shadowOf(activity).getLastRequestedPermission());

        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        call("Base", "CheckPermissionNew", ASK);
        // Still one callback: the pending request answers only when its result is delivered.
        assertTrue(callbacks("permission").size() == 1);
        r = answer(PackageManager.PERMISSION_DENIED, true);
        assertEquals("android.permission.CAMERA,", r.getString("deniedStr"));
        // Concatenating the two strings checks that both are empty.
        assertEquals("", r.getString("permanentlyDeniedStr") + r.getString("grantedStr"));
        assertEquals("denied", ShadowToast.getTextOfLatestToast());

        call("Base", "CheckPermissionNew", ASK);
        r = answer(PackageManager.PERMISSION_DENIED, false);
        assertEquals("android.permission.CAMERA,", r.getString("permanentlyDeniedStr"));
        assertEquals("always", ShadowToast.getTextOfLatestToast());

        call("Base", "CheckPermissionNew", ASK);
        r = answer(PackageManager.PERMISSION_GRANTED, false);
        assertEquals("android.permission.CAMERA,", r.getString("grantedStr"));
        // Each check sends exactly one callback, four in all.
        assertEquals(4, callbacks("permission").size());
    }

    @Test
    public void webViewDialogLoadsUrlTakesFilePickAndCloses() {
        call("Base", "StartWebView", "{\"url\":\"http://127.0.0.1:1/page\"}");
        idle();
        // The dialog is the WebViewActivity. Its close view has id 99 and shares a layout with the
        // WebView at index 0.
        WebViewActivity dialog = (WebViewActivity) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup layout = (ViewGroup) dialog.findViewById(99).getParent();
        WebView web = (WebView) layout.getChildAt(0);
        assertEquals("http://127.0.0.1:1/page", shadowOf(web).getLastLoadedUrl());

        Uri[][] picked = new Uri[1][];
        // A one-slot array lets the lambda store the picked URIs.
        ValueCallback<Uri[]> cb = uris -> picked[0] = uris;
        // Returning true claims the chooser, which is started for a result on the activity.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, cb, null));
        Intent chooser = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///tmp/a.png")));
        assertArrayEquals(new Uri[]{Uri.parse("file:///tmp/a.png")}, picked[0]);
        // The result is also forwarded to FNSDK with request code 1001 and RESULT_OK, which is -1.
        assertTrue(com.ssjj.fnsdk.lib.sdk.FNSDK.calls.contains("onActivityResult 1001 -1"));

        // Closing dismisses the dialog, removes both views and loads about:blank into the WebView.
        dialog.findViewById(99).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, layout.getChildCount());
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void exitDialogNoClosesAndExitFinishes() {
        call("Base", "ShowExitView", null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exit Game?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button is labelled No and only dismisses; finishing takes the separate Exit
        // call.
        View no = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("No", ((TextView) no).getText().toString());
        no.performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        call("Base", "Exit", null);
        assertTrue(activity.isFinishing());
    }
}
