/*
 * Forwards every SerialDescriptor member to the descriptor that provider returns. That descriptor
 * is built on the first member access rather than at construction, so a descriptor may refer to
 * one not yet made. Kotlin's lazy keeps the result, so provider runs once.
 */
package o8

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

/** A serial descriptor made on first use from [provider], so that descriptors can name each other. */
@OptIn(ExperimentalSerializationApi::class, kotlinx.serialization.SealedSerializationApi::class)
class DeferredDescriptor(provider: () -> Any?) : SerialDescriptor {
    /**
     * A provider result that is not a SerialDescriptor fails with ClassCastException at first use,
     * not at construction.
     */
    private val original: SerialDescriptor by lazy { provider() as SerialDescriptor }

    override val serialName get() = original.serialName
    override val kind get() = original.kind
    override val elementsCount get() = original.elementsCount
    override fun getElementName(index: Int) = original.getElementName(index)
    override fun getElementIndex(name: String) = original.getElementIndex(name)
    override fun getElementAnnotations(index: Int) = original.getElementAnnotations(index)
    override fun getElementDescriptor(index: Int) = original.getElementDescriptor(index)
    override fun isElementOptional(index: Int) = original.isElementOptional(index)
}
