/*
 * Overrides four of b0_2's methods to hand functions, classes, packages and types to one
 * ReflectionFactoryImpl, created along with the factory.
 */
package u5;

import java.util.List;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.b0_2;
import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KFunction;
import kotlin.reflect.KType;
import kotlin.reflect.jvm.internal.ReflectionFactoryImpl;

/**
 * The full reflection factory that kotlin.jvm.internal.a0_2 loads: classes, packages, functions and
 * types come from kotlin-reflect's ReflectionFactoryImpl; the rest stays with b0_2.
 */
public class FullReflectionFactory extends b0_2 {
    private final ReflectionFactoryImpl impl = new ReflectionFactoryImpl();

    @Override
    public KFunction a(FunctionReference reference) {
        // Turns a function reference into a full KFunction.
        return impl.function(reference);
    }

    @Override
    public KClass b(Class jClass) {
        return impl.getOrCreateKotlinClass(jClass);
    }

    @Override
    public KDeclarationContainer c(Class jClass, String moduleName) {
        // The module name goes along with the class to find the package.
        return impl.getOrCreateKotlinPackage(jClass, moduleName);
    }

    @Override
    public KType k(KClass classifier, List arguments, boolean isMarkedNullable) {
        // Passes the classifier, its type arguments and its nullability through unchanged.
        return impl.typeOf(classifier, arguments, isMarkedNullable);
    }
}
