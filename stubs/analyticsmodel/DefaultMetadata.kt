// Stand-in for the player analytics collector's default metadata, sent for every source.
package analyticsmodel

data class DefaultMetadata @JvmOverloads constructor(
    val cdnProvider: String? = null,
    val customUserId: String? = null,
    val customData: CustomData = CustomData(),
)
