package app.hpack;

import result.MeasureResult;

public interface Defaults {
    /**
     * Created once when the interface is initialised and shared by every user.
     */
    public static final MeasureResult sharedInstance = new MeasureResult();
}
