package app.sync2

object SegmentFactoryFnCopy: (Long, SemaphoreSegment?) -> SemaphoreSegment {
    /**
     * Same as SegmentFactoryFn: a segment with id, prev and 0.
     */
    override fun invoke(
        id: Long,
        prev: SemaphoreSegment?
    ): SemaphoreSegment = SemaphoreSegment(id, prev, 0)
}
