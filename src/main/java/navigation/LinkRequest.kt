package navigation

/**
 * A navigation to a content link: [enabled] tells whether it may open, [kind] 1 is a series or
 * program page.
 */
class LinkRequest(val link: String, val enabled: Boolean, val kind: Int)
