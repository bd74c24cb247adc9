package kotlin.jvm.internal;

import java.util.List;

public class b0_2 {
    /**
     * The property and reference hooks here return their argument unchanged, and a subclass may
     * override them.
     */
    public r5.g_2 a(h_2 reference) {
        return reference;
    }

    public String j(l_2 lambda) {
        return i(lambda);
    }

    public r5.d_2 b(Class jClass) {
        return new e_2(jClass);
    }

    public r5.f_2 c(Class jClass, String moduleName) {
        return new q_2(jClass, moduleName);
    }

    public String i(g_2 function) {
        String signature = function.getClass().getGenericInterfaces()[0].toString();
        // Removes the 21-character "kotlin.jvm.functions." prefix, so
        // "kotlin.jvm.functions.Function1<A, B>" becomes "Function1<A, B>". Requires at least one
        // generic interface.
        return signature.startsWith("kotlin.jvm.functions.") ? signature.substring(21) : signature;
    }

    public r5.u_2 g(t_2 property) {
        return property;
    }

    public r5.y_2 k(r5.d_2 classifier, List arguments, boolean isMarkedNullable) {
        return new f0_2(classifier, arguments, isMarkedNullable);
    }

    public r5.s_2 f(r_2 property) {
        return property;
    }

    public r5.j_2 d(m_2 property) {
        return property;
    }

    public r5.l_2 e(o_2 property) {
        return property;
    }

    public r5.w_2 h(u_2 property) {
        return property;
    }
}
