package z4

import androidx.core.view.o1_2

/**
 * Size and emptiness follow the backing array.
 */
class s_2(@JvmField val h: IntArray) : Collection<r_2> {
    override val size: Int
        get() = h.size

    override fun contains(element: r_2): Boolean {
        return h.contains(element.h)
    }

    /**
     * Elements that are not r_2 make the result false rather than throwing. An empty collection
     * gives true.
     */
    override fun containsAll(elements: Collection<r_2>): Boolean =
        (elements as Collection<*>).all { it is r_2 && h.contains(it.h) }

    override fun isEmpty(): Boolean = h.isEmpty()

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<r_2> {
        return o1_2(h) as Iterator<r_2>
    }

    // Compares the backing arrays by reference.
    override fun equals(other: Any?): Boolean = other is s_2 && h == other.h

    override fun hashCode(): Int = java.util.Arrays.hashCode(h)

    override fun toString(): String = "UIntArray(storage=" + java.util.Arrays.toString(h) + ")"
}
