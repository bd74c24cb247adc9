/*
 * Converts a File to an okio Path; @JvmStatic lets Java call it as a static method.
 */
package app.paths

import okio.Path
import okio.Path.Companion.toOkioPath
import java.io.File

/** Paths of the file system from files. */
object PathFactory {
    @JvmStatic
    fun fromFile(file: File): Path = file.toOkioPath()
}
