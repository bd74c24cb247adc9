/*
 * Maps one element to an Iterable of elements derived from it.
 */
package app.collect;

public interface Expander {
    Iterable expand(Object element);
}
