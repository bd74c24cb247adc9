/*
 * Mutable record pairing a span, stored as Object, with its start offset and an enabled flag.
 */
package app.text2;

import p7.f0_2;

public final class StyledRun {
    public boolean enabled;
    public Object span;
    public int start;

    public StyledRun(f0_2 span, int start, boolean enabled) {
        this.span = span;
        this.start = start;
        this.enabled = enabled;
    }
}
