/*
 * Fetches a stream link for the token through the repository in the params, then maps that
 * response with the params' config. Each step returns a Failure or Success, and a Failure is
 * thrown so that it reaches the catches below.
 */
package app.request

import app.result.Failure
import app.result.Success
import app.streamlink.StreamLinkParams
import nl.telmelia.player.library.domain.exception.NPOPlayerException
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkResponse

object StreamLinkFetcher {
    suspend fun fetchStreamLink(
        updateStreamLinkParams: StreamLinkParams,
        token : String
    ) : StreamLinkResponse? {
        return try{
            val streamLinkResponse = when(val result = updateStreamLinkParams.streamLinkRepository.fetchStreamLink(token)){
                is Failure -> throw result.error
                is Success -> result.value
            }
            when(val result = updateStreamLinkParams.config.mapStreamLinkResponse(streamLinkResponse)){
                is Failure -> throw result.error
                is Success -> result.value
            }
        } catch(error: NPOPlayerException){
            // An NPOPlayerException is rethrown unchanged, so the generic catch below does not
            // wrap it again.
            throw error
        } catch (error: Throwable) {
            // Any other throwable, including a non-player error carried in a Failure, is wrapped
            // in UnknownPlayerLoadingException.
            throw NPOPlayerException.UnknownPlayerLoadingException(error)
        }
    }
}
