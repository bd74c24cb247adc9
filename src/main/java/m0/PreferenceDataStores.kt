/*
 * Gives a property delegate that creates a preferences DataStore on its first read and returns
 * that same store on every later read through the delegate.
 */
package m0

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Preferences data stores by name, one per process, kept in the app's files folder. */
object PreferenceDataStores {
    @JvmStatic
    fun preferencesDataStore(name: String): ReadOnlyProperty<Context, DataStore<Preferences>> = object : ReadOnlyProperty<Context, DataStore<Preferences>> {
        @Volatile private var store: DataStore<Preferences>? = null

        override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> =
            store ?: synchronized(this) {
                // Checked again under the lock, since DataStore allows only one active store per
                // file in a process.
                store ?: PreferenceDataStoreFactory.create {
                    // For name "prefs" the file is datastore/prefs.preferences_pb in the app's
                    // files folder; the preferences factory requires this extension.
                    File(thisRef.applicationContext.filesDir, "datastore/$name.preferences_pb")
                }.also { store = it }
            }
    }
}
