// Stand-in for the konfetti confetti library's emit position (nl.dionsegijn:konfetti-core 2.x), which no registry here serves.
package nl.dionsegijn.konfetti.core

sealed class Position {
    /** A point given as fractions of the view's width and height; 0.5, 0.5 is its centre. */
    class Relative(val x: Double, val y: Double) : Position()
}
