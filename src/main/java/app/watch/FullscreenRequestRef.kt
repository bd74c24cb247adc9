/*
 * Wraps TorreLixDetailActivity.requestFullscreen(Boolean) as a one-argument function bound to the
 * given activity, so it can be passed where a Function1 is expected.
 */
package app.watch

import kotlin.jvm.internal.FunctionReferenceImpl
import nl.renrivik.ui.torrelix.TorreLixDetailActivity

/**
 * Bound reference to TorreLixDetailActivity.requestFullscreen taking one Boolean.
 */
class FullscreenRequestRef(activity: Any?) : FunctionReferenceImpl(
        1,
        activity,
        TorreLixDetailActivity::class.java,
        "requestFullscreen",
        "requestFullscreen(Z)V",
        0,
    ), Function1<Any?, Any?> {
    /**
     * A non-Boolean argument throws ClassCastException; the result is always Unit.
     */
    override fun invoke(it: Any?): Any? {
        it as Boolean
        (receiver as TorreLixDetailActivity).requestFullscreen(
            it,
        )
        return Unit
    }
}
