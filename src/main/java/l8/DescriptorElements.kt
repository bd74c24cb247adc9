package l8

import kotlinx.serialization.descriptors.SerialDescriptor

/** A class descriptor's element names and the descriptors of those elements. */
class DescriptorElements(@JvmField val elementNames: Array<String>, @JvmField val elementDescriptors: Array<SerialDescriptor>)
