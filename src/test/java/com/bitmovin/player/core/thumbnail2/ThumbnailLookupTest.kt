/*
 * Tests ThumbnailTrackStore, which holds the tracks set last and looks up a thumbnail by time and
 * screen resolution. It also tests TileThumbnailFactory, which cuts one tile of a DASH image
 * segment into a Thumbnail. A lookup picks the track whose resolution lies nearest the given one,
 * then the thumbnail whose time range covers the time. clear empties the store, so later lookups
 * return null.
 */
package com.bitmovin.player.core.thumbnail2

import android.net.Uri
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.media2.Resolution
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThumbnailLookupTest {
    /**
     * Two neighbouring thumbnails covering 0 to 10 s and 10 to 20 s, the second one 160 pixels to
     * the right. The text holds the image name, so the chosen track can be told apart.
     */
    private fun thumbnails(image: String) = listOf(
        Thumbnail(0.0, 10.0, 0, 0, 160, 90, Uri.parse(image), image),
        Thumbnail(10.0, 20.0, 160, 0, 160, 90, Uri.parse(image), image),
    )

    @Test
    fun storePicksTheTrackNearestTheScreenAndTheThumbnailCoveringTheTime() {
        val store = ThumbnailTrackStore()
        store.setTracks(
            listOf(
                ThumbnailTrack2.AdaptiveThumbnailTrack(thumbnails("small.jpg"), Resolution(160, 90)),
                ThumbnailTrack2.AdaptiveThumbnailTrack(thumbnails("large.jpg"), Resolution(320, 180)),
            ),
        )

        // 300 by 170 lies nearer 320 by 180 than 160 by 90, so the large track is used.
        val atBoundary = store.getThumbnail(10.0, Resolution(300, 170))
        assertEquals("large.jpg", atBoundary?.text)
        // Two thumbnails share the time 10.0; the earlier one is shown.
        assertEquals(0.0, atBoundary!!.start, 0.0)
        // 150 by 80 lies nearest 160 by 90, so the small track gives the thumbnail starting at 10
        // s.
        assertEquals(10.0, store.getThumbnail(15.0, Resolution(150, 80))!!.start, 0.0)
        assertEquals("small.jpg", store.getThumbnail(15.0, Resolution(150, 80))!!.text)
        // Past the last thumbnail's end, no thumbnail is found.
        assertNull(store.getThumbnail(20.5, Resolution(320, 180)))
    }

    @Test
    fun theLatestLoadedTracksAreReadUntilTheStoreIsCleared() {
        val store = ThumbnailTrackStore()
        // After the second call, lookups use the second list.
        store.setTracks(listOf(ThumbnailTrack2.SingleQualityThumbnailTrack(thumbnails("first.jpg"))))
        store.setTracks(listOf(ThumbnailTrack2.SingleQualityThumbnailTrack(thumbnails("second.jpg"))))

        assertEquals("second.jpg", store.getThumbnail(5.0, Resolution(160, 90))?.text)

        store.clear()
        assertNull(store.getThumbnail(5.0, Resolution(160, 90)))
    }

    @Test
    fun aDashTileIsCutFromTheGridCellOfItsTime() {
        // A 10 s segment from 100 s on, tiled 5 by 2: each tile covers 1 s.
        val thumbnail = TileThumbnailFactory().getThumbnail(
            time = 107.4,
            tileData = TileData(tileSize = Resolution(160, 90), tilesPerRow = 5, tilesPerColumn = 2),
            segmentData = SegmentData(startTime = 100.0, duration = 10.0, url = "https://cdn.example/tiles/3.jpg"),
        )

        // Traced: 10 s over 5 × 2 tiles gives 1 s per tile. 107.4 s is 7.4 s into the segment, so
        // tile 7, which lies in row 1 and column 2. That puts x at 2 × 160 and y at 1 × 90, and
        // the tile covers 107 to 108 s.
        assertEquals(107.0, thumbnail.start, 1e-9)
        assertEquals(108.0, thumbnail.end, 1e-9)
        assertEquals(2 * 160, thumbnail.x)
        assertEquals(90, thumbnail.y)
        assertEquals(160, thumbnail.width)
        assertEquals("https://cdn.example/tiles/3.jpg", thumbnail.uri.toString())
    }
}
