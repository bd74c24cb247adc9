package podcast

/**
 * A request from the detail screen about a content link: kind 7 plays its stream in the player,
 * kind 8 opens its podcast.
 */
class ContentRequest(val link: String, val kind: Int)
