package app.sync2

object SegmentFactoryFn: (Long, SemaphoreSegment?) -> SemaphoreSegment {
    /**
     * Builds a segment with the given id after prev, which may be null.
     */
    override fun invoke(
        id: Long,
        prev: SemaphoreSegment?
    ): SemaphoreSegment = SemaphoreSegment(id, prev, 0)
}
