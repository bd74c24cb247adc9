package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonClass
import tracking.ClickType

/**
 * A [ClickType] carrying its own name. Its JSON adapter is [ClickType_OtherJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class `ClickType$Other`(val name: String) : ClickType() {
    /**
     * Fixed so that printed output reads Other(name=...) without the binary class name.
     */
    override fun toString(): String = "Other(name=$name)"
}
