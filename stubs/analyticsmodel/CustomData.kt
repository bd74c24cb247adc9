// Stand-in for the player analytics collector's custom data: free values sent with the analytics.
package analyticsmodel

data class CustomData @JvmOverloads constructor(
    val customData1: String? = null,
    val customData2: String? = null,
    val customData3: String? = null,
)
