package app.functional;

import unsigned.FunctionBase;

/**
 * Untyped five-argument function; callers cast arguments and result themselves.
 */
public interface QuinaryFunction extends FunctionBase {
   Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4);
}
