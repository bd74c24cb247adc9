/*
 * Runs one deferred listener callback for a connection. Mode 0 passes the handler the settings
 * held in a shared ObjectRef, and any other mode passes it the Stream given as args.
 */
package app.hpack

import app.concurrent2.Task2
import java.io.IOException
import kotlin.jvm.internal.Ref
import platform.Platform

class StreamTask(
  name: String,
  val connection: Listener,
  val args: Any,
  val mode: Int,
) : Task2(name, true) {
  override fun runOnce(): Long {
    when (mode) {
      0 -> {
        connection.handler.onSettings(connection, (args as Ref.ObjectRef<*>).element as SettingsTable)
      }
      else -> {
        // If onStream throws an IOException, the failure is logged and the stream is closed with
        // PROTOCOL_ERROR, and any error from that close is ignored.
        try {
          connection.handler.onStream(args as Stream)
        } catch (e: IOException) {
          Platform.instance.log(
            4,
            "Http2Connection.Listener failure for ${connection.connectionName}", e
          )
          try {
            (args as Stream).close(ErrorCode.PROTOCOL_ERROR, e)
          } catch (ignored: IOException) {
          }
        }
      }
    }
    return -1L
  }
}
