package app.detail

/** A change that the detail screen's user made: kind 1 is a new reaction, with its value. */
class DetailUpdate(val kind: Int, val value: Any?)
