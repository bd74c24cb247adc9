package app.functional;

import unsigned.FunctionBase;

/**
 * Untyped one-argument function; argument and result are unchecked Objects.
 */
public interface EventAction extends FunctionBase {
   Object invoke(Object p0);
}
