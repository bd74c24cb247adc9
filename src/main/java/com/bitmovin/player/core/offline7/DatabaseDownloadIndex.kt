/*
 * A download index whose table name is swapped for its SQL-escaped form once the parent
 * constructor has run.
 */
package com.bitmovin.player.core.offline7

import android.database.DatabaseUtils
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.offline.DefaultDownloadIndex

class DatabaseDownloadIndex(databaseProvider: DatabaseProvider, tableName: String) :
    DefaultDownloadIndex(databaseProvider, tableName) {
    // Override table name to avoid SQL injection.
    init {
        // sqlEscapeString wraps the name in single quotes and doubles any quote inside it.
        this.tableName = DatabaseUtils.sqlEscapeString(tableName)
    }
}
