/*
 * Chooses the download handler for a piece of offline content from the type in its source
 * configuration. It also exposes the deserializers for stored download actions. Dash, Hls and
 * Smooth sources share OfflineDownloadHandler and differ only in the stream MIME type passed to
 * it, while progressive sources get their own ProgressiveDownloadHandler.
 */
package com.bitmovin.player.core.offline2

import android.content.Context
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.download.state.DownloadAction
import com.bitmovin.player.core.download.state.ProgressiveDownloadAction
import com.bitmovin.player.core.download.state.ThumbDownloadAction
import com.bitmovin.player.core.factory.WarningCallback
import com.bitmovin.player.core.media2.StreamMimeType
import com.bitmovin.player.core.offline3.OfflineContentManager2
import com.bitmovin.player.core.offline3.OfflineDownloadHandler
import com.bitmovin.player.core.streamkey.DashStreamKey
import com.bitmovin.player.core.streamkey.HlsStreamKey
import com.bitmovin.player.core.streamkey.SmoothStreamKey
import com.bitmovin.player.offline.OfflineContent

internal object OfflineSourceFactory {

    /**
     * There is one deserializer for each stream-key kind, plus the progressive and thumbnail
     * action deserializers.
     */
    @JvmField
    val deserializers: Array<DownloadAction.Deserializer> = arrayOf(
        DashStreamKey.FACTORY,
        HlsStreamKey.FACTORY,
        SmoothStreamKey.FACTORY,
        ProgressiveDownloadAction.deserializer,
        ThumbDownloadAction.deserializer
    );

    @JvmStatic
    fun createDownloader(
        offlineContent: OfflineContent,
        userAgent: String,
        context: Context,
        warningCallback: WarningCallback
    ): OfflineContentManager2 {
        // This when has no else branch, so it must cover every SourceType, and any new type needs
        // a branch here before the code compiles.
        return when (offlineContent.sourceConfig.type) {
            SourceType.Dash -> OfflineDownloadHandler(offlineContent, userAgent, context, StreamMimeType.Dash, warningCallback);
            SourceType.Hls -> OfflineDownloadHandler(offlineContent, userAgent, context, StreamMimeType.Hls, warningCallback);
            SourceType.Smooth -> OfflineDownloadHandler(offlineContent, userAgent, context, StreamMimeType.SmoothStreaming, warningCallback);
            SourceType.Progressive ->
                com.bitmovin.player.core.progressive.ProgressiveDownloadHandler(offlineContent, userAgent, context, warningCallback);
        };
    }
}
