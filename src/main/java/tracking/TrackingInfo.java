/*
 * Reads the app's version name from the package manager.
 */
package tracking;

import android.content.Context;
import android.content.pm.PackageManager;
import app.context.AppContext;

/**
 * The app's identity as the tracking and the requests give it.
 */
public final class TrackingInfo {
    private TrackingInfo() {
    }

    /** The app's version name, or an empty string when the package can't be read. */
    public static String getVersionName() {
        try {
            // An IllegalStateException from reading the context also gives an empty string.
            Context context = AppContext.get();
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A package with no version name also gives an empty string.
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException | IllegalStateException e) {
            return "";
        }
    }
}
