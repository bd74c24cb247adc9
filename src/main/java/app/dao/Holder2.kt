package app.dao

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor

/** The enum entries of a deserialized enum class, whose member names are computed on demand. */
class Holder2(@JvmField val classDescriptor: DeserializedClassDescriptor)
