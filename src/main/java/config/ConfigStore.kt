/*
 * Passes a fetched stream link response through unchanged, always wrapped in Success, so no
 * response becomes a failure here.
 */
package config

import app.result.Result
import app.result.Success
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkResponse

/**
 * The settings of a stream link request; the fetched response passes through it before it is
 * played.
 */
class ConfigStore {
    fun mapStreamLinkResponse(response: StreamLinkResponse): Result<StreamLinkResponse> = Success(response)
}
