/*
 * Picks the line thickness that setProgressSize hands to the bar.
 */
package app.progress

/** Thickness of the line under a content progress bar. */
enum class ProgressSize {
    Small,
    Normal
}
