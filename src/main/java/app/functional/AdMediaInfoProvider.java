package app.functional;

import unsigned.FunctionBase;

/**
 * Untyped function of no arguments; callers cast the returned Object.
 */
public interface AdMediaInfoProvider extends FunctionBase {
   Object invoke();
}
