package app.support

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.name.Name

/** The name at [index] of the resolver's string table. */
fun nameAt(resolver: NameResolver, index: Int): Name = Name.guessByFirstCharacter(resolver.getString(index))
