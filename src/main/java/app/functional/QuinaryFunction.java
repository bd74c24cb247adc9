/*
 * Kotlin function type that takes five Object arguments and returns an Object.
 */
package app.functional;

import kotlin.Function;

public interface QuinaryFunction extends Function {
   Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4);
}
