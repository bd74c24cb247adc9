/*
 * Serializable class with one shared instance, h, and no members of its own.
 */
package kotlin.jvm.internal;

import java.io.Serializable;

public final class b_2 implements Serializable {
    public static final b_2 h = new b_2();
}
