package app.engine

/** Keeps the context that the player engine was made with. */
class EngineHolder(@JvmField val context: Any?)
