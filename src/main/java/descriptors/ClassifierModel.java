package descriptors;

/**
 * A resolved classifier: a class or a type parameter.
 */
public interface ClassifierModel {
}
