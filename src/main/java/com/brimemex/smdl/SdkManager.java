/*
 * Routes calls named by strings to Java SDK wrapper objects. Init registers five singletons under
 * short module keys and initializes each with the activity. Invoke looks a module up, calls the
 * named method with the parsed JSON arguments through ClassUtils.Invoke, and returns a JSON reply
 * carrying an ErrorCode value. UnityInvokeCallback sends results back to a Unity object through
 * the activity. Init must run before the others, because the module map and the activity used for
 * logging and messaging are filled only there.
 */
package com.brimemex.smdl;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

class SdkManager {

    static SdkManager GetInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    /**
     * The modules are registered before any module Init runs, so the map is complete even if one
     * of those Init calls throws; calling Init again re-puts the same singletons under the same
     * keys.
     */
    void Init(MainActivity activity) {
        mContext = activity;
        moduleMap.put(MODULE_BASE, AliSDKAgent.GetInstance());
        moduleMap.put(MODULE_PUSH, XgPushSDK.GetInstance());
        moduleMap.put(MODULE_CAMERA, PhoneCamera.GetInstance());
        moduleMap.put(MODULE_BRIGHT, BrightManager.GetInstance());
        moduleMap.put(MODULE_ALIYUN, AliYunSDK.GetInstance());

        AliSDKAgent.GetInstance().Init(activity);
        XgPushSDK.GetInstance().Init(activity);
        PhoneCamera.GetInstance().Init(activity);
        BrightManager.GetInstance().Init(activity);
        AliYunSDK.GetInstance().Init(activity);
    }

    /**
     * Invoke Java function by reflection.
     *
     * @param moduleName Key of the registered module.
     * @param funcName Target Java function's name.
     * @param arguments JSON text, parsed into a JSONObject and passed to the Java function.
     * @return JSON text holding the result code and, on success, the function's return value.
     */
    String Invoke(String moduleName, String funcName, String arguments) {
        LogPhone("SdkManager Invoke(" + moduleName + ", " + funcName + ", " + arguments + ")");

        // An unknown key and a key mapped to null both produce {"code":-1}.
        if (!moduleMap.containsKey(moduleName)) {
            LogPhone("SdkManager Invoke Invalid moduleName:" + moduleName);
            return GetJSONStringByCode(ErrorCode.FAIL_MODULE_NOT_FOUND);
        }

        final Object module = moduleMap.get(moduleName);
        // containsKey passes for a key stored with a null value, so the value is checked again
        // here.
        if (null == module) {
            LogPhone("SdkManager Invoke module not found:" + moduleName);
            return  GetJSONStringByCode(ErrorCode.FAIL_MODULE_NOT_FOUND);
        }

        ErrorCode error = ErrorCode.FAIL_UNKNOWN;

        // Argument text that fastjson cannot parse throws inside this try and ends in the generic
        // catch, which gives FAIL_UNKNOWN.
        try {
            Map<String, Object> rspMap = new HashMap<>();
            Object result = ClassUtils.Invoke(module, funcName, JSON.parseObject(arguments));
            // For a method returning "ok" the reply is {"code":0,"result":"ok"}; when it returns
            // null, fastjson leaves the result key out because it skips null map values by
            // default.
            rspMap.put(KEY_CODE, ErrorCode.SUCCESS.getValue());
            rspMap.put(KEY_RESULT, result);
            return JSON.toJSONString(rspMap);

        } catch (NoSuchMethodException e) {
            LogPhone("SdkManager Invoke NoSuchMethodException");
            e.printStackTrace();
            error = ErrorCode.FAIL_NO_SUCH_METHOD_EXCEPTION;
        } catch (IllegalAccessException e) {
            LogPhone("SdkManager Invoke IllegalAccessException");
            error = ErrorCode.FAIL_ILLEGAL_ACCESS_EXCEPTION;
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            LogPhone("SdkManager Invoke InvocationTargetException");
            error = ErrorCode.FAIL_INVOCATION_TARGET_EXCEPTION;
            e.printStackTrace();
        } catch (Exception e) {
            LogPhone("SdkManager Invoke Exception");
            error = ErrorCode.FAIL_UNKNOWN;
            e.printStackTrace();
        }

        // Reached only after a catch; a missing method, for example, yields {"code":-2}.
        return GetJSONStringByCode(error);
    }

    /**
     * Before Init, mContext is null and the callback is dropped without error. The result map is
     * serialized to a JSON string and nested as a string value, so the receiver must decode it a
     * second time.
     */
    void UnityInvokeCallback(String moduleName, String funcName, Map<String, Object> result) {
        if (mContext == null) return;
        Map<String, Object> temp = new HashMap<>();

        temp.put(KEY_MODULE_NAME, moduleName);
        temp.put(KEY_FUNC_NAME, funcName);

        if (result != null) {
            temp.put(KEY_RESULT, JSON.toJSONString(result));
        }
        String resultJson = JSON.toJSONString(temp);
        LogPhone("SdkManager UnityInvokeCallback jsonStr:" + resultJson);
        mContext.UnitySendMessage("OneSDKListener", "InvokeCallBack", resultJson);
    }

    /**
     * Messages logged before Init are dropped because there is no activity yet.
     */
    private void LogPhone(String message) {
        if (mContext != null) {
            mContext.LogPhone(message);
        }
    }

    private static String GetJSONStringByCode(final ErrorCode code) {
        Map<String, Object> rspMap = new HashMap<>();
        rspMap.put(KEY_CODE, code.getValue());
        return JSON.toJSONString(rspMap);
    }

    private static SdkManager instance;

    private MainActivity mContext;
    /**
     * Filled only by Init, keyed by the MODULE_ constants; Invoke reflects on these values.
     */
    private Map<String, Object> moduleMap = new HashMap<>();

    static final String KEY_CODE                        = "code";
    static final String KEY_FUNC_NAME                   = "funcName";
    static final String KEY_MODULE_NAME                 = "moduleName";
    static final String KEY_RESULT                      = "result";

    static final String MODULE_BASE   = "Base";
    static final String MODULE_PUSH   = "Push";
    static final String MODULE_CAMERA = "Camera";
    static final String MODULE_BRIGHT = "Bright";
    static final String MODULE_ALIYUN = "Aliyun";

    /**
     * Numeric codes written to the "code" field of replies: 0 is success, negatives are failures,
     * and FAIL_UNKNOWN is Integer.MIN_VALUE.
     */
    enum ErrorCode {
        SUCCESS(0),
        FAIL_MODULE_NOT_FOUND(-1),
        FAIL_NO_SUCH_METHOD_EXCEPTION(-2),
        FAIL_JSON_EXCEPTION(-3),
        FAIL_ILLEGAL_ACCESS_EXCEPTION(-4),
        FAIL_INVOCATION_TARGET_EXCEPTION(-5),
        FAIL_CLASS_NOT_FOUND_EXCEPTION(-6),
        FAIL_UNKNOWN(Integer.MIN_VALUE);

        private int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
