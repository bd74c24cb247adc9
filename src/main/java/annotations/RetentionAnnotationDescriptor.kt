package annotations

import app.dao.i_2
import o7.k_2
import o7.p_2
import r0.y_2
import builtins.q_2
import y6.g_2

internal class RetentionAnnotationDescriptor(
    annotation: p6.a,
    c: i_2,
) : LazyAnnotationDescriptor(c, annotation, q_2.w) {
    /**
     * Unlike the Deprecated descriptor, the annotation is required here, so arguments come from
     * it.
     */
    private val allValueArguments: Map<g_2, *> by
            k_2(
                c.c() as p_2,
                y_2(this, 20),
            )

    override fun b(): Map<g_2, *> {
        return allValueArguments
    }
}
