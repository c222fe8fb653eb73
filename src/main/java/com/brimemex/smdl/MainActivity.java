/*
 * Connects the Unity player activity to the SDK singletons. onCreate hands the activity to
 * SdkManager's Init, and each later callback runs the superclass handler first and then forwards
 * the same arguments to AliSDKAgent. Permission results also go to PermissionsUtils, which acts
 * only on its pending request code. LogPhone and UnitySendMessage are what modules such as
 * BrightManager and PhoneCamera call back into: one writes to logcat and standard output, the
 * other passes a string to a Unity object.
 */
package com.brimemex.smdl;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.brimemex.smdl.permission.PermissionsUtils;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

/**
 * 主界面: the Unity player activity. It registers the modules with SdkManager, hands every
 * lifecycle callback to AliSDKAgent and permission results to PermissionsUtils.
 */
public class MainActivity extends UnityPlayerActivity {

    private static final String TAG = "smdl";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass finishes creating the activity before SdkManager's Init receives it.
        super.onCreate(savedInstanceState);
        SdkManager.GetInstance().Init(this);
    }

    /**
     * Called from the UI thread, timer threads and OSS callback threads.
     */
    synchronized void LogPhone(String msg) {
        // Synchronized on the activity, so the logcat line and stdout line of one call are not
        // split by another thread's call.
        Log.i(TAG, msg);
        System.out.println(TAG + ": " + msg);
    }

    /**
     * Called from any thread.
     */
    void UnitySendMessage(String gameObject, String method, String message) {
        // The message reaches the named GameObject's method as its single string argument.
        UnityPlayer.UnitySendMessage(gameObject, method, message);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each forward runs after the superclass handler, so AliSDKAgent sees the activity already
        // in its new state.
        AliSDKAgent.GetInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AliSDKAgent.GetInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AliSDKAgent.GetInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AliSDKAgent.GetInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AliSDKAgent.GetInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AliSDKAgent.GetInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AliSDKAgent.GetInstance().onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AliSDKAgent.GetInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        AliSDKAgent.GetInstance().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AliSDKAgent.GetInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AliSDKAgent.GetInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AliSDKAgent.GetInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The superclass and AliSDKAgent see every result first; PermissionsUtils then ignores any
        // result whose request code differs from its pending one.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * The back key goes to Unity; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A true from AliSDKAgent means the key was consumed, so the superclass never handles it.
        if (AliSDKAgent.GetInstance().onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        AliSDKAgent.GetInstance().onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        AliSDKAgent.GetInstance().onLowMemory();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AliSDKAgent.GetInstance().onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AliSDKAgent.GetInstance().onDetachedFromWindow();
    }
}
