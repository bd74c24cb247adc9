/*
 * Supplies the factory for a download task whose warning and info callbacks discard everything,
 * plus helpers that locate DRM-bearing formats. Stream-key helpers index a DASH manifest by
 * period, adaptation set and representation. The search helpers walk Smooth stream elements or HLS
 * download-helper track groups in index order. Each search returns the first format whose
 * drmInitData is non-null, or null when there is none.
 */
@file:JvmName("OfflineTaskFactoryKt")

package com.bitmovin.player.core.offline6

import android.util.Pair
import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.offline.OfflineContent
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.dash.manifest.Representation
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest

internal fun ignoreSourceWarning(code: SourceWarningCode, message: String) = Unit

internal fun ignoreOfflineWarning(code: OfflineWarningCode, message: String) = Unit

internal fun ignoreSourceInfo(message: String) = Unit

/**
 * These component functions let a nullable Pair be destructured: a null pair yields two nulls
 * instead of throwing.
 */
internal operator fun <F, S> Pair<F, S>?.component1(): F? = this?.first

internal operator fun <F, S> Pair<F, S>?.component2(): S? = this?.second

/**
 * Leaves deleteKeyIfNoContentIsDownloaded at its default of true, and all three callbacks are
 * no-ops, so warnings and info messages from the task are dropped.
 */
internal fun createDownloadTask(
    offlineContent: OfflineContent,
    userAgent: String,
    streamKeys: List<StreamKey>,
): OfflineDownloadTask {
    return OfflineDownloadTask(
        offlineContent = offlineContent,
        userAgent = userAgent,
        streamKeys = streamKeys,
        sourceWarningCallback = ::ignoreSourceWarning,
        sourceInfoCallback = ::ignoreSourceInfo,
        offlineWarningCallback = ::ignoreOfflineWarning,
    )
}

/**
 * Indices come straight from the stream key; a periodIndex or groupIndex outside the manifest
 * makes the lookup throw.
 */
internal fun DashManifest.getAdaptationType(streamKey: StreamKey): Int {
    return getPeriod(streamKey.periodIndex).adaptationSets[streamKey.groupIndex].type
}

/**
 * Example: periodIndex 0, groupIndex 1 and streamIndex 2 select the third representation of the
 * second adaptation set in the first period.
 */
internal fun DashManifest.getRepresentation(streamKey: StreamKey): Representation {
    return getPeriod(streamKey.periodIndex).adaptationSets[streamKey.groupIndex].representations[streamKey.streamIndex]
}

/**
 * Collects the formats of every stream element in order, then returns the first one with DRM init
 * data, or null.
 */
internal fun getDrmFormat(manifest: SsManifest): Format? {
    val formats = mutableListOf<Format>()
    val streamElements = manifest.streamElements

    for (streamIndex in streamElements.indices) {
        formats.addAll(streamElements[streamIndex].formats)
    }

    for (format in formats) {
        if (format.drmInitData != null) return format
    }

    return null
}

/**
 * Each period contributes at most its first DRM-bearing format, and the earliest such period wins;
 * null means no period has one.
 */
internal fun getDownloadDrmFormat(helper: DownloadHelper): Format? {
    val formats = mutableListOf<Format>()

    for (i in 0 until helper.periodCount) {
        val trackGroups = helper.getTrackGroups(i)
        findDrmFormatInTrackGroups(trackGroups)?.let { formats += it }
    }

    for (format in formats) {
        if (format.drmInitData != null) return format
    }

    return null
}

/**
 * Keeps the first DRM-bearing format of each group, then returns the earliest of them.
 */
private fun findDrmFormatInTrackGroups(trackGroups: TrackGroupArray): Format? {
    val formats = mutableListOf<Format>()

    for (i in 0 until trackGroups.length) {
        val trackGroup = trackGroups[i]
        findDrmFormat(trackGroup)?.let { formats += it }
    }

    for (format in formats) {
        if (format.drmInitData != null) return format
    }

    return null
}

private fun findDrmFormat(trackGroup: TrackGroup): Format? {
    for (i in 0 until trackGroup.length) {
        val format = trackGroup.getFormat(i)
        if (format.drmInitData != null) return format
    }

    return null
}
