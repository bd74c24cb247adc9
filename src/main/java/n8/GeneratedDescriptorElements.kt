/*
 * Keeps the element names public and the element descriptors private, reached only by index.
 */
package n8

import kotlinx.serialization.descriptors.SerialDescriptor

/** A generated class descriptor: its element names and, by index, their descriptors. */
class GeneratedDescriptorElements(@JvmField val elementNames: Array<String>, private val elements: Array<SerialDescriptor>) {
    /**
     * An index outside the array throws ArrayIndexOutOfBoundsException.
     */
    fun getElementDescriptor(index: Int): SerialDescriptor = elements[index]
}
