/*
 * Turns a source config into the parts of a cast media info: metadata, content id and custom data.
 * The custom data combines the source's DRM config, mapped to the receiver's form, with the
 * credential flags from the remote control config. toJsonObject serializes that data with a
 * kotlinx Json instance and wraps the text in an org.json object. ClearKey sources get their keys
 * inlined as a base64 JSON data URI in place of a license URL. CastMetadata only forwards to these
 * extensions.
 */
package com.bitmovin.player.core.cast

import android.net.Uri
import com.bitmovin.player.api.casting.GoogleCastMediaType
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.drm.ClearKeyConfig
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.casting.data.caf.CafDrmConfig
import com.bitmovin.player.casting.data.caf.CafSourceOptions
import com.bitmovin.player.casting.data.caf.MediaInfoCustomData
import com.bitmovin.player.core.media2.encodeBase64
import com.bitmovin.player.core.media2.toJwkKeySet
import com.bitmovin.player.core.serialization.DrmConfigProvider
import com.bitmovin.player.core.session.ContentProtectionSystem
import com.google.android.exoplayer2.C
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonArray
import org.json.JSONObject

internal val SourceConfig.sourceUrl: String
    get() = this.url

/**
 * A source without DRM gives custom data with a null drmConfig. An unknown DRM UUID throws from
 * here.
 */
internal fun SourceConfig.toCustomData(remoteControlConfig: RemoteControlConfig): MediaInfoCustomData =
    MediaInfoCustomData(
        drmConfig = drmConfig?.let {
            it.toCafDrmConfig(withCredentials = remoteControlConfig.sendDrmLicenseRequestsWithCredentials)
        },
        sourceMetadata = metadata,
        sourceOptions = CafSourceOptions(
            sendSegmentRequestsWithCredentials = remoteControlConfig.sendSegmentRequestsWithCredentials,
            sendManifestRequestsWithCredentials = remoteControlConfig.sendManifestRequestsWithCredentials
        )
    )

/**
 * A null receiver yields null, so callers can pass optional custom data straight through.
 */
internal fun MediaInfoCustomData?.toJsonObject(): JSONObject? {
    if (this == null) return null

    // The whole custom data object is encoded with the Json instance returned by this provider.
    val jsonProvider = DrmConfigProvider.getWidevineProvider()
    val jsonString = jsonProvider.encodeToString(this)
    return JSONObject(jsonString)
}

internal fun SourceConfig.toMediaMetadata(mediaType: GoogleCastMediaType): MediaMetadata =
    MediaMetadata(mediaType.toCastMediaTypeId()).apply {
        // Missing title and description become empty strings, so both keys are always present in
        // the metadata.
        putString("title", title.orEmpty())
        putString("description", description.orEmpty())

        // An image is added only when a poster source is set.
        posterSource?.let { addImage(WebImage(Uri.parse(it))) }
    }

private fun DrmConfig.toCafDrmConfig(withCredentials: Boolean): CafDrmConfig =
    CafDrmConfig(
        system = when (uuid) {
            C.WIDEVINE_UUID -> ContentProtectionSystem.Widevine
            C.CLEARKEY_UUID -> ContentProtectionSystem.Clearkey
            C.PLAYREADY_UUID -> ContentProtectionSystem.Playready
            else -> throw IllegalArgumentException("Unknown DRM system: $uuid")
        },
        licenseUrl = if (this is ClearKeyConfig) toClearKeyDataUri() else licenseUrl.orEmpty(),
        httpHeaders = httpHeaders?.filterKeys { it != null }?.mapValues { it.value.orEmpty() }.orEmpty(),
        withCredentials = withCredentials
    )

private fun ClearKeyConfig.toClearKeyDataUri(): String {
    val json = buildJsonObject {
        putJsonArray("keys") {
            // Each ClearKey entry becomes one JWK element of the "keys" array.
            entries.forEach { add(it.toJwkKeySet("")) }
        }
    }
    // Kotlin's toByteArray defaults to UTF-8, so the base64 text encodes the UTF-8 bytes of the
    // JSON.
    val base64 = json.toString().toByteArray().encodeBase64()
    return "data:application/json;base64,$base64"
}

private fun GoogleCastMediaType.toCastMediaTypeId() =
    when (this) {
        GoogleCastMediaType.Generic -> MediaMetadata.MEDIA_TYPE_GENERIC
        GoogleCastMediaType.Movie -> MediaMetadata.MEDIA_TYPE_MOVIE
        GoogleCastMediaType.TvShow -> MediaMetadata.MEDIA_TYPE_TV_SHOW
        GoogleCastMediaType.MusicTrack -> MediaMetadata.MEDIA_TYPE_MUSIC_TRACK
    }

/**
 * The parts of the media info that a source config gives a cast receiver.
 */
internal object CastMetadata {
    fun metadata(sourceConfig: SourceConfig, mediaType: GoogleCastMediaType): MediaMetadata =
        sourceConfig.toMediaMetadata(mediaType)

    /** The receiver's id of the source's content: its URL. */
    fun contentId(sourceConfig: SourceConfig): String = sourceConfig.sourceUrl

    fun remoteControlData(sourceConfig: SourceConfig, remoteControlConfig: RemoteControlConfig): MediaInfoCustomData =
        sourceConfig.toCustomData(remoteControlConfig)

    fun toJson(customData: MediaInfoCustomData?): JSONObject? = customData.toJsonObject()
}
