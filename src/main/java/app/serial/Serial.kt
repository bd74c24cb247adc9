/*
 * Provides descriptors that carry their type parameters or their class. ContextualDescriptor
 * delegates every member to original except its serial name, equality, hash and text.
 */
package app.serial

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.KClass

/** A descriptor built from elements, knowing the descriptors of its type parameters. */
@OptIn(kotlinx.serialization.SealedSerializationApi::class)
interface BuiltDescriptor : SerialDescriptor {
    val typeParameterDescriptors: Array<SerialDescriptor>
}

/** A descriptor whose serial name also names the class it serializes, e.g. "...Polymorphic<Ad>". */
@OptIn(ExperimentalSerializationApi::class, kotlinx.serialization.SealedSerializationApi::class)
class ContextualDescriptor(
    private val original: SerialDescriptor,
    @JvmField val kClass: KClass<*>,
) : SerialDescriptor by original {
    /**
     * For an original named "Polymorphic" and a kClass of Ad this gives "Polymorphic<Ad>"; a class
     * with no simple name gives "<null>".
     */
    override val serialName: String = "${original.serialName}<${kClass.simpleName}>"

    override fun equals(other: Any?): Boolean =
        other is ContextualDescriptor && original == other.original && other.kClass == kClass

    /**
     * Equal descriptors share the same original and kClass, and therefore the same serial name, so
     * their hashes match.
     */
    override fun hashCode(): Int = kClass.hashCode() * 31 + serialName.hashCode()

    override fun toString(): String = "ContextDescriptor(kClass: $kClass, original: $original)"
}
