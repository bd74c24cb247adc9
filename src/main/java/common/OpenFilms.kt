package common

/** A navigation to the films overview. */
object OpenFilms
