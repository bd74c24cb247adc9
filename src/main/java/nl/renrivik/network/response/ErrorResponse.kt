/*
 * Models an error payload: a wrapper around one body holding a numeric code, a message and an
 * optional map of further errors, annotated for both Gson and Moshi binding.
 */
package nl.renrivik.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass
import androidx.collection.ArrayMap

@JsonClass(generateAdapter = true)
@Keep
data class ErrorResponse constructor(

    @Expose @SerializedName("error")
    val error: ErrorResponseBody,
) {

    @JsonClass(generateAdapter = true)
    @Keep
    data class ErrorResponseBody constructor(
        @Expose @SerializedName("code")
        val code: Int,
        @Expose @SerializedName("message")
        val message: String,
        @Expose @SerializedName("errors")
        val errors: ArrayMap<String, Any>?,
    )
}
