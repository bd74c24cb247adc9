/*
 * A single lookup that returns the class model for a simple name together with its Java class.
 */
package lazypackage;

import descriptors.ClassModel;
import javamodel.JavaClassModel;
import names.SimpleName;

/**
 * The scope of the Java classes of one package.
 */
public interface PackageScope {
    ClassModel findClassifierByJavaClass(SimpleName name, JavaClassModel javaClass);
}
