/*
 * Kotlin function type that takes two Object arguments and returns an Object.
 */
package app.functional;

import kotlin.Function;

public interface BinaryFunction extends Function {
   Object invoke(Object p0, Object p1);
}
