/*
 * Wraps an FqName: parent() builds a new QualifiedName around the FqName's parent, and toString
 * gives the dotted text from asString.
 */
package names;

import kotlin.reflect.jvm.internal.impl.name.FqName;

/**
 * A dot-separated qualified name of a class or package.
 */
public final class QualifiedName {
    public final FqName fqName;

    public QualifiedName(FqName fqName) {
        this.fqName = fqName;
    }

    public QualifiedName parent() {
        return new QualifiedName(fqName.parent());
    }

    @Override
    public String toString() {
        return fqName.asString();
    }
}
