/*
 * Folds the serial name, the type parameters and the elements into one Int, each step as 31 *
 * result + part, wrapping on overflow. Element names and element kinds each build their own
 * running hash, starting from 1, before being joined.
 */
package app.serialhash

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

/** The hash of a descriptor from its name, type parameters, element names and element kinds. */
@OptIn(ExperimentalSerializationApi::class)
fun descriptorHashCode(descriptor: SerialDescriptor, typeParams: Array<SerialDescriptor>): Int {
    var result = descriptor.serialName.hashCode()
    result = 31 * result + typeParams.contentHashCode()
    // Uses each element descriptor's serialName and kind; with no elements, both running hashes
    // stay 1.
    val elements = (0 until descriptor.elementsCount).map { descriptor.getElementDescriptor(it) }
    var namesHash = 1
    var kindHash = 1
    for (element in elements) {
        namesHash = 31 * namesHash + element.serialName.hashCode()
        kindHash = 31 * kindHash + element.kind.hashCode()
    }
    result = 31 * result + namesHash
    result = 31 * result + kindHash
    return result
}
