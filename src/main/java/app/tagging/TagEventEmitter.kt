package app.tagging

import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.flow.FlowCollector
import nl.telmelia.tag.sdk.model.TagEvent

/**
 * Passes each emitted [TagEventRecord] as a [TagEvent] to the event handler of [database],
 * then deletes the record and emits [Unit] to [delegate].
 */
internal class TagEventEmitter(
    private val delegate: FlowCollector<Unit>,
    private val database: TagStore,
) : FlowCollector<TagEventRecord> {
    override suspend fun emit(value: TagEventRecord) {
        // A null result from mapping skips the handler but still reaches the delete below.
        mapJsonToEvent(database, value)?.let { database.eventHandler.invoke(it) }
        // The record is deleted even when its JSON can't be mapped, so a bad record is reported
        // once rather than retried forever.
        database.dao.delete(value.id)
        delegate.emit(Unit)
    }

    private fun mapJsonToEvent(database: TagStore, value: TagEventRecord): TagEvent? {
        return try {
            database.jsonAdapter.fromJson(value.json)
        } catch (e: JsonDataException) {
            database.reporter.report("Can't map json to Event", e)
            null
        }
    }
}
