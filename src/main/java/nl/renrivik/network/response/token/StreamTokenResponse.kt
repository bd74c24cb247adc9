package nl.renrivik.network.response.token

import com.google.errorprone.annotations.Keep
import q4.u_2

/**
 * Kept so the reflective adapter lookup still finds this class and its generated adapter.
 */
@Keep
@u_2(generateAdapter = true)
data class StreamTokenResponse(
    val jwt: String,
)
