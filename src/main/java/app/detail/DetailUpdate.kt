package app.detail

/**
 * A reaction that the detail screen's user picked (kind 1): posted, it is stored and sent, as the
 * home wall sends its own.
 */
typealias DetailUpdate = app.dravaza.ReactionSourceFactory
