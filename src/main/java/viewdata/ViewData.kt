package viewdata

/**
 * The observable state of a screen that its layout binds to; each screen's view data says what
 * it holds.
 */
abstract class ViewData
