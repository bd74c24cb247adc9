/*
 * Mutable single-position holder; position starts at -1 until a caller assigns it.
 */
package app.timing;

public final class PlaybackPosition {

    public long position = -1L;
}
