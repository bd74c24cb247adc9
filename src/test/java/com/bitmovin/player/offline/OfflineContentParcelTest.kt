package com.bitmovin.player.offline

import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.util.ParcelUtil
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfflineContentParcelTest {
    @Test
    fun offlineContentComesBackFromItsParcelWithItsOfflineSourceConfig() {
        val sourceConfig = OfflineSourceConfig(
            url = "https://example.org/stream.mpd",
            type = SourceType.Dash,
            drmId = byteArrayOf(1, 2, 3),
            cacheDirectory = File("/data/cache/item"),
            trackStateFile = File("/data/cache/item/state"),
        ).apply {
            title = "Episode 1"
            drmConfig = WidevineConfig("https://example.org/license")
            subtitleTracks = listOf(SubtitleTrack(url = "https://example.org/nl.vtt", id = "nl", language = "nl"))
        }
        val content = OfflineContent(sourceConfig, "/data/offline", "item-1")

        val restored = ParcelUtil.unmarshall(ParcelUtil.marshall(content), OfflineContent.CREATOR)

        assertEquals("item-1", restored.contentID)
        assertEquals("/data/offline", restored.rootFolder)
        val restoredConfig = restored.sourceConfig as OfflineSourceConfig
        assertTrue(restoredConfig.isRestrictToOffline)
        assertArrayEquals(byteArrayOf(1, 2, 3), restoredConfig.drmId)
        assertEquals("Episode 1", restoredConfig.title)
        assertEquals("https://example.org/license", restoredConfig.drmConfig?.licenseUrl)
        assertEquals("nl", restoredConfig.subtitleTracks.single().language)
    }
}
