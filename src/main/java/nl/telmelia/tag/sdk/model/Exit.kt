package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonClass
import tracking.ClickType

/**
 * A predefined [ClickType] for exits. Its JSON adapter is [ClickType_ExitJsonAdapter].
 */
@JsonClass(generateAdapter = true)
class `ClickType$Exit` : ClickType()
