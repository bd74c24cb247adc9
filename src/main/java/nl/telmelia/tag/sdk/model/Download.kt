package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonClass
import tracking.ClickType

/**
 * A predefined [ClickType] for downloads. Its JSON adapter is [ClickType_DownloadJsonAdapter].
 */
@JsonClass(generateAdapter = true)
class `ClickType$Download` : ClickType()
