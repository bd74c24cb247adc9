/*
 * Declares an empty interface with no methods or constants.
 */
package contracts;

public interface Marker {}
