/*
 * Returns the result of the session API's stream-token fetch for the given provider.
 */
package app.sync

import network.ApiClient

suspend inline fun TokenFetchLambda(
    tokenProvider: String
) = ApiClient.sessionApi.fetchStreamToken(tokenProvider)
