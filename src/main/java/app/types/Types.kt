/*
 * Small holders that carry Kotlin type-system values: a lazy supertype source, its computed
 * result, a star projection and a key for erased-bound lookups. ErasedBoundRequest is a data
 * class, so two requests with the same parameter and raw flag are equal and hash alike.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/** A type constructor whose supertypes are computed once, on first use. */
fun interface Holder3 {
    /**
     * The single abstract method lets a lambda stand in for the interface.
     */
    fun computeSupertypes(): Collection<KotlinType>
}

/** The computed supertypes of a type constructor. */
class Wrapper(@JvmField val allSupertypes: Collection<KotlinType>)

/** A star projection of a type parameter. */
class StarProjection(@JvmField val typeParameter: TypeParameterDescriptor)

/** A request for the erased upper bound of a type parameter. */
data class ErasedBoundRequest(val typeParameter: TypeParameterDescriptor, val isRaw: Boolean)
