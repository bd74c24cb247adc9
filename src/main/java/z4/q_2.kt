package z4

/**
 * Size and emptiness follow the backing array.
 */
class q_2(@JvmField val h: ByteArray) : Collection<UByte> {
    override val size: Int
        get() = h.size

    override fun contains(element: UByte): Boolean {
        return h.contains(element.toByte())
    }

    /**
     * Elements that are not UByte make the result false rather than throwing. An empty collection
     * gives true.
     */
    override fun containsAll(elements: Collection<UByte>): Boolean =
        (elements as Collection<*>).all { it is UByte && h.contains(it.toByte()) }

    override fun isEmpty(): Boolean = h.isEmpty()

    @OptIn(ExperimentalUnsignedTypes::class)
    override fun iterator(): Iterator<UByte> {
        return h.asUByteArray().iterator()
    }

    // Compares the backing arrays by reference.
    override fun equals(other: Any?): Boolean = other is q_2 && h == other.h

    override fun hashCode(): Int = java.util.Arrays.hashCode(h)

    override fun toString(): String = "UByteArray(storage=" + java.util.Arrays.toString(h) + ")"
}
