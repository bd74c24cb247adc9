/*
 * Zero-argument function returning OfflineModule.provideOfflineContentManager() on each call;
 * instance is a shared ready-made object.
 */
package offline

import kotlin.jvm.internal.Lambda
import nl.telmelia.player.library.data.offline.module.OfflineModule

class OfflineManagerProvider : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return OfflineModule.provideOfflineContentManager()
    }

    companion object {
        @JvmField
        val instance = OfflineManagerProvider()
    }
}
