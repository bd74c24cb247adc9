/*
 * Returns, in index order, the DrmInitData scheme entries that match a UUID and carry data, or an
 * empty list if none do.
 */
package com.bitmovin.player.core.session

import com.google.android.exoplayer2.drm.DrmInitData
import java.util.UUID

private fun DrmInitData.collectSchemeData(uuid: UUID): List<DrmInitData.SchemeData> =
    (0 until schemeDataCount)
        .map(::get)
        .filter {
            it.matches(uuid) && it.data != null
        }
        .toList()

fun DrmInitData.findSchemeData(uuid: UUID) = collectSchemeData(uuid = uuid)
