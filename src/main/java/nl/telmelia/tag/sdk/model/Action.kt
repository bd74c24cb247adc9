package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonClass
import tracking.ClickType

/**
 * A predefined [ClickType] for actions. Its JSON adapter is [ClickType_ActionJsonAdapter].
 */
@JsonClass(generateAdapter = true)
class `ClickType$Action` : ClickType()
