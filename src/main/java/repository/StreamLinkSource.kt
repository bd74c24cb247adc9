/*
 * Declares the one suspending call that turns a content guid into a stream link result.
 */
package repository

import app.result.Result
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkResponse

/**
 * Where the player library gets the stream link of a content item from.
 */
internal interface StreamLinkSource {
    suspend fun fetchStreamLink(guid: String): Result<StreamLinkResponse>
}
