/*
 * Describes a deserialized member scope through three name-keyed maps and the name sets it answers
 * for; implementations decide what each set holds.
 */
package app.lambda2

import kotlin.reflect.jvm.internal.impl.name.Name

/** The names that a deserialized member scope declares, split by where they come from. */
class Data(
    @JvmField val primary: Map<Name, *>,
    @JvmField val secondary: Map<Name, *>,
    @JvmField val aliases: Map<Name, *>,
)

/** A deserialized member scope: its declared names and the names it knows without declaring. */
interface Owner {
    val data: Data

    fun classNames(): Set<Name>

    /**
     * The only set that may be null.
     */
    fun nonDeclaredNames(): Set<Name>?

    fun keysA(): Set<Name>

    fun keysB(): Set<Name>
}
