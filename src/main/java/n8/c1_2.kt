package n8

import kotlinx.serialization.descriptors.SerialDescriptor

/** A generated class descriptor: its element names ([e]) and, by index, their descriptors ([i]). */
class c1_2(@JvmField val e: Array<String>, private val elements: Array<SerialDescriptor>) {
    fun i(index: Int): SerialDescriptor = elements[index]
}
