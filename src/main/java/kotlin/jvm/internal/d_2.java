/*
 * Declaration container that returns the Java class it wraps through a().
 */
package kotlin.jvm.internal;

public interface d_2 extends kotlin.reflect.KDeclarationContainer {
    Class a();
}
