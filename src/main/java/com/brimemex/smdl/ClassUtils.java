package com.brimemex.smdl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Calls a module's public method by name for SdkManager.
 */
class ClassUtils {

    /**
     * Calls the public method funcName(Map) with the parsed JSON, else the public no-argument
     * funcName(). Runs on the caller's thread and returns the method's result (null for void).
     * An exception thrown by the method arrives as InvocationTargetException.
     */
    static Object Invoke(Object module, String funcName, Map<String, Object> args)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Class<?> cls = module.getClass();
        try {
            Method method = cls.getMethod(funcName, Map.class);
            return method.invoke(module, args);
        } catch (NoSuchMethodException e) {
            Method method = cls.getMethod(funcName);
            return method.invoke(module);
        }
    }
}
