/*
 * Follows the Cast receiver's current queue item id from media status updates and asks the sources
 * manager to load the matching source. When the id-to-source mapping is not ready yet, the load is
 * deferred and replayed from the mapper's change callback.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.core.playback.CastSource
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import kotlin.properties.Delegates

internal class CastCurrentItemTracker(
    private val castSourcesMapper: CastSourcesMapper,
    private val castSourcesManager: CastSourcesManager
) : CastMediaStatusListener {
    /**
     * Each assignment runs this observer: a changed id with a ready mapping loads its source at
     * once, and a null id is looked up as -1. Otherwise pendingLoad records whether the mapping
     * was missing.
     */
    private var currentItemId: Int? by Delegates.observable(
        null
    ) { _, oldValue, newValue ->
        val isMapped = castSourcesMapper.isMapped()
        if (oldValue != newValue && isMapped) {
            pendingLoad = false
            val newSource =
                castSourcesMapper.getSourceByItemId(newValue ?: -1)
            castSourcesManager.loadSource(newSource)
        } else {
            pendingLoad = !isMapped
        }
    }

    private var lastKnownItemId: Int = -1

    private var pendingLoad = false

    init {
        castSourcesMapper.setMappingChangeListener(::onMappingChanged)
    }

    fun getCurrentSource(): CastSource? = castSourcesMapper.getSourceByItemId(
        currentItemId ?: -1
    )

    /**
     * Registered with the mapper in init; it replays a deferred load using the latest item id.
     */
    fun onMappingChanged() {
        if (castSourcesMapper.isMapped() && pendingLoad) {
            pendingLoad = false
            castSourcesManager.loadSource(getCurrentSource())
        }
    }

    override fun reset() {
        pendingLoad = false
        currentItemId = null
        lastKnownItemId = -1
    }

    override fun updateMediaStatus(client: RemoteMediaClient?) {
        currentItemId = client?.mediaStatus?.currentItemId
    }
}
