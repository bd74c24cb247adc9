/*
 * Wraps a Class and gives its qualified name for the Java class model.
 */
package reflectjava;

import javamodel.JavaClassModel;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import names.QualifiedName;

/**
 * A Java class read by reflection.
 */
public final class ReflectedJavaClass implements JavaClassModel {
    public final Class klass;

    public ReflectedJavaClass(Class klass) {
        this.klass = klass;
    }

    public QualifiedName getFqName() {
        // Nested classes use '$' in their binary name, so a.B$C becomes a.B.C.
        return new QualifiedName(new FqName(klass.getName().replace('$', '.')));
    }
}
