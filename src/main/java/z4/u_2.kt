package z4

/**
 * Size and emptiness follow the backing array.
 */
class u_2(@JvmField val h: LongArray) : Collection<ULong> {
    override val size: Int
        get() = h.size

    override fun contains(element: ULong): Boolean {
        return h.contains(element.toLong())
    }

    /**
     * Elements that are not ULong make the result false rather than throwing. An empty collection
     * gives true.
     */
    override fun containsAll(elements: Collection<ULong>): Boolean =
        (elements as Collection<*>).all { it is ULong && h.contains(it.toLong()) }

    override fun isEmpty(): Boolean = h.isEmpty()

    @OptIn(ExperimentalUnsignedTypes::class)
    override fun iterator(): Iterator<ULong> {
        return h.asULongArray().iterator()
    }

    // Compares the backing arrays by reference.
    override fun equals(other: Any?): Boolean = other is u_2 && h == other.h

    override fun hashCode(): Int = java.util.Arrays.hashCode(h)

    override fun toString(): String = "ULongArray(storage=" + java.util.Arrays.toString(h) + ")"
}
