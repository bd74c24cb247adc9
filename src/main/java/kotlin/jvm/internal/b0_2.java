/*
 * Plain reflection factory. Class and type requests build lightweight wrappers, property and
 * function references are returned unchanged, and a lambda is named from the string of its generic
 * interface.
 */
package kotlin.jvm.internal;

import java.util.List;

public class b0_2 {
    public kotlin.reflect.KFunction a(FunctionReference reference) {
        return reference;
    }

    /**
     * A lambda is named the same way as any other g_2 function.
     */
    public String j(l_2 lambda) {
        return i(lambda);
    }

    public kotlin.reflect.KClass b(Class jClass) {
        return new ClassReference(jClass);
    }

    /**
     * The module name is passed on to q_2, but q_2 does not keep it.
     */
    public kotlin.reflect.KDeclarationContainer c(Class jClass, String moduleName) {
        return new q_2(jClass, moduleName);
    }

    public String i(g_2 function) {
        // The name comes from the first generic interface. For example,
        // kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit> loses its 21-character
        // prefix and becomes Function1<java.lang.String, kotlin.Unit>.
        String signature = function.getClass().getGenericInterfaces()[0].toString();
        return signature.startsWith("kotlin.jvm.functions.") ? signature.substring(21) : signature;
    }

    public kotlin.reflect.KProperty1 g(t_2 property) {
        return property;
    }

    public kotlin.reflect.KType k(kotlin.reflect.KClass classifier, List arguments, boolean isMarkedNullable) {
        return new TypeReference(classifier, arguments, isMarkedNullable);
    }

    public kotlin.reflect.KProperty0 f(r_2 property) {
        return property;
    }

    public kotlin.reflect.KMutableProperty0 d(m_2 property) {
        return property;
    }

    public kotlin.reflect.KMutableProperty1 e(o_2 property) {
        return property;
    }

    public kotlin.reflect.KProperty2 h(u_2 property) {
        return property;
    }
}
