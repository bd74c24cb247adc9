/*
 * Serializes a tag event to JSON with the store's adapter and inserts it, with its context
 * timestamp, as one record.
 */
package app.tagging

import nl.telmelia.tag.sdk.model.TagEvent

/**
 * Save [tagEvent] as JSON in [database].
 */
suspend fun sendTagEvent(database: TagStore, tagEvent: TagEvent) {
    val dao = database.dao
    val json = database.jsonAdapter.toJson(tagEvent)
    val timestamp = tagEvent.inferredContext.timestamp
    dao.insert(TagEventRecord(0, json, timestamp))
}
