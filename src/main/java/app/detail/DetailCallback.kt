/*
 * A one-method callback that ActivityEffects.trigger calls with the effect's kind once it has run.
 */
package app.detail

/** Told when a screen effect has run. */
fun interface DetailCallback {
    fun onEffectShown(kind: Int)

    companion object {
        /** Does nothing after the effect. */
        @JvmField
        val DEFAULT = DetailCallback { }
    }
}
