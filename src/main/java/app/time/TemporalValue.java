package app.time;

import hf.k_2;

/**
 * Adds no members of its own; it combines the TemporalAccessorBase defaults with k_2.
 */
public abstract class TemporalValue extends TemporalAccessorBase implements k_2 {
}
