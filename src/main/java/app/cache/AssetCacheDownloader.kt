package app.cache

import android.content.Context
import app.config.ConfigStore
import app.domain.CacheDownloader
import app.download.DownloadApi
import app.storage.CacheStorage
import java.io.File
import java.io.FileOutputStream
import nl.telmelia.player.library.domain.player.ui.model.FileCache

class AssetCacheDownloader(
    private val context: Context,
    private val playerUIApi: DownloadApi,
    private val fileCacheRepository: CacheStorage,
) : CacheDownloader {

    private val ioDispatcher: ConfigStore = ConfigStore.DEFAULT

    /**
     * Downloads the player stylesheet and stores it in the file cache.
     */
    suspend fun syncCss() {
        val cache = fileCacheRepository.getCache("npoplayer.css")
        fetchAndCache(cache, "npoplayer.css")?.let { cacheResult ->
            fileCacheRepository.saveFile(
                eTag = cacheResult.eTag,
                type = "npoplayer.css",
                file = cacheResult.file,
            )
        }
    }

    // Downloads the file into the cache directory, named after its ETag; returns null when nothing usable was fetched
    suspend fun fetchAndCache(cache: FileCache?, url: String): CacheResult? {
        try {
            val response = playerUIApi.fetchFile(
                filename = url,
                eTag = cache?.eTag
            )

            // With no body there is nothing to write, and the existing cache entry is left as it
            // is.
            if (response.body() == null) {
                return null
            }

            response.body()!!.byteStream().use { inputStream ->
                val eTag = response.headers()["ETag"]
                // Without an ETag, the current time in milliseconds becomes the file name.
                val filePath = eTag ?: System.currentTimeMillis().toString()
                val file = cacheFileFor(filePath)

                file.parentFile?.mkdirs()

                FileOutputStream(file).use { fileOutputStream ->
                    inputStream.copyTo(fileOutputStream, 1024 * 8)
                }

                // The script is checked only after it has been written to disk. A rejected script
                // leaves its file behind but is never saved to the store.
                if (url.endsWith(".js")) {
                    // A script that fails the check is not cached
                    val isJsValid = ioDispatcher.validateScript(file)

                    if (!isJsValid) {
                        return null
                    }
                }

                return CacheResult(file, eTag)
            }
        } catch (e: Exception) {
            // Any failure returns null, so the previously cached file stays in use.
            return null
        }
    }

    // Resolves the name under the cache directory; a name that leads outside it falls back to a timestamp name
    private fun cacheFileFor(name: String): File {
        val baseDir = context.cacheDir
        val file = File(baseDir, name)
        // The trailing separator stops a sibling directory that shares the prefix, such as cache2,
        // from passing the check.
        val basePath = baseDir.canonicalPath + File.separator
        return if (file.canonicalPath.startsWith(basePath)) {
            file
        } else {
            File(baseDir, System.currentTimeMillis().toString())
        }
    }

    /**
     * Downloads the player script and stores it in the file cache.
     */
    suspend fun syncJs() {
        val cache = fileCacheRepository.getCache("npoplayer.js")
        fetchAndCache(cache, "npoplayer.js")?.let { cacheResult ->
            fileCacheRepository.saveFile(
                eTag = cacheResult.eTag,
                type = "npoplayer.js",
                file = cacheResult.file,
            )
        }
    }

    /**
     * Downloads the player script and then the stylesheet.
     */
    override suspend fun syncAll() {
        // The script is synced before the stylesheet. A failure in either only skips that file.
        syncJs()
        syncCss()
    }
}
