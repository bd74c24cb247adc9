/*
 * Derives every on-disk location of one OfflineContent from its rootFolder and contentID, so all
 * of its files share one folder. For rootFolder /r and contentID c, dataFile is /r/c/data,
 * contentDataFile is /r/c/c-data and thumbVttFile is /r/c/thumb/thumb.vtt.
 */
package com.bitmovin.player.core.offline2

import com.bitmovin.player.offline.OfflineContent
import java.io.File

internal val OfflineContent.dataFile get() = File(contentPath, "data")

internal val OfflineContent.wctnFile get() = File(contentPath, ".wctn")

internal val OfflineContent.ctnFile get() = File(contentPath, ".ctn")

internal val OfflineContent.contentDataFile get() = File(contentPath, "$contentID-data")

internal val OfflineContent.stateFile get() = File(contentPath, "state")

internal val OfflineContent.drmFile get() = File(contentPath, ".drm")

internal val OfflineContent.contentPath get() = File(rootFolder, contentID).path

internal val OfflineContent.thumbDirectory get() = File(contentPath, "thumb")

internal val OfflineContent.thumbVttFile get() = File(thumbDirectory, "thumb.vtt")
