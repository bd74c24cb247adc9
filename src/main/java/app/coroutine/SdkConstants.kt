package app.coroutine

import kotlin.jvm.internal.a0_2
import kotlin.jvm.internal.t_2
import m0.PreferenceDataStores
import kotlin.reflect.KProperty
import app.dispatch.c_2

abstract class SdkConstants {
    /**
     * One shared instance of each, created the first time the companion is used.
     */
    companion object {
        val serializers: Array<KProperty<*>> = arrayOf(a0_2.d(t_2()))
        val tag: c_2 = PreferenceDataStores.preferencesDataStore("nl.telmelia.tag.sdk")
    }
}
