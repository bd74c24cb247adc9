package z4

import androidx.core.view.o1_2

/**
 * Size and emptiness follow the backing array.
 */
class u_2(@JvmField val h: LongArray) : Collection<t_2> {
    override val size: Int
        get() = h.size

    override fun contains(element: t_2): Boolean {
        return h.contains(element.h)
    }

    /**
     * Elements that are not t_2 make the result false rather than throwing. An empty collection
     * gives true.
     */
    override fun containsAll(elements: Collection<t_2>): Boolean =
        (elements as Collection<*>).all { it is t_2 && h.contains(it.h) }

    override fun isEmpty(): Boolean = h.isEmpty()

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<t_2> {
        return o1_2(h) as Iterator<t_2>
    }

    // Compares the backing arrays by reference.
    override fun equals(other: Any?): Boolean = other is u_2 && h == other.h

    override fun hashCode(): Int = java.util.Arrays.hashCode(h)

    override fun toString(): String = "ULongArray(storage=" + java.util.Arrays.toString(h) + ")"
}
