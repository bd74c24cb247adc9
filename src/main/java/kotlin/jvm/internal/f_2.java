/*
 * Implemented by objects that can return the kotlin.Function they delegate to.
 */
package kotlin.jvm.internal;

public interface f_2 {
    kotlin.Function getFunctionDelegate();
}
