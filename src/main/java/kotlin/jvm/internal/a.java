/*
 * Base for Kotlin function references that keep the receiver, the declaring class, the name, the
 * JVM signature and the arity, and compare by all of them. Bit 0 of the constructor flags marks a
 * top-level declaration and is stored as isTopLevel. The remaining bits are kept shifted right by
 * one. getOwner and toString both go through the reflection factory in a0_2.
 */
package kotlin.jvm.internal;

import java.io.Serializable;

public class a implements g_2, Serializable {
    private final int arity;
    private final int flags;
    protected final Object receiver;

    private final String name;
    private final String signature;
    private final Class owner;
    private final boolean isTopLevel;

    public a(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = (flags & 1) == 1;
        this.arity = arity;
        // For example, flags 5 gives isTopLevel true and a stored flags value of 2.
        this.flags = flags >> 1;
    }

    public kotlin.reflect.KDeclarationContainer getOwner() {
        Class cls = this.owner;
        if (cls == null) {
            return null;
        }
        // A top-level function's owner is its class wrapped as a package container with an empty
        // module name; any other owner is the class itself as a KClass. A null owner gives null.
        return this.isTopLevel ? a0_2.a.c(cls, "") : a0_2.a(cls);
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        return a0_2.a.i(this);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof a)) {
            return false;
        }
        a that = (a) other;
        // name and signature are compared with equals on this side, so both must be non-null.
        return this.isTopLevel == that.isTopLevel && this.arity == that.arity && this.flags == that.flags
                && Intrinsics.areEqual(this.receiver, that.receiver) && Intrinsics.areEqual(this.owner, that.owner)
                && this.name.equals(that.name) && this.signature.equals(that.signature);
    }

    @Override
    public int hashCode() {
        Object obj = this.receiver;
        // Combines the same fields as equals, in order, with factor 31. A null receiver or owner
        // counts as 0, and isTopLevel adds 1231 or 1237, the values Boolean.hashCode uses.
        int hash = (obj != null ? obj.hashCode() : 0) * 31;
        Class cls = this.owner;
        int result = ((hash + (cls != null ? cls.hashCode() : 0)) * 31 + this.name.hashCode()) * 31;
        result = (result + this.signature.hashCode()) * 31;
        return ((((result + (this.isTopLevel ? 1231 : 1237)) * 31) + this.arity) * 31) + this.flags;
    }
}
