/*
 * Always has size 1 and holds item even when it is null; any index other than 0 throws.
 */
package nl.renrivik.ui.torrelix.empty

/** A list of one item: the empty view's content type. */
class SingleTypeList(private val item: Any?) : AbstractList<Any?>() {
    override val size: Int
        get() = 1

    override fun get(index: Int): Any? {
        if (index != 0) throw IndexOutOfBoundsException("Index $index of a list of one")
        return item
    }
}
