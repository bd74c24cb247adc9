/*
 * Declares how the cast media status is read from a remote media client and later cleared.
 */
package com.bitmovin.player.core.cast

import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * Follows the media status of the cast receiver.
 */
internal interface CastMediaStatusListener {
    /** Reads the current media status of [client]; a null client has none. */
    fun updateMediaStatus(client: RemoteMediaClient?)

    /** Forgets what was read. */
    fun reset()

    /**
     * update is another name for updateMediaStatus and passes a null client on unchanged.
     */
    fun update(client: RemoteMediaClient?) = updateMediaStatus(client)
}
