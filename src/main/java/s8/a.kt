/*
 * Exposes its count as a plain public field with no accessors.
 */
package s8

/** A counted value; [r] is its count, which SwitchLambda's kind 9 tests for being used up. */
open class a {
    @JvmField var r: Int = 0
}
