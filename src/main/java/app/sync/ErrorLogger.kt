/*
 * Writes one fixed warning line that carries no details of the request.
 */
package app.sync

import android.util.Log

/** Notes a failed request in the log. */
object ErrorLogger {
    fun log() {
        Log.w("BaseRepository", "Request failed")
    }
}
