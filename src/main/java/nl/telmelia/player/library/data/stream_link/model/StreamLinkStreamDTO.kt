/*
 * Stream playback data; the Boolean flags isLiveStream and hasDvrWindow are nullable, so null is a
 * third state beside true and false.
 */
package nl.telmelia.player.library.data.stream_link.model

data class StreamLinkStreamDTO(
    val streamURL: String?,
    val drmToken: String?,
    val streamProfile: String?,
    val isLiveStream: Boolean?,
    val hasDvrWindow: Boolean?,
    val avType: String?,
)
