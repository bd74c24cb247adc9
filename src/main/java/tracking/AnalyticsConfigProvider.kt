/*
 * Builds the analytics configuration lazily from the app's manifest metadata on first read, then
 * keeps it.
 */
package tracking

import analyticsmodel.AnalyticsConfig
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import nl.telmelia.player.library.domain.exception.NPOPlayerException

/**
 * The player analytics configuration of the app, read from its manifest; the same reading as kind
 * 12 of app.lambda2.ComputeLambda.
 */
class AnalyticsConfigProvider(val context: Context) {

    val analyticsConfig: AnalyticsConfig by lazy {
        // API 33 added the flags-object overload of getApplicationInfo, while older versions take
        // the int flags.
        val metaData = if (Build.VERSION.SDK_INT >= 33) {
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()),
            ).metaData
        } else {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        }
        // A missing manifest entry stops player setup with an exception instead of sending
        // analytics without a key.
        val licenseKey = metaData?.getString("BITMOVIN_ANALYTICS_LICENSE_KEY")
            ?: throw NPOPlayerException.PlayerInitializationException(
                "The \"BITMOVIN_ANALYTICS_LICENSE_KEY\" wasn't added to the application metadata in the Manifest. It is compulsory. Check the implementation guide for details"
            )
        // This line is only reached with a non-null key. If the lazy block throws, nothing is
        // cached and the next read tries again.
        AnalyticsConfig(licenseKey)
    }
}
