/*
 * Any item that is not a history entry gives null progress.
 */
package app.databinding

import app.broadcast.BroadcastItem
import app.broadcast.WatchHistory

// The watch progress that the detail page shows for its content: the content itself when it is a
// history entry, which holds how far it was watched.

internal val BroadcastItem.progress: WatchHistory? get() = this as? WatchHistory

internal val WatchHistory.finished: Boolean get() = completed

internal val WatchHistory.started: Boolean get() = currentPosition > 0L

/** The minutes left to watch, as "12 min". */
internal val WatchHistory.label: String get() = "${maxOf((duration - currentPosition) / 60000L, 1L)} min"
