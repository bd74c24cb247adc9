package app.time;

import org.threeten.bp.temporal.Temporal;

/**
 * Adds no members of its own; it combines the TemporalAccessorBase defaults with Temporal.
 */
public abstract class TemporalValue extends TemporalAccessorBase implements Temporal {
}
