package app.watch

/**
 * The detail screen as its layout's binding holds it; the binding's click handlers reach the
 * screen through it.
 */
interface DetailHost
