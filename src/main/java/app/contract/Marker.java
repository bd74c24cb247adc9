/*
 * An empty interface that declares no methods or constants.
 */
package app.contract;

public interface Marker {
}
