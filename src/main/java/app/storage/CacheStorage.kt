/*
 * Callers look up a cached file by its key and store a file together with its type and ETag.
 */
package app.storage

import java.io.File
import nl.telmelia.player.library.domain.player.ui.model.FileCache

/**
 * Keeps one downloaded file per key, with the ETag that it was served with.
 */
interface CacheStorage {
    fun getCache(key: String): FileCache?

    fun saveFile(eTag: String?, type: String, file: File)
}
