package app.event

/** The class of an event, as the key of its listeners. */
data class EventClassRef(@JvmField val type: Class<*>)
