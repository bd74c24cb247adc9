package searchinput

/** The screen behind a search bar; the bar's binding hands its clicks to it. */
interface SearchController
