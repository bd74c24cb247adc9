@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")

package app.channels

import kotlinx.coroutines.channels.ChannelSegment

/**
 * Creates the segment with [id] that follows [prev] in the same channel.
 */
object SegmentFactory : (Long, ChannelSegment<Any?>) -> ChannelSegment<Any?> {
    override operator fun invoke(id: Long, prev: ChannelSegment<Any?>): ChannelSegment<Any?> {
        // The new segment shares the channel of prev and starts with 0 pointers.
        return ChannelSegment(id, prev, prev.channel, 0)
    }
}
