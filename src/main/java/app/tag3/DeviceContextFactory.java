/*
 * Gathers screen, app and device facts once in the constructor and packs them into a single
 * PlatformContext that callers read from the field. Screen size and density come from the current
 * display metrics, the app version from the package manager, and the device details from Build
 * constants; the app and device details also form an agent string.
 */
package app.tag3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import nl.telmelia.tag.sdk.internal.domain.model.ScreenOrientation;

import nl.telmelia.tag.sdk.internal.domain.model.PlatformContext;

public final class DeviceContextFactory implements DeviceContext {
    public final Context context;
    public final PlatformContext platformContext;

    public DeviceContextFactory(Context context) {
        long versionCode;
        String versionName;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // Orientation is always set to portrait here, whatever the display metrics say.
        ScreenOrientation screenOrientation = ScreenOrientation.PORTRAIT;
        String packageName = context.getPackageName();
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String release = Build.VERSION.RELEASE;
        int sdkInt = Build.VERSION.SDK_INT;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packageInfo, "context.packageManager.g\u2026geInfo(appPackageName, 0)");
            // From API 28 the long version code is read; older releases only offer the int field,
            // which is widened to long.
            versionCode = sdkInt >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
            versionName = packageInfo.versionName;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(versionName, "packageInfo.versionName");
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package can't be found, version code -1 and name "unknown" are used
            // so construction still completes.
            versionCode = -1L;
            versionName = "unknown";
        }
        // Example agent: "app/1.2(42) (Maker; Model; Android 13 SDK 33) nl.telmelia.tag.sdk/2.0.1",
        // with 2.0.1 also passed as its own field.
        this.platformContext = new PlatformContext(heightPixels, widthPixels, density, screenOrientation, packageName + '/' + versionName + '(' + versionCode + ") (" + manufacturer + "; " + model + "; Android " + release + " SDK " + sdkInt + ") nl.telmelia.tag.sdk/2.0.1", "2.0.1");
    }
}
