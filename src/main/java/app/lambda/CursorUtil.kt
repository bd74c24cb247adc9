/*
 * Small static helpers. They make a unique temp file in the cache folder, copy a stream or raw
 * resource into a file, close without throwing and write SQL placeholder lists. The copy helpers
 * report failure as false instead of throwing IOException. copyResourceToFile closes the resource
 * stream it opens, while copyToFile leaves its input open.
 */
package app.lambda

import android.content.Context
import android.content.res.Resources
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream

/** File and SQL text helpers. */
object CursorUtil {
    /** A new empty file in the cache folder, or null when none can be made. */
    @JvmStatic
    fun getTempFile(context: Context?): File? {
        val cacheDir = context?.cacheDir ?: return null
        // The name carries the process and thread ids, so threads try different names; pid 1234
        // and tid 5 try ".font1234-5-0" first.
        val prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-"
        // createNewFile is atomic and returns false when the name exists, so a taken or failing
        // name moves on to the next index.
        for (i in 0 until 100) {
            val file = File(cacheDir, prefix + i)
            try {
                if (file.createNewFile()) return file
            } catch (e: IOException) {
                // try the next name
            }
        }
        // Reached when all 100 names were taken or failed.
        return null
    }

    /** Copies the stream into the file; false when it fails. */
    @JvmStatic
    fun copyToFile(stream: InputStream?, file: File): Boolean {
        if (stream == null) return false
        return try {
            // use closes the output stream even when the copy throws; the input is left to the
            // caller.
            file.outputStream().use { stream.copyTo(it) }
            true
        } catch (e: IOException) {
            false
        }
    }

    /** Copies a raw resource into the file; false when it fails. */
    @JvmStatic
    fun copyResourceToFile(file: File, resources: Resources?, id: Int): Boolean {
        // Null resources or a missing id both give null, which returns false.
        val stream = try {
            resources?.openRawResource(id)
        } catch (e: Resources.NotFoundException) {
            null
        } ?: return false
        return try {
            copyToFile(stream, file)
        } finally {
            // Runs whatever copyToFile returned.
            closeQuietly(stream)
        }
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            // nothing to do
        }
    }

    /** Appends count comma-separated "?" placeholders. */
    @JvmStatic
    fun appendPlaceholders(count: Int, builder: StringBuilder) {
        for (i in 0 until count) {
            builder.append('?')
            // No comma after the last mark: count 3 gives "?,?,?", and a count of 0 or less
            // appends nothing.
            if (i < count - 1) builder.append(',')
        }
    }
}
