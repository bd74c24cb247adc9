package androidx.activity

import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi

/** The flags of an application info request (Android 13 and later). */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
object AppInfoFlags {
    /** Asks for the application's meta-data. */
    @JvmStatic
    fun metaData(): PackageManager.ApplicationInfoFlags =
        PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
}
