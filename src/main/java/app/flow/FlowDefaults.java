/*
 * Holds the default three-argument exception handler, DefaultExceptionHandler.INSTANCE, which is
 * passed through checkFunctionArity with arity 3 before it is published.
 */
package app.flow;

import app.functions.Function3;
import app.utils.ResultUtils;

public abstract class FlowDefaults {

    public static final Function3 DEFAULT_HANDLER;

    static {
        DefaultExceptionHandler handler = DefaultExceptionHandler.INSTANCE;
        ResultUtils.checkFunctionArity(3, handler);
        DEFAULT_HANDLER = handler;
    }
}
