// Stands in for the Dfga analytics SDK's access region (com.wanmei.dfga.sdk.AccessType).
package com.wanmei.dfga.sdk;

public enum AccessType {
    OVERSEA,
    MAIN_LAND
}
