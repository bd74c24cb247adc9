package app.support

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.name.Name

/** The name at [index] of the resolver's string table. */
fun nameAt(resolver: NameResolver, index: Int): Name = Name.guessByFirstCharacter(resolver.getString(index))

/** The type of a star projection of the type parameter: its upper bound as seen from outside. */
fun starProjectionType(typeParameter: kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor):
    kotlin.reflect.jvm.internal.impl.types.KotlinType =
    kotlin.reflect.jvm.internal.impl.types.StarProjectionImplKt.starProjectionType(typeParameter)
