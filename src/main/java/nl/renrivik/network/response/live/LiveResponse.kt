package nl.renrivik.network.response.live

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response holding live broadcasts.
 */
@JsonClass(generateAdapter = true)
@Keep
data class LiveResponse(

    /**
     * Mid of the live broadcast.
     */
    @Json(name = "live_mid")
    val liveMid: String?,

    /**
     * List of live broadcasts.
     */
    @Json(name = "items")
    val items: List<LiveBroadcastResponse>?
)
