package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonClass
import tracking.ClickType

/**
 * An event to track a specific type of interaction, like navigation, download, etc.
 */
@JsonClass(generateAdapter = true)
data class ClickEvent(
    val name: String,
    val type: ClickType,
    val chapter1: String? = null,
    val chapter2: String? = null,
    val chapter3: String? = null,
)
