package z4

import androidx.core.view.o1_2

/**
 * Size and emptiness follow the backing array.
 */
class q_2(@JvmField val h: ByteArray) : Collection<p_2> {
    override val size: Int
        get() = h.size

    override fun contains(element: p_2): Boolean {
        return h.contains(element.h)
    }

    /**
     * Elements that are not p_2 make the result false rather than throwing. An empty collection
     * gives true.
     */
    override fun containsAll(elements: Collection<p_2>): Boolean =
        (elements as Collection<*>).all { it is p_2 && h.contains(it.h) }

    override fun isEmpty(): Boolean = h.isEmpty()

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<p_2> {
        return o1_2(h) as Iterator<p_2>
    }

    // Compares the backing arrays by reference.
    override fun equals(other: Any?): Boolean = other is q_2 && h == other.h

    override fun hashCode(): Int = java.util.Arrays.hashCode(h)

    override fun toString(): String = "UByteArray(storage=" + java.util.Arrays.toString(h) + ")"
}
