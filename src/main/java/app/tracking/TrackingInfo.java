/*
 * Builds the user-agent prefix from the package's versionName and Build.VERSION.RELEASE; the class
 * cannot be instantiated.
 */
package app.tracking;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.context.AppContext;

/**
 * What the requests tell about the app: its name and version, and the Android release.
 */
public final class TrackingInfo {
    private TrackingInfo() {
    }

    /** For example "Renrivik/2.5.0 (Android 15)"; the version is empty when it can't be read. */
    public static String getUserAgentPrefix() {
        String version = "";
        try {
            Context context = AppContext.get();
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName also gives the empty version, the same as a failed lookup.
            version = name != null ? name : "";
        } catch (PackageManager.NameNotFoundException | IllegalStateException e) {
            // keep the empty version
        }
        // Build.VERSION.RELEASE is the user-visible release string, such as "15".
        return "Renrivik/" + version + " (Android " + Build.VERSION.RELEASE + ")";
    }
}
