/*
 * Declares an empty interface with no methods to implement.
 */
package app.tracking;

public interface TrackingSink {

}
