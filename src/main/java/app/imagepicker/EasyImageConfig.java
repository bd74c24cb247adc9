/*
 * At construction, captures the context, the app's label as its name and a fixed
 * CAMERA_AND_DOCUMENTS mode, all held in final fields.
 */
package app.imagepicker;

import android.content.Context;
import android.util.Log;

public final class EasyImageConfig {
    public final Context context;

    public final String appName;

    public final CameraSourceMode options;

    public EasyImageConfig(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        String appName;
        // Any Throwable raised while reading the label is logged with its stack trace, and the
        // name falls back to "EasyImage".
        try {
            appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        } catch (Throwable th) {
            Log.e("EasyImage", "App name couldn't be found. Probably no label was specified in the AndroidManifest.xml. Using EasyImage as a folder name for files.");
            th.printStackTrace();
            appName = "EasyImage";
        }
        this.appName = appName;
        CameraSourceMode mode = CameraSourceMode.CAMERA_AND_DOCUMENTS;
        this.options = mode;
    }
}
