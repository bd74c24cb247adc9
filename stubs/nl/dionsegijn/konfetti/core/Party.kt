// Stand-in for the konfetti confetti library's party settings (nl.dionsegijn:konfetti-core 2.x), which no registry here serves.
package nl.dionsegijn.konfetti.core

import app.particles.EmitterTiming
import app.shapes.Shape
import app.shapes.Size

/**
 * One confetti burst: the piece sizes, colours and shapes to pick from at random, where in the view
 * it starts, and how long and how fast pieces are emitted.
 */
class Party(
    val size: List<Size>,
    val colors: List<Int>,
    val shapes: List<Shape>,
    val position: Position,
    val emitter: EmitterTiming
)
