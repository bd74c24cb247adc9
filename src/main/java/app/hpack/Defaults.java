/*
 * Interface exposing one shared MeasureResult, created when the interface initialises.
 */
package app.hpack;

import measure.MeasureResult;

public interface Defaults {
    public static final MeasureResult sharedInstance = new MeasureResult();
}
