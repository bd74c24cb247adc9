/*
 * Kotlin function type that takes one Object argument and returns an Object.
 */
package app.functional;

import kotlin.Function;

public interface EventAction extends Function {
   Object invoke(Object p0);
}
