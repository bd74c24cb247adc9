package kotlin.jvm.internal;

import java.util.Collections;
import java.util.List;

import u5.x1_2;

public abstract class a0_2 {
    public static final b0_2 a;

    static {
        // The plain b0_2 is used whenever x1_2 cannot be instantiated or is not a b0_2.
        b0_2 factory = null;
        // Falls back to the plain factory when the full reflection implementation cannot be created
        try {
            // This branch never runs. It only lets the catch clause name ClassNotFoundException,
            // which the try body otherwise cannot throw.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            factory = (b0_2) x1_2.class.newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
        }
        a = factory == null ? new b0_2() : factory;
    }

    public static r5.d_2 a(Class jClass) {
        return a.b(jClass);
    }

    public static r5.y_2 e(Class jClass) {
        // e builds a type with no arguments, f builds a List with one argument, and c builds a
        // nullable type.
        return a.k(a(jClass), Collections.emptyList(), false);
    }

    public static r5.y_2 f(r5.b0_2 projection) {
        return a.k(a(List.class), Collections.singletonList(projection), false);
    }

    public static r5.y_2 c(Class jClass) {
        return a.k(a(jClass), Collections.emptyList(), true);
    }

    public static r5.l_2 b(o_2 property) {
        return a.e(property);
    }

    public static r5.u_2 d(t_2 property) {
        return a.g(property);
    }
}
