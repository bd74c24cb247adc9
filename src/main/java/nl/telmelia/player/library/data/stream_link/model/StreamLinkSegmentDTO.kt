/*
 * Segment timing, with in and out points held twice, once as Double and once as Long, all
 * nullable.
 */
package nl.telmelia.player.library.data.stream_link.model

data class StreamLinkSegmentDTO(
    val duration: Long?,
    val inpoint: Double?,
    val originprid: String?,
    val outpoint: Double?,
    val inpointMs: Long?,
    val outpointMs: Long?,
)
