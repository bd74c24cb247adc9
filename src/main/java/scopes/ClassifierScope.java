/*
 * Declares a by-name classifier lookup that also receives where the lookup comes from.
 */
package scopes;

import descriptors.ClassifierModel;
import lookup.LookupOrigin;
import names.SimpleName;

/**
 * A scope in which classifiers are found by name.
 */
public interface ClassifierScope {
    ClassifierModel getContributedClassifier(SimpleName name, LookupOrigin origin);
}
