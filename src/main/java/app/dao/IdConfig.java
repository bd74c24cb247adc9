package app.dao;

/**
 * Settings handed to the tag id generator; the generator reads none of them.
 */
public final class IdConfig {
}
