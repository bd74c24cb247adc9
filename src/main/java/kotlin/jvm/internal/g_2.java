/*
 * A kotlin.Function that reports the number of parameters it takes through getArity.
 */
package kotlin.jvm.internal;

public interface g_2 extends kotlin.Function {
    int getArity();
}
