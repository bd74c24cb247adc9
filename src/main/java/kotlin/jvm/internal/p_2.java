/*
 * Common base for mutable property references that passes receiver, owner, name, signature and
 * flags unchanged to PropertyReference.
 */
package kotlin.jvm.internal;

public abstract class p_2 extends PropertyReference implements kotlin.reflect.KMutableProperty {
    public p_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
