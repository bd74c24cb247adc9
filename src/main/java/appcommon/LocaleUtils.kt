package appcommon

import app.dao.TaggedHolder
import app.util.ZappApplication as PreferenceStore
import builtins.BuiltInsFactory as AppModuleProvider
import java.util.Locale
import nl.renrivik.R

object LocaleUtils {
    val appModule by lazy(AppModuleProvider)

    @JvmStatic
    fun getAppPreferences() = PreferenceStore.instance
    /**
     * The locale tag comes from the stored app_locale preference string.
     */
    @JvmStatic
    fun getAppLocale() = Locale(getAppPreferences().getString(R.string.app_locale))

    /**
     * Runs the given suspend function in a try / catch
     * Returns the result of the function, or null if an exception occurs
     */
    suspend fun <T> runSuspendCatching(block: suspend () -> T) : T? {
        return try {
            block.invoke()
        } catch (e: Exception) {
            TaggedHolder.logError(e)
            null
        }
    }
}
