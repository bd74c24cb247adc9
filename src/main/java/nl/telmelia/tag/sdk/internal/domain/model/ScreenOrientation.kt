/*
 * Only two orientations exist: an event carries LANDSCAPE or PORTRAIT.
 */
package nl.telmelia.tag.sdk.internal.domain.model

/**
 * Orientation of the screen when an event is dispatched; serialized by name.
 */
enum class ScreenOrientation {
    LANDSCAPE,
    PORTRAIT,
}
