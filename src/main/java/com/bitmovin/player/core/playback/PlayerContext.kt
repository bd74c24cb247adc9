/*
 * Builds ConfigService values from the Context and PlayerConfig: most are constants or build
 * fields, playlistOptions starts as a default PlaylistOptions until setOptions replaces it, and a
 * JVM system property can override the license endpoint.
 */
package com.bitmovin.player.core.playback

import android.content.Context
import com.bitmovin.player.BuildConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.playlist.PlaylistOptions

/**
 * The configuration of one player, with the app it runs in. The licence server's address is the
 * setting [LICENSE_URL_PROPERTY].
 */
internal class PlayerContext(
    private val context: Context,
    private val playerConfig: PlayerConfig,
) : ConfigService {
    private var playlistOptions = PlaylistOptions()

    override fun getConfig(): PlayerConfig = playerConfig

    override fun getPlaylistOptions(): PlaylistOptions = playlistOptions

    override fun setOptions(options: PlaylistOptions) {
        playlistOptions = options
    }

    /**
     * getSdkVersion and getVersion both report the build's VERSION_NAME.
     */
    override fun getSdkVersion(): String = BuildConfig.VERSION_NAME

    override fun getVersion(): String = BuildConfig.VERSION_NAME

    override fun getPackageName(): String = context.packageName

    override fun getPlatformType(): String = PLATFORM_TYPE

    override fun getIntegrationLanguage(): String? = null

    /**
     * The property is read on every call, so setting it with System.setProperty before licensing
     * runs changes the endpoint without a rebuild.
     */
    override fun licenseUrl(): String = System.getProperty(LICENSE_URL_PROPERTY, DEFAULT_LICENSE_URL)

    override fun licenseDelayBaseMillis(): Long = LICENSE_DELAY_BASE_MILLIS

    override fun requestTimeoutMillis(): Long = REQUEST_TIMEOUT_MILLIS

    /**
     * With a minTimeShiftBufferDepth of -60, a remote player may shift back at most 60 seconds.
     */
    override fun getTimeShiftLimit(): Double = playerConfig.liveConfig.minTimeShiftBufferDepth

    override fun getDvrTolerance(): Double = DVR_TOLERANCE_SECONDS

    companion object {
        const val LICENSE_URL_PROPERTY = "nl.renrivik.player.licenseUrl"
        private const val DEFAULT_LICENSE_URL = "https://licensing.player.example/licensing"
        private const val PLATFORM_TYPE = "android"
        /**
         * 10_000L is ten seconds and 30_000L thirty seconds, both in milliseconds as the method
         * names say.
         */
        private const val LICENSE_DELAY_BASE_MILLIS = 10_000L
        private const val REQUEST_TIMEOUT_MILLIS = 30_000L
        private const val DVR_TOLERANCE_SECONDS = 1.0
    }
}
