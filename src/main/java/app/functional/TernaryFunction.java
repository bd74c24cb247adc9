package app.functional;

import unsigned.FunctionBase;

/**
 * Untyped three-argument function; callers cast arguments and result themselves.
 */
public interface TernaryFunction extends FunctionBase {
   Object invoke(Object p0, Object p1, Object p2);
}
