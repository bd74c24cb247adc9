package app.supply

/** Supplies a list when asked; no supplier gives none. */
class Holder(@JvmField val supplier: (() -> Any?)?)
