package app.lambda2

import kotlin.jvm.internal.Lambda

// Zero-argument function returning the combined key set selected by [kind].
class KeySetLambda(
    @JvmField val source: Data,
    @JvmField val owner: Owner,
    @JvmField val kind: Int
) : Lambda<Set<*>>(0), () -> Set<*> {
    fun computeKeys(): Set<*> {
        return when (kind) {
            // Kind 0 joins the primary keys with keysA; any other kind uses the secondary keys and
            // keysB.
            0 -> source.primary.keys + owner.keysA()
            else -> source.secondary.keys + owner.keysB()
        }
    }

    override fun invoke(): Set<*> = computeKeys()
}
