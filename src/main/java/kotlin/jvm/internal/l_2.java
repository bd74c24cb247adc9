/*
 * Base for lambda classes. It stores the arity given at construction and builds toString through
 * the reflection factory's j, which under the plain b0_2 factory names the function interface the
 * lambda implements.
 */
package kotlin.jvm.internal;

import java.io.Serializable;

public abstract class l_2 implements g_2, Serializable {
    private final int arity;

    public l_2(int arity) {
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        String rendered = a0_2.a.j(this);
        return rendered;
    }
}
