/*
 * Kotlin function type that takes three Object arguments and returns an Object.
 */
package app.functional;

import kotlin.Function;

public interface TernaryFunction extends Function {
   Object invoke(Object p0, Object p1, Object p2);
}
