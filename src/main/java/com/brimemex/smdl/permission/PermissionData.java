package com.brimemex.smdl.permission;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One permission request and, once answered, its sorted outcome.
 */
public class PermissionData {
    /** Permission name to its description. */
    public LinkedHashMap<String, String> paramLinkedHashMap = new LinkedHashMap<>();
    public int RequestCode;
    /** [0] before the first request, [1] after a denial, [2] after "don't ask again". */
    public String[] tipInfos;
    public List<String> grantedPermissions = new ArrayList<>();
    public List<String> deniedPermissions = new ArrayList<>();
    public List<String> permanentlyDeniedPermissions = new ArrayList<>();
}
