// Stands in for the platform SDK's parameter bag (the class of this name): a plain map of
// named objects.
package com.ssjj.fnsdk.lib.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class FNParam {

    final Map<String, Object> objs = new LinkedHashMap<>();

    public void putObj(String key, Object value) {
        objs.put(key, value);
    }
}
