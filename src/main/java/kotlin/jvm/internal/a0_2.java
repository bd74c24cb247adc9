package kotlin.jvm.internal;

import java.util.Collections;
import java.util.List;

import u5.FullReflectionFactory;

public abstract class a0_2 {
    public static final b0_2 a;

    static {
        // The plain b0_2 is used whenever FullReflectionFactory cannot be instantiated or is not a b0_2.
        b0_2 factory = null;
        // Falls back to the plain factory when the full reflection implementation cannot be created
        try {
            // This branch never runs. It only lets the catch clause name ClassNotFoundException,
            // which the try body otherwise cannot throw.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            factory = FullReflectionFactory.class.newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
        }
        a = factory == null ? new b0_2() : factory;
    }

    public static kotlin.reflect.KClass a(Class jClass) {
        return a.b(jClass);
    }

    public static kotlin.reflect.KType e(Class jClass) {
        // e builds a type with no arguments, f builds a List with one argument, and c builds a
        // nullable type.
        return a.k(a(jClass), Collections.emptyList(), false);
    }

    public static kotlin.reflect.KType f(kotlin.reflect.KTypeProjection projection) {
        return a.k(a(List.class), Collections.singletonList(projection), false);
    }

    public static kotlin.reflect.KType c(Class jClass) {
        return a.k(a(jClass), Collections.emptyList(), true);
    }

    public static kotlin.reflect.KMutableProperty1 b(o_2 property) {
        return a.e(property);
    }

    public static kotlin.reflect.KProperty1 d(t_2 property) {
        return a.g(property);
    }
}
