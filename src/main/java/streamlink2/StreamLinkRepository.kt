/*
 * Fetches a stream link by GUID and turns it into a Result of StreamLinkResponse. Control passes
 * through three stages: the API call, a check of the HTTP response and its body, and mapping the
 * DTO to domain objects with the injected mappers. For a failed HTTP response the error body is
 * parsed, first as a status response and then as a message response, and the status code picks a
 * typed StreamLinkException. A Failure at any stage returns at once, so later stages run only on
 * success.
 */
package streamlink2

import api.StreamLinkApi
import app.result.Failure
import app.result.Result
import app.result.Success
import app.result.getOrThrow
import app.result.requireNotNull
import app.stream.StreamConstants
import error.ResponseMapper
import network.executeApiCall
import nl.telmelia.player.library.data.stream_link.model.StreamLinkDTO
import nl.telmelia.player.library.data.stream_link.model.StreamLinkErrorStatusResponse
import nl.telmelia.player.library.domain.exception.NPOPlayerException
import nl.telmelia.player.library.domain.extensions.PreviousMapperError
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkAssets
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkMetaData
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkResponse
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkStream
import repository.StreamLinkSource
import response.ResponseMapperException
import retrofit2.Response
import streamlink.StreamLinkDTOMapper
import streamlink.StreamLinkErrorAdapters

/**
 * This repository returns the stream link response.
 *
 * @param responseMapper The mapper to map the retrofit responses to the API level response
 * @param streamLinkApi The API to call for the stream link
 * @param streamLinkMapper The mapper to map the Retrofit dto's to Domain objects
 * @param streamLinkErrorResponseMapper The mapper to map the error responses
 */
internal class StreamLinkRepository(
    private val responseMapper: ResponseMapper,
    private val streamLinkApi: StreamLinkApi,
    private val streamLinkMapper: StreamLinkDTOMapper,
    private val streamLinkErrorResponseMapper: StreamLinkErrorAdapters,
) : StreamLinkSource {

    /**
     * Retrieves the stream link for the given guid
     * @param guid The GUID of the stream
     * @return The stream link response
     */
    override suspend fun fetchStreamLink(
        guid: String,
    ): Result<StreamLinkResponse> {
        val apiResult: Result<Response<StreamLinkDTO>> =
            executeApiCall(Result.callContext) {
                // Each request sends the guid together with the DASH request constant.
                streamLinkApi.getStreamLink(guid, StreamConstants.DASH_REQUEST)
            }
        // A Failure from the call wrapper is returned unchanged before any response is inspected.
        val response = when (apiResult) {
            is Failure -> return apiResult
            is Success -> apiResult.value
        }

        // Map the Retrofit response to the API level result
        val dtoResult: Result<StreamLinkDTO> =
            if (response.isSuccessful) {
                // A 2xx response with a null body, such as a 204, is still treated as a failure.
                val body = response.body()
                if (body != null) {
                    Success(body)
                } else {
                    Failure(ResponseMapperException("empty response body", 0))
                }
            } else {
                // This Failure for a non-2xx response is not returned; the branch below replaces
                // it with one built from the error body.
                Failure(ResponseMapperException("unsuccessful response code ${response.code()}", 1))
            }

        val streamLinkDTO = when (dtoResult) {
            is Failure -> {
                // Only non-2xx responses reach the error-body parsing. An empty successful body
                // falls through and its Failure is returned unchanged.
                if (!response.isSuccessful) {
                    val exception: NPOPlayerException =
                        try {
                            val errorBody = response.errorBody()
                            if (errorBody != null) {
                                // Maps a status code to a StreamLinkException subtype. For
                                // example, 410 with the body "gone" gives
                                // NoLongerAvailableException(410, "gone"), and any code not
                                // listed, such as 500, gives GeneralException.
                                val httpException: (Int, String?) -> NPOPlayerException.StreamLinkException =
                                    { status, body ->
                                        when (status) {
                                            402 ->
                                                NPOPlayerException.StreamLinkException.PlusAccountNeededException(
                                                    status,
                                                    body,
                                                )

                                            404 ->
                                                NPOPlayerException.StreamLinkException.ContentNotFoundException(
                                                    status,
                                                    body,
                                                )

                                            410 ->
                                                NPOPlayerException.StreamLinkException.NoLongerAvailableException(
                                                    status,
                                                    body,
                                                )

                                            412 ->
                                                NPOPlayerException.StreamLinkException.WillComeAvailableSoonException(
                                                    status,
                                                    body,
                                                )

                                            415 ->
                                                NPOPlayerException.StreamLinkException.NotAvailableInThisPlayerException(
                                                    status,
                                                    body,
                                                )

                                            450 ->
                                                NPOPlayerException.StreamLinkException.AgeRestrictionException(
                                                    status,
                                                    body,
                                                )

                                            451 ->
                                                NPOPlayerException.StreamLinkException.IPRestrictionException(
                                                    status,
                                                    body,
                                                )

                                            else ->
                                                NPOPlayerException.StreamLinkException.GeneralException(
                                                    status,
                                                    body,
                                                )
                                        }
                                    }
                                // The body is read once into a string, because an OkHttp response
                                // body can be consumed only once, and both adapters then parse the
                                // same text.
                                val errorJson = errorBody.string()
                                // This stays null if the status adapter throws or returns null.
                                var errorStatusResponse: StreamLinkErrorStatusResponse? = null
                                try {
                                    errorStatusResponse =
                                        streamLinkErrorResponseMapper.statusResponseAdapter.fromJson(errorJson)
                                } catch (e: Exception) {
                                    // Not a status response; the message response is tried below
                                }
                                // When a status response parses, its own status field picks the
                                // exception instead of the HTTP code. For example, HTTP 403 with a
                                // JSON status of 451 gives IPRestrictionException.
                                if (errorStatusResponse != null) {
                                    httpException(
                                        errorStatusResponse.status,
                                        errorStatusResponse.body,
                                    )
                                } else {
                                    // This stays null if the message adapter throws, returns null,
                                    // or the parsed message is null.
                                    var bodyMessage: String? = null
                                    try {
                                        bodyMessage = streamLinkErrorResponseMapper.messageResponseAdapter
                                            .fromJson(errorJson)
                                            ?.message
                                    } catch (e: Exception) {
                                        // No readable message; the HTTP code alone is used
                                    }
                                    // Here the HTTP code picks the exception, carrying the parsed
                                    // message if there is one and null otherwise.
                                    httpException(
                                        response.code(),
                                        bodyMessage,
                                    )
                                }
                            } else {
                                // A non-successful response with no error body becomes a parsing
                                // exception with no cause.
                                NPOPlayerException.StreamLinkErrorParsingException(
                                    null,
                                )
                            }
                        } catch (e: Throwable) {
                            // Any throwable raised while reading or classifying the error body is
                            // kept as the cause, so this path still ends in a Failure.
                            NPOPlayerException.StreamLinkErrorParsingException(
                                e,
                            )
                        }
                    // Returning here skips DTO mapping entirely.
                    return Failure(exception)
                }
                return dtoResult
            }

            is Success -> dtoResult.value
        }

        // Map the dto to the domain objects
        val mappedResult: Result<StreamLinkResponse> =
            try {
                // Stream and metadata are mandatory, unlike assets. A failure here leaves the try
                // block through requireNotNull or getOrThrow, and only a PreviousMapperError is
                // turned into a Failure below.
                val stream: StreamLinkStream = streamLinkMapper.streamMapper
                    .map(streamLinkDTO.stream.requireNotNull())
                    .getOrThrow()
                val metaData: StreamLinkMetaData = streamLinkMapper.metaDataMapper
                    .map(streamLinkDTO.metadata.requireNotNull())
                    .getOrThrow()
                // Assets are optional. A missing assets field and a failed assets mapping both
                // give null assets instead of failing the whole response.
                var assets: StreamLinkAssets? = null
                val dtoAssets = streamLinkDTO.assets
                if (dtoAssets != null) {
                    val assetsResult = streamLinkMapper.assetsMapper.map(dtoAssets)
                    assets = if (assetsResult is Success) assetsResult.value else null
                }
                // The DTO is serialized back to JSON and kept on the response as its source
                // string.
                val source: String = streamLinkMapper.streamLinkDTOJsonAdapter.toJson(streamLinkDTO)
                Success(
                    StreamLinkResponse(
                        stream,
                        metaData,
                        assets,
                        source,
                    ),
                )
            } catch (e: PreviousMapperError) {
                // Only PreviousMapperError is caught here; any other exception from the mapping
                // propagates to the caller.
                Failure(e.error)
            }

        // A Failure passes through unchanged, and a success value is wrapped again in a new
        // Success.
        return when (mappedResult) {
            is Failure -> mappedResult
            is Success -> Success(mappedResult.value)
        }
    }
}
