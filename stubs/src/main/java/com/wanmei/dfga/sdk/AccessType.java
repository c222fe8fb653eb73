// Stands in for the analytics SDK's access region (the enum of this name).
package com.wanmei.dfga.sdk;

public enum AccessType {
    OVERSEA,
    MAIN_LAND
}
