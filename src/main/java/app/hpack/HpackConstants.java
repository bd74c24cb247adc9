package app.hpack;

/**
 * Declares no fields or methods.
 */
public final class HpackConstants {
}
