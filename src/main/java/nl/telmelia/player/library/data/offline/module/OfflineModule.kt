/*
 * Keeps the application context and lazily builds one shared offline content manager from it;
 * initializeDI must run first, or reading the lateinit context throws.
 */
package nl.telmelia.player.library.data.offline.module

import android.annotation.SuppressLint
import android.content.Context
import offline.OfflineContentManager
import offlinecontent.OfflineContentManagerImpl

@SuppressLint("StaticFieldLeak")
internal object OfflineModule {
    @Volatile
    private lateinit var context: Context

    val npoOfflineContentManager: OfflineContentManager by lazy {
        provideOfflineContentManager()
    }

    /**
     * Builds a fresh manager on each call; only npoOfflineContentManager caches one.
     */
    fun provideOfflineContentManager(): OfflineContentManager {
        return OfflineContentManagerImpl(context)
    }

    fun initializeDI(context: Context) {
        if (!this::context.isInitialized) {
            synchronized(this) {
                this.context = context.applicationContext
            }
        }
    }
}
