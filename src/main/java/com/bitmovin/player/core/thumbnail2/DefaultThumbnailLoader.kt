/*
 * Loads the raw bytes of a thumbnail track from a network URL, an Android asset URL or a local
 * file URI on the IO dispatcher. Each failure it catches becomes a ThumbnailLoadingFailed warning
 * result instead of an exception. Opening the stream runs inside StreamUtils.runScoped with the
 * current coroutine scope, and the whole stream is then read into memory and closed.
 */
package com.bitmovin.player.core.thumbnail2

import android.content.res.AssetManager
import android.net.Uri
import android.webkit.URLUtil
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.media2.toUrl
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.withContext
import java.io.FileInputStream
import java.io.IOException
import java.util.concurrent.CancellationException

internal class DefaultThumbnailLoader(
    private val assetManager: AssetManager,
    private val scopeProvider: ScopeProvider,
) : ManifestFetcher {

    override suspend fun fetchManifest(uri: String): ThumbnailLoadResult {
        return withContext(scopeProvider.dispatchers.io) {
            // An empty uri fails at once, without trying any stream source.
            if (uri.isEmpty()) {
                return@withContext ThumbnailLoadResult.Failure(
                    SourceEvent.Warning(
                        code = SourceWarningCode.ThumbnailLoadingFailed,
                        message = "Could not load thumbnail track",
                    ),
                )
            }
            try {
                // Schemes are tried in order: network, then asset, then local file; anything else
                // throws an IOException so it ends in the same warning as a failed read.
                val stream = if (URLUtil.isNetworkUrl(uri)) {
                    StreamUtils.runScoped(this) {
                        uri.toUrl().openConnection().apply {
                            // Only a 10 second connect timeout is set on the connection.
                            connectTimeout = 10_000
                        }.getInputStream()
                    }
                } else if (URLUtil.isAssetUrl(uri)) {
                    StreamUtils.runScoped(this) { assetManager.open(uri.removePrefix("file:///android_asset/")) }
                } else if (Util.isLocalFileUri(Uri.parse(uri))) {
                    // Falls back to the raw string when the parsed URI has no path.
                    StreamUtils.runScoped(this) { FileInputStream(Uri.parse(uri).path ?: uri) }
                } else {
                    throw IOException("Unable to categorize uri scheme")
                }
                // use closes the stream even if reading throws.
                val data = stream.use { it.readBytes() }
                ThumbnailLoadResult.Success(data)
            } catch (e: IOException) {
                StreamUtils.logger.debug("Could not load thumbnail track", e)
                ThumbnailLoadResult.Failure(
                    SourceEvent.Warning(
                        code = SourceWarningCode.ThumbnailLoadingFailed,
                        message = "Could not load thumbnail track",
                    ),
                )
            } catch (e: CancellationException) {
                // Cancellation is caught here and reported as a warning result rather than
                // rethrown.
                StreamUtils.logger.warn("Thumbnails download has been cancelled", e)
                ThumbnailLoadResult.Failure(
                    SourceEvent.Warning(
                        code = SourceWarningCode.ThumbnailLoadingFailed,
                        message = "Thumbnails download has been cancelled",
                    ),
                )
            }
        }
    }
}
