package builtins

object BuiltInsFactory : () -> Any {
    /**
     * Each call creates a new BuiltinsImpl instance rather than sharing one.
     */
    override fun invoke(): Any = BuiltinsImpl()
}
