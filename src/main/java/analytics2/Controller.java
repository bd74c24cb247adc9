/*
 * properties starts empty and is public and mutable; callers fill it in place.
 */
package analytics2;

import java.util.HashMap;
import java.util.Map;

/**
 * The visitor and user identity that a batch of analytics events is sent for.
 */
public final class Controller {
    public final Map<String, Object> properties = new HashMap<>();
}
