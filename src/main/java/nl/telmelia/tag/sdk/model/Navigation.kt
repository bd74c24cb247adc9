package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonClass
import tracking.ClickType

/**
 * A predefined [ClickType] for navigation. Its JSON adapter is [ClickType_NavigationJsonAdapter].
 */
@JsonClass(generateAdapter = true)
class `ClickType$Navigation` : ClickType()
