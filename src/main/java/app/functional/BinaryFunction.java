package app.functional;

import unsigned.FunctionBase;

/**
 * Untyped two-argument function; callers cast arguments and result themselves.
 */
public interface BinaryFunction extends FunctionBase {
   Object invoke(Object p0, Object p1);
}
