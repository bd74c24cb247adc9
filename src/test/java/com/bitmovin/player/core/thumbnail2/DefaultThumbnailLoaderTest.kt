/*
 * Reads thumbnail files through DefaultThumbnailLoader.fetchManifest. It gives a Success holding
 * the file's bytes for a local path or a file: URI, and a Failure carrying a
 * ThumbnailLoadingFailed warning for anything it cannot read.
 */
package com.bitmovin.player.core.thumbnail2

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.base.internal.util.ScopeProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultThumbnailLoaderTest {
    /**
     * Built with the Robolectric application's assets and a fresh coroutine scope provider.
     */
    private val loader = DefaultThumbnailLoader(
        RuntimeEnvironment.getApplication().assets,
        ScopeProvider.create(),
    )

    @Test
    fun aLocalFileIsReadWholeAndOtherUrisFailAsLoadingWarnings() = runBlocking {
        // 3000 bytes cycling through the values 0 to 250, so a short, repeated or reordered read
        // would not match.
        val content = ByteArray(3000) { (it % 251).toByte() }
        val file = File.createTempFile("thumbs", ".vtt").apply { writeBytes(content) }

        val loaded = loader.fetchManifest(file.absolutePath)
        assertArrayEquals(content, (loaded as ThumbnailLoadResult.Success).data)

        // An empty string, a scheme other than file, and a path with no file behind it all fail
        // the same way.
        for (uri in listOf("", "ftp://cdn.example/thumbs.vtt", file.absolutePath + ".missing")) {
            val failed = loader.fetchManifest(uri) as ThumbnailLoadResult.Failure
            assertEquals(SourceWarningCode.ThumbnailLoadingFailed, failed.warning.code)
        }
    }

    @Test
    fun aFileSchemeUriIsReadFromItsPath() = runBlocking {
        val file = File.createTempFile("thumbs", ".vtt").apply { writeText("WEBVTT") }

        // The file: prefix is removed and the rest is read as a path.
        val loaded = loader.fetchManifest("file://" + file.absolutePath)
        assertArrayEquals("WEBVTT".toByteArray(), (loaded as ThumbnailLoadResult.Success).data)
    }
}
