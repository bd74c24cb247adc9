/*
 * A mutable holder for one tracking batch with public fields; every field except config, which
 * starts null, begins as an empty object.
 */
package analytics2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventBatch {
    public EventConfig config;
    public Controller identity = new Controller();
    public List events = new ArrayList();
    public Map properties = new HashMap();
    public Map parameters = new HashMap();
}
