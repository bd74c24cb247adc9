package annotations

import app.dao.i_2
import o7.k_2
import o7.p_2
import builtins.q_2
import y6.g_2

internal class DeprecatedJavaAnnotationDescriptor(
    annotation: p6.a?,
    c: i_2,
) : LazyAnnotationDescriptor(
    c = c,
    annotation = annotation,
    fqName = q_2.m,
) {
    /**
     * Computed lazily through the storage manager; the value ignores the annotation's own
     * arguments.
     */
    private val allValueArguments: Map<g_2, *> by k_2(
        c.c() as p_2,
        DeprecatedAnnotationFactory,
    )
    override fun b(): Map<g_2, *> = allValueArguments
}
