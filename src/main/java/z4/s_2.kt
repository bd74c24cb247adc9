package z4

/**
 * Size and emptiness follow the backing array.
 */
class s_2(@JvmField val h: IntArray) : Collection<UInt> {
    override val size: Int
        get() = h.size

    override fun contains(element: UInt): Boolean {
        return h.contains(element.toInt())
    }

    /**
     * Elements that are not UInt make the result false rather than throwing. An empty collection
     * gives true.
     */
    override fun containsAll(elements: Collection<UInt>): Boolean =
        (elements as Collection<*>).all { it is UInt && h.contains(it.toInt()) }

    override fun isEmpty(): Boolean = h.isEmpty()

    @OptIn(ExperimentalUnsignedTypes::class)
    override fun iterator(): Iterator<UInt> {
        return h.asUIntArray().iterator()
    }

    // Compares the backing arrays by reference.
    override fun equals(other: Any?): Boolean = other is s_2 && h == other.h

    override fun hashCode(): Int = java.util.Arrays.hashCode(h)

    override fun toString(): String = "UIntArray(storage=" + java.util.Arrays.toString(h) + ")"
}
