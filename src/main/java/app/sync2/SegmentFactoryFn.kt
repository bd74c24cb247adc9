/*
 * Supplies kotlinx.coroutines semaphore internals with a segment constructor: each call builds a
 * SemaphoreSegment from the given id and previous segment, with 0 as its third argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")

package app.sync2

import kotlinx.coroutines.sync.SemaphoreSegment

object SegmentFactoryFn: (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(
        id: Long,
        prev: SemaphoreSegment?
    ): SemaphoreSegment = SemaphoreSegment(id, prev, 0)
}
