/*
 * Holds the single jwt string taken from a stream token response.
 */
package nl.renrivik.network.response.token

import com.google.errorprone.annotations.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class StreamTokenResponse(
    val jwt: String,
)
