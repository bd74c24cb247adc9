/*
 * Owns the database, the JSON adapter and a single-lane IO scope; start and add each launch one
 * job and return at once.
 */
package app.tagging

import android.content.Context
import androidx.room.Room
import app.logging.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import nl.telmelia.tag.sdk.govolteplugin.internal.queue.NpoTagDatabase
import nl.telmelia.tag.sdk.model.TagEvent
import kotlin.coroutines.CoroutineContext

/**
 * Queue of tag events in the Room database [NpoTagDatabase]: [add] stores an event, and once
 * [start] has run every stored event is passed to [eventHandler] in timestamp order and then
 * deleted. Stores and sends run one at a time.
 */
class TagStore(
    context: Context,
    moshi: Moshi,
    val reporter: Logger,
    val eventHandler: suspend (TagEvent) -> Unit,
) : CoroutineScope {

    /**
     * limitedParallelism(1) runs at most one job at a time, and SupervisorJob keeps a failed job
     * from cancelling the scope or the jobs after it.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO.limitedParallelism(1)

    val jsonAdapter: JsonAdapter<TagEvent> = moshi.adapter(TagEvent::class.java)

    /**
     * The database is built when the store is constructed, under the fixed name DATABASE_NAME.
     */
    val dao: TagDao = Room.databaseBuilder(context, NpoTagDatabase::class.java, DATABASE_NAME).build().tagDao()

    fun start() {
        launch { queryTagEvents(this@TagStore) }
    }

    fun add(tagEvent: TagEvent) {
        launch { sendTagEvent(this@TagStore, tagEvent) }
    }

    companion object {
        const val DATABASE_NAME = "npo_tag_events"
    }
}
