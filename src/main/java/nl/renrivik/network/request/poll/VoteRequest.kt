/*
 * Request body carrying one integer option, serialized under the JSON key "option".
 */
package nl.renrivik.network.request.poll

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class VoteRequest(
    @Json(name = "option")
    val option: Int
)
