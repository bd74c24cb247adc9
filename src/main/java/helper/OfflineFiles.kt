/*
 * Makes sure the config file's folder exists, then writes the source config there by Java
 * serialization.
 */
package helper

import java.io.File
import java.io.ObjectOutputStream
import nl.telmelia.player.library.domain.exception.NPOOfflineContentException
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig

/**
 * Makes the folder of an offline content item and writes its source config to [location] in it, so
 * that the content can be loaded again later.
 */
internal fun prepareOfflineFiles(location: File, npoSourceConfig: NPOSourceConfig) {
    val folder = location.parentFile ?: throw NPOOfflineContentException.CannotCreateFile
    // An existing folder skips mkdirs; otherwise, mkdirs returning false means the folder could
    // not be made.
    if (!folder.isDirectory && !folder.mkdirs()) {
        throw NPOOfflineContentException.CannotCreateFile
    }
    // use closes the stream even when writeObject throws.
    ObjectOutputStream(location.outputStream()).use { it.writeObject(npoSourceConfig) }
}
