/*
 * Drives AssetCacheDownloader against an in-memory DownloadApi and a real FileCacheStore in the
 * Robolectric application's cache. The fake answers each filename from a map with a fixed body and
 * ETag header. A single syncAll therefore shows how the downloader treats an unusual ETag and an
 * empty body, and the store is read back afterwards.
 */
package app.cache

import android.app.Application
import app.download.DownloadApi
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.Headers.Companion.headersOf
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response

/**
 * The rules of the player-UI file cache: a download is written under the cache directory
 * whatever its ETag names, and a script that fails its check is not cached.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AssetCacheDownloaderRulesTest {

    private fun downloader(files: Map<String, Pair<String, String>>): Pair<AssetCacheDownloader, FileCacheStore> {
        val context = RuntimeEnvironment.getApplication()
        val api = object : DownloadApi {
            override suspend fun fetchFile(filename: String, eTag: String?): Response<ResponseBody> {
                // getValue throws for any filename the map lacks, so the test fails if syncAll
                // asks for another file; the eTag of the request is ignored.
                val (content, served) = files.getValue(filename)
                return Response.success(content.toResponseBody(), headersOf("ETag", served))
            }
        }
        val store = FileCacheStore(context)
        return AssetCacheDownloader(context, api, store) to store
    }

    @Test
    fun anETagLeadingOutOfTheCacheIsNotFollowedAndAnEmptyScriptIsNotCached() = runBlocking {
        val (downloader, store) = downloader(
            mapOf(
                "npoplayer.js" to ("" to "\"js-1\""),
                "npoplayer.css" to (".ui { color: #fff; }" to "../../escaped"),
            ),
        )
        downloader.syncAll()

        val cacheDir = RuntimeEnvironment.getApplication().cacheDir
        // An ETag with parent-directory segments must create nothing above the cache directory,
        // yet the stylesheet's content and its ETag text are still stored.
        assertFalse(File(cacheDir, "../../escaped").exists())
        assertEquals(".ui { color: #fff; }", File(store.getCache("npoplayer.css")!!.path).readText())
        assertEquals("../../escaped", store.getCache("npoplayer.css")!!.eTag)
        assertNull(store.getCache("npoplayer.js"))
    }
}
