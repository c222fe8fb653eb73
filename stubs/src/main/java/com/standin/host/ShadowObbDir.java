// Stands in for the device's shared-storage OBB directory (Context.getObbDir), which the
// Robolectric host does not give: <external storage>/Android/obb/<package>, created on demand as
// the device does. Everything else stays as Robolectric's ShadowContextImpl has it. Registered in
// robolectric.properties.
package com.standin.host;

import android.content.Context;
import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;

import java.io.File;

@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowObbDir extends ShadowContextImpl {

    @RealObject
    private Context realContext;

    @Implementation
    protected File getObbDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + realContext.getPackageName());
        dir.mkdirs();
        return dir;
    }
}
