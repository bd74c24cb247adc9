/*
 * Refreshes the stored Widevine offline license for one downloaded content item and reports the
 * outcome to an optional Callback, running as a Runnable on a worker. run calls updateDrmLicense,
 * which reads the recorded download tracks and the stored key set id and then does one of five
 * things: clear the license, acquire one, skip, renew, or release and refetch. Acquiring a license
 * needs a Format carrying DRM init data. resolveFormat finds it by loading a DASH or Smooth
 * manifest, or by preparing an HLS download helper. It reads through a data source that checks the
 * content's cache before going to HTTP. The listener has to be set before run, or no result is
 * delivered.
 */
package com.bitmovin.player.core.offline6

import android.net.Uri
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.dash2.BitmovinDashManifestParser
import com.bitmovin.player.core.download.state.DownloadTrackStateFile
import com.bitmovin.player.core.drm.DrmFileStore
import com.bitmovin.player.core.drm.fileStore
import com.bitmovin.player.core.factory.ErrorCodeMapper
import com.bitmovin.player.core.factory.OfflineWarningCallback
import com.bitmovin.player.core.factory.WarningCallback
import com.bitmovin.player.core.util.DrmLicenseManager
import com.bitmovin.player.core.media2.createMediaItem
import com.bitmovin.player.core.media2.offThreadDownloadHelperFactory
import com.bitmovin.player.core.network.HttpDataSourceFactory
import com.bitmovin.player.core.offline2.OffThreadDownloadHelper
import com.bitmovin.player.core.offline2.contentDataFile
import com.bitmovin.player.core.offline2.dataFile
import com.bitmovin.player.core.offline2.drmFile
import com.bitmovin.player.core.offline2.parserFactories
import com.bitmovin.player.core.offline2.toDataSpecMapper
import com.bitmovin.player.core.offline3.SimpleCacheProvider
import com.bitmovin.player.offline.OfflineContent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.dash.DashUtil
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.ParsingLoadable
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

/**
 * With deleteKeyIfNoContentIsDownloaded left at true, a content item with no recorded tracks has
 * its stored license cleared rather than refreshed; streamKeys only contributes its first entry
 * when choosing the track whose format carries the DRM data.
 */
internal class OfflineDownloadTask(
    private val offlineContent: OfflineContent,
    private val userAgent: String,
    private val deleteKeyIfNoContentIsDownloaded: Boolean = true,
    private val streamKeys: List<StreamKey>? = null,
    private val sourceWarningCallback: WarningCallback,
    private val sourceInfoCallback: ErrorCodeMapper,
    private val offlineWarningCallback: OfflineWarningCallback,
) : Runnable {
    /**
     * onComplete gets the Boolean returned by updateDrmLicense; onError gets any Exception thrown
     * while updating.
     */
    interface Callback {
        fun onComplete(contentId: String, updated: Boolean)
        fun onError(contentId: String, error: Exception)
    }

    /**
     * While null, run still updates the license but its result and any error go nowhere.
     */
    private var listener: Callback? = null

    /**
     * Exceptions are caught here and handed to the listener instead of propagating, so an executor
     * running this task never sees the failure itself.
     */
    override fun run() {
        try {
            val updated = updateDrmLicense()
            listener?.onComplete(offlineContent.contentID, updated)
        } catch (exception: Exception) {
            exception.printStackTrace()
            listener?.onError(offlineContent.contentID, exception)
        }
    }

    fun setListener(listener: Callback?) {
        this.listener = listener
    }

    /**
     * Returns true when the stored license changed: it was cleared while an id existed, newly
     * acquired, renewed, or released and refetched. Returns false when there is no Widevine
     * config, nothing was stored, no DRM format was found, or the license is unlimited.
     */
    internal fun updateDrmLicense(): Boolean {
        val sourceConfig = offlineContent.sourceConfig
        // Any config whose uuid is not Widevine's, or no DRM config at all, ends here without
        // reading or touching any license file.
        val drmConfig = sourceConfig.drmConfig?.takeIf { it.uuid == WidevineConfig.UUID } ?: return false

        val individualDrmTracksStateFile = DownloadTrackStateFile(offlineContent.contentDataFile)
        val individualDrmTracks = individualDrmTracksStateFile.readTracks(*parserFactories)
        val fileStore = fileStore(offlineContent.drmFile)
        val offlineLicenseKeySetId = fileStore.read()

        // Example: with the default flag and an empty track list, a stored id is cleared and true
        // is returned, while a missing id still clears but returns false.
        if (deleteKeyIfNoContentIsDownloaded && individualDrmTracks.isEmpty()) {
            sourceInfoCallback.onInfo("Removing offline license")
            fileStore.clear()
            return offlineLicenseKeySetId != null
        }

        // Lazy so the cache is only opened on the paths that fetch a license; the clear, skip and
        // renew paths never create it.
        val cache by lazy { SimpleCacheProvider.getCache(offlineContent.dataFile) }

        // An empty stored id counts the same as no license and leads to a fresh acquisition.
        if (offlineLicenseKeySetId == null || offlineLicenseKeySetId.isEmpty()) {
            return storeDrmLicense(
                drmConfig = drmConfig,
                drmStore = fileStore,
                streamKeys = streamKeys,
                dataSourceFactory = createCacheDataSourceFactory(
                    cache = cache,
                    resourceIdentifierCallback = offlineContent.resourceIdentifierCallback,
                ),
            )
        }

        // Example: a license with 3600 seconds left but unlimited playback fails the check below
        // and goes on to renewal or refetch.
        val (licenseDurationRemainingSec, playbackDurationRemainingSec) =
            DrmLicenseManager.getLicenseDurationRemainingSec2(
                offlineLicenseKeySetId,
                drmConfig.licenseUrl,
                userAgent,
            )

        // Only an unlimited license and playback duration make an update unnecessary
        if (licenseDurationRemainingSec == Long.MAX_VALUE && playbackDurationRemainingSec == Long.MAX_VALUE) {
            sourceInfoCallback.onInfo("Skip license update because of enough remaining license duration")
            return false
        }

        // Renewal works on the existing key set id, so the file store is not rewritten on this
        // path.
        if (drmConfig.isLicenseRenewable) {
            sourceInfoCallback.onInfo("Renew existing DRM license")
            DrmLicenseManager.renewLicense2(
                offlineLicenseKeySetId,
                drmConfig,
                userAgent,
                sourceWarningCallback,
            )
            return true
        }

        // Only a DrmSessionException from the release is absorbed, as a log entry plus an offline
        // warning, and the refetch below still runs; any other exception escapes to run and is
        // reported through onError.
        try {
            sourceInfoCallback.onInfo("Release DRM license")
            DrmLicenseManager.releaseLicense2(
                offlineLicenseKeySetId,
                drmConfig,
                userAgent,
                sourceWarningCallback,
            )
        } catch (exception: DrmSession.DrmSessionException) {
            logger.error(DrmLicenseManager.releaseFailedMessage, exception)
            offlineWarningCallback.onWarning(
                OfflineWarningCode.DrmLicenseReleaseFailed,
                "${DrmLicenseManager.releaseFailedMessage} Reason: ${exception.message}",
            )
            exception.printStackTrace()
        }

        // storeDrmLicense writes the newly acquired key set id over the old one in the same file
        // store.
        sourceInfoCallback.onInfo("Refetch DRM license")
        storeDrmLicense(
            drmConfig = drmConfig,
            drmStore = fileStore,
            streamKeys = streamKeys,
            dataSourceFactory = createCacheDataSourceFactory(
                cache = cache,
                resourceIdentifierCallback = offlineContent.resourceIdentifierCallback,
            ),
        )
        return true
    }

    /**
     * ParsingLoadable.load fetches and parses synchronously on the calling thread, which is why
     * this work sits inside a Runnable.
     */
    private fun loadSmoothManifest(sourceConfig: SourceConfig, dataSourceFactory: DataSource.Factory): SsManifest {
        return ParsingLoadable.load(
            dataSourceFactory.createDataSource(),
            SsManifestParser(),
            Uri.parse(sourceConfig.url),
            C.DATA_TYPE_MANIFEST,
        )
    }

    /**
     * Uses the Bitmovin DASH parser so that parsing warnings reach the source warning callback.
     */
    private fun loadDashManifest(sourceConfig: SourceConfig, dataSourceFactory: DataSource.Factory): DashManifest {
        return ParsingLoadable.load(
            dataSourceFactory.createDataSource(),
            BitmovinDashManifestParser(sourceWarningCallback),
            Uri.parse(sourceConfig.url),
            C.DATA_TYPE_MANIFEST,
        )
    }

    /**
     * With a stream key, the format comes from that exact representation; without one, DashUtil
     * searches the first period only for a format with DRM init data.
     */
    private fun loadDashFormat(
        manifest: DashManifest,
        streamKey: StreamKey?,
        dataSourceFactory: DataSource.Factory,
    ): Format? {
        if (streamKey != null) {
            return loadRepresentationFormat(manifest, streamKey, dataSourceFactory)
        }

        return DashUtil.loadFormatWithDrmInitData(dataSourceFactory.createDataSource(), manifest.getPeriod(0))
    }

    /**
     * Returns false without writing anything when no DRM-bearing format can be resolved; otherwise
     * the acquired key set id is written to drmStore.
     */
    private fun storeDrmLicense(
        drmConfig: DrmConfig,
        drmStore: DrmFileStore,
        streamKeys: List<StreamKey>?,
        dataSourceFactory: DataSource.Factory,
    ): Boolean {
        // Only the first stream key is used; a null or empty list makes resolveFormat pick a
        // format on its own.
        val format = resolveFormat(offlineContent.sourceConfig, streamKeys?.firstOrNull(), dataSourceFactory)
            ?: return false

        val offlineLicenseKeySetId =
            DrmLicenseManager.acquireLicense(
                format,
                drmConfig,
                userAgent,
                sourceWarningCallback,
            )

        drmStore.write(offlineLicenseKeySetId)
        return true
    }

    /**
     * Source types other than DASH, HLS and Smooth resolve to null, so storeDrmLicense returns
     * false for them.
     */
    private fun resolveFormat(
        sourceConfig: SourceConfig,
        streamKey: StreamKey?,
        dataSourceFactory: DataSource.Factory,
    ): Format? = when (sourceConfig.type) {
        SourceType.Dash -> {
            val dashManifest = loadDashManifest(sourceConfig, dataSourceFactory)
            loadDashFormat(dashManifest, streamKey, dataSourceFactory)
        }

        SourceType.Hls -> {
            withDownloadHelper(
                sourceConfig = sourceConfig,
                streamKeys = streamKey?.let { listOf(it) },
                dataSourceFactory = dataSourceFactory,
            ) {
                // If preparation does not finish within the given wait, a General source warning
                // is raised and null is returned instead of throwing.
                val tryPrepare = awaitPrepared(5.0)

                if (tryPrepare) {
                    this.downloadHelper?.let { getDownloadDrmFormat(it) }
                } else {
                    val warningMsg = "Failed to fetch asset data for DRM download"
                    logger.warn(warningMsg)
                    sourceWarningCallback.onWarning(SourceWarningCode.General, warningMsg)
                    null
                }
            }
        }

        SourceType.Smooth -> {
            val smoothManifest = loadSmoothManifest(sourceConfig, dataSourceFactory)
            getDrmFormat(smoothManifest)
        }

        else -> null
    }

    /**
     * Loads a sample format from the media and merges it with the manifest's format info; if
     * nothing is loaded, the representation's manifest format is used as is.
     */
    private fun loadRepresentationFormat(
        manifest: DashManifest,
        streamKey: StreamKey,
        dataSourceFactory: DataSource.Factory,
    ): Format {
        val representation = manifest.getRepresentation(streamKey)

        return DashUtil.loadSampleFormat(
            dataSourceFactory.createDataSource(),
            manifest.getAdaptationType(streamKey),
            representation,
        )?.withManifestFormatInfo(representation.format) ?: representation.format
    }

    /**
     * The helper is created inside use, so it is closed once block returns, whether block returns
     * a value or throws. Preparation is started before block runs, and block is expected to wait
     * for it, as resolveFormat does with awaitPrepared.
     */
    private fun <T> withDownloadHelper(
        sourceConfig: SourceConfig,
        streamKeys: List<StreamKey>?,
        dataSourceFactory: DataSource.Factory,
        block: OffThreadDownloadHelper.() -> T?,
    ): T? {
        val mediaItem = sourceConfig.createMediaItem(streamKeys, PlayerConfig())

        return offThreadDownloadHelperFactory().createHelper().use {
            // Disabling chunkless preparation makes HLS preparation load media chunks instead of
            // building formats from the playlist alone.
            val exoPlayerSourceFactory = HlsMediaSource.Factory(DefaultHlsDataSourceFactory(dataSourceFactory))
                .setAllowChunklessPreparation(false)
            it.createAndPrepareDownloadHandler(mediaItem, exoPlayerSourceFactory.createMediaSource(mediaItem))

            it.block()
        }
    }

    /**
     * Without a cache, requests go straight to HTTP. With one, reads are served from the cache and
     * fall back to the HTTP factory upstream.
     */
    private fun createCacheDataSourceFactory(
        cache: Cache?,
        resourceIdentifierCallback: ResourceIdentifierCallback?,
    ): DataSource.Factory {
        val httpDataSourceFactory = HttpDataSourceFactory(
            userAgent,
            null,
            sourceWarningCallback,
        )

        if (cache == null) return httpDataSourceFactory

        return CacheDataSource.Factory().apply {
            setCache(cache)
            setUpstreamDataSourceFactory(httpDataSourceFactory)

            if (resourceIdentifierCallback != null) {
                // Cache keys are then derived through the content's resource identifier callback
                // instead of the default key factory.
                setCacheKeyFactory(toDataSpecMapper(resourceIdentifierCallback))
            }
        }
    }
}
