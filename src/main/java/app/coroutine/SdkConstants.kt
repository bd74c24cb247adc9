/*
 * Holds shared constants: a property array and a Context-bound preferences DataStore delegate.
 */
package app.coroutine

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlin.jvm.internal.a0_2
import kotlin.jvm.internal.t_2
import m0.PreferenceDataStores
import kotlin.reflect.KProperty
import kotlin.properties.ReadOnlyProperty

abstract class SdkConstants {
    companion object {
        val serializers: Array<KProperty<*>> = arrayOf(a0_2.d(t_2()))
        /**
         * Read-only delegate that gives a Preferences DataStore for a Context, created under the
         * given name.
         */
        val tag: ReadOnlyProperty<Context, DataStore<Preferences>> = PreferenceDataStores.preferencesDataStore("nl.telmelia.tag.sdk")
    }
}
