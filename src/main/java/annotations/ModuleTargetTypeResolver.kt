package annotations

import a6.e0_2
import d6.a1_2
import p7.a0_2
import app.config.l_2
import app.config.m_2
import builtins.q_2

internal object ModuleTargetTypeResolver : (e0_2) -> a0_2 {
    override fun invoke(module: e0_2): a0_2 {
        // Type of the matching parameter of the built-in Target annotation class
        val parameter = i4.c_2.T0(AnnotationParameterNames.TARGET_PARAMETER, module.i().j(q_2.t))
        val type = (parameter as a1_2?)?.type
        // Never returns null: a missing parameter or type gives the
        // UNMAPPED_ANNOTATION_TARGET_TYPE result.
        return type ?: m_2.c(l_2.UNMAPPED_ANNOTATION_TARGET_TYPE)
    }
}
