package builtins

import kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns

object BuiltInsFactory : () -> Any {
    /**
     * Each call creates a new DefaultBuiltIns instance rather than sharing one.
     */
    override fun invoke(): Any = DefaultBuiltIns()
}
