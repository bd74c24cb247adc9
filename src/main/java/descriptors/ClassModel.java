/*
 * Adds, to a resolved classifier, the scope that holds a class's inner classes.
 */
package descriptors;

import scopes.ClassifierScope;

/**
 * A resolved class, with the scope of its inner classes.
 */
public interface ClassModel extends ClassifierModel {
    ClassifierScope getInnerClassesScope();
}
