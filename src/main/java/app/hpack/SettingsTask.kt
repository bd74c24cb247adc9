/*
 * Applies a settings frame from the peer to a connection. Under the writer lock and then the
 * connection lock, it builds the new peer settings, stores them and queues a StreamTask that
 * passes them to the handler. Still holding the writer lock, it calls applyAndAckSettings. Stream
 * send windows are changed only after both locks are released, each under the stream's own lock.
 */
package app.hpack

import app.concurrent2.Task2
import java.io.IOException
import kotlin.jvm.internal.Ref

class SettingsTask(
  name: String,
  val handler: CollectionUtils,
  val settings: SettingsTable,
) : Task2(name, true) {
  val clearPrevious: Boolean = false

  override fun runOnce(): Long {
    // The scheduled StreamTask gets this same ObjectRef and reads element when it runs.
    val newPeerSettings = Ref.ObjectRef<SettingsTable>()
    val connection = handler.handler
    var delta = 0L
    var streamsToNotify: Array<Stream>? = null
    synchronized(connection.writer) {
      synchronized(connection) {
        val previousPeerSettings = connection.peerSettings
        var newSettings = settings
        // Unless replacing them, the received settings are merged over the current ones.
        if (!clearPrevious) {
          val merged = SettingsTable()
          merged.merge(previousPeerSettings)
          merged.merge(newSettings)
          newSettings = merged
        }
        newPeerSettings.element = newSettings
        // Example: a previous initialWindowSize of 65535 and a new one of 100000 give a delta of
        // 34465, while equal sizes give 0 and skip the stream pass.
        delta = newSettings.initialWindowSize.toLong() - previousPeerSettings.initialWindowSize
        streamsToNotify = if (delta != 0L && !connection.streams.isEmpty()) {
          connection.streams.values.toTypedArray()
        } else {
          null
        }
        connection.peerSettings = newPeerSettings.element
        connection.queue.schedule(
          StreamTask("${connection.connectionName} onSettings", connection, newPeerSettings, 0),
          0L
        )
      }
      try {
        connection.writer.applyAndAckSettings(newPeerSettings.element)
      } catch (e: IOException) {
        connection.failConnection(e)
      }
    }
    // Every open stream's send window moves by the change in window size.
    val streams = streamsToNotify
    if (streams != null) {
      for (stream in streams) {
        synchronized(stream) {
          stream.sendWindow += delta
          // Only a growing window wakes threads waiting on the stream.
          if (delta > 0L) {
            (stream as Object).notifyAll()
          }
        }
      }
    }
    return -1L
  }
}
