package l8

import kotlinx.serialization.descriptors.SerialDescriptor

/** A class descriptor's element names ([f]) and the descriptors of those elements ([g]). */
class h_2(@JvmField val f: Array<String>, @JvmField val g: Array<SerialDescriptor>)
