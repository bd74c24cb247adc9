package annotations

import a6.x0_2
import app.dao.i_2
import o7.k_2
import o7.p_2
import p7.f0_2
import y6.g_2

internal open class LazyAnnotationDescriptor(
    c: i_2,
    annotation: p6.a?,
    private val fqName: y6.c_2,
) : b6.c_2, k6.h_2 {
    /**
     * Without an annotation element there is nothing to take a source from, so the fixed fallback
     * is used.
     */
    final override val source: x0_2 =
        if (annotation != null) {
            ((c.a_3 as l6.a).j as a2.c_2).B(annotation)
        } else {
            x0_2.a_3
        }

    // Resolved lazily through the context's storage manager
    final override val type: f0_2 by k_2(c.c() as p_2, t0.b_2(10, c, this))

    /**
     * Null when no annotation is given or it has no arguments; only the first argument is kept.
     */
    val firstArgument: p6.b_2? =
        if (annotation != null) {
            (annotation as g6.d_2).c().firstOrNull()
        } else {
            null
        }

    final override fun a(): y6.c_2 = fqName

    override fun b(): Map<g_2, *> {
        return emptyMap<g_2, Any>()
    }

    final override fun c() {}
}
