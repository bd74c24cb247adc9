/*
 * Maps a fixed integer index to a data source. invoke sends indexes 0–3 and 6–9 to createFlow,
 * returns the shared cast context for 10, and returns Unit for any other index. createFlow pairs a
 * repository's LiveData with the sync action that refreshes it, or returns a watch type's request
 * or read LiveData. The companion keeps one shared instance per index.
 */
package app.dravaza

import androidx.lifecycle.LiveData
import app.sync.BroadcastRepository
import app.sync.LiveBroadcastRepository
import app.sync.NextPageSyncTask
import app.sync.PodcastListSyncTask
import app.sync.PodcastRepository
import app.sync.RefreshWatchStructureAction
import app.sync.WatchStructureRepository
import app.model.WatchType
import com.google.android.gms.cast.framework.CastContext

class SourceFactory(private val index: Int) : () -> Any? {


    companion object {
        val FLOW_0 = SourceFactory(0)
        val FLOW_1 = SourceFactory(1)
        val FLOW_2 = SourceFactory(2)
        val FLOW_3 = SourceFactory(3)
        val FLOW_4 = SourceFactory(4)
        val FLOW_5 = SourceFactory(5)
        val FLOW_6 = SourceFactory(6)
        val FLOW_7 = SourceFactory(7)
        val FLOW_8 = SourceFactory(8)
        val FLOW_9 = SourceFactory(9)
        val FLOW_10 = SourceFactory(10)
        val FLOW_11 = SourceFactory(11)
        val FLOW_12 = SourceFactory(12)

        /** The films read from the store, for a film's detail page (index 8). */
        @JvmField
        val FILM = FLOW_8

        /** The live broadcasts read from the store, for a live detail page (index 9). */
        @JvmField
        val LIVE = FLOW_9
    }

    fun createFlow(): LiveData<*> {
        return when (index) {
            0 -> BroadcastRepository.loadAsLiveData { NextPageSyncTask(true, null).run() }
            1 -> PodcastRepository.loadAsLiveData { PodcastListSyncTask().run() }
            2 -> LiveBroadcastRepository.loadAsLiveData { LiveBroadcastRepository.fetchLiveBroadcasts() }
            3 -> WatchStructureRepository.loadAsLiveData { RefreshWatchStructureAction()() }
            // Gives the same live broadcast source as index 2.
            6 -> {
                LiveBroadcastRepository.loadAsLiveData { LiveBroadcastRepository.fetchLiveBroadcasts() }
            }
            7 -> WatchType.Films.requestFunc() as LiveData<*>
            8 -> WatchType.Films.readFunc() as LiveData<*>
            else ->  WatchType.Live.readFunc() as LiveData<*>
        }
    }

    override fun invoke(): Any? {
        return when (index) {
            0, 1, 2, 3, 6, 7, 8, 9 -> createFlow()
            // Indexes 4, 5, 11 and 12 have companion instances but return Unit here.
            10 -> CastContext.getSharedInstance(); else ->  Unit
        }
    }
}
