/*
 * Runs raw SQL on the database's writable connection rather than through Room-generated queries.
 * insert signals a conflated channel that getAll waits on, so each wake-up reads the table afresh.
 */
package app.tagging

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Access to the "event" table of the tag event queue. [getAll] emits the rows, oldest first, at
 * once and again after every insert.
 */
class TagDao(private val database: RoomDatabase) {

    /**
     * Conflated: several inserts made before the next read collapse into one signal and one
     * re-query.
     */
    private val changes = Channel<Unit>(Channel.CONFLATED)

    fun insert(record: TagEventRecord): Long {
        val statement = database.openHelper.writableDatabase
            .compileStatement("INSERT INTO event (json, timestamp) VALUES (?, ?)")
        statement.bindString(1, record.json)
        statement.bindLong(2, record.timestamp)
        // Returns the new row's id; the signal is sent only after the row has been written.
        val id = statement.executeInsert()
        changes.trySend(Unit)
        return id
    }

    fun delete(id: Long) {
        // Sends no change signal, so getAll does not emit again after a delete.
        database.openHelper.writableDatabase.execSQL("DELETE FROM event WHERE id = ?", arrayOf<Any>(id))
    }

    fun getAll(): Flow<List<TagEventRecord>> = flow {
        emit(query())
        for (change in changes) {
            emit(query())
        }
    }

    private fun query(): List<TagEventRecord> {
        // Rows that share a timestamp come out in id order.
        val cursor = database.openHelper.writableDatabase
            .query(SimpleSQLiteQuery("SELECT id, json, timestamp FROM event ORDER BY timestamp, id"))
        return cursor.use {
            val records = ArrayList<TagEventRecord>(it.count)
            while (it.moveToNext()) {
                records.add(TagEventRecord(it.getLong(0), it.getString(1), it.getLong(2)))
            }
            records
        }
    }
}
