// Stand-in for the konfetti confetti library's view (nl.dionsegijn:konfetti-xml 2.x), which no registry here serves.
package nl.dionsegijn.konfetti.xml

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import app.particles.ParticleEmitter
import app.shapes.DrawableShape
import app.shapes.Shape
import app.shapes.Vector
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position

/**
 * Draws the parties started on it: each emits pieces at its rate from its position while its
 * duration lasts; pieces fly out, fall, and are dropped once they leave the view.
 */
class KonfettiView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private class Piece(val position: Vector, val velocity: Vector, val color: Int, val shape: Shape, val sizePx: Float)

    private class Running(val party: Party, val emitter: ParticleEmitter, var lastFrame: Long = -1L)

    private val running = ArrayList<Running>()
    private val pieces = ArrayList<Piece>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun start(party: Party) {
        running.add(Running(party, ParticleEmitter(party.emitter, party.emitter.elapsed)))
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val now = SystemClock.uptimeMillis()
        val density = resources.displayMetrics.density
        val iterator = running.iterator()
        while (iterator.hasNext()) {
            val run = iterator.next()
            val elapsed = if (run.lastFrame < 0) FRAME_MS else (now - run.lastFrame).toFloat()
            run.lastFrame = now
            val emitter = run.emitter
            emitter.emitTimer += elapsed
            if (emitter.emitTimer > emitter.emitterConfig.durationMillis) {
                iterator.remove()
                continue
            }
            emitter.spawnTimer += elapsed * emitter.emissionRate
            while (emitter.spawnTimer >= 1f) {
                emitter.spawnTimer -= 1f
                pieces.add(spawn(run.party, emitter, density))
            }
        }
        val pieceIterator = pieces.iterator()
        while (pieceIterator.hasNext()) {
            val piece = pieceIterator.next()
            piece.velocity.y += GRAVITY * density
            piece.position.x += piece.velocity.x
            piece.position.y += piece.velocity.y
            // Pieces here live until they leave the bottom or sides of the view, while konfetti
            // also ends each piece after the party's time to live and fades it out.
            if (piece.position.y > height + piece.sizePx || piece.position.x < -piece.sizePx || piece.position.x > width + piece.sizePx) {
                pieceIterator.remove()
                continue
            }
            draw(canvas, piece)
        }
        if (running.isNotEmpty() || pieces.isNotEmpty()) postInvalidateOnAnimation()
    }

    private fun spawn(party: Party, emitter: ParticleEmitter, density: Float): Piece {
        val random = emitter.random
        val position = party.position as Position.Relative
        val size = party.size[random.nextInt(party.size.size)]
        val angle = random.nextDouble() * 2 * Math.PI
        val speed = (MIN_SPEED + random.nextFloat() * (MAX_SPEED - MIN_SPEED)) * density / size.mass * 5f
        return Piece(
            Vector((position.x * width).toFloat(), (position.y * height).toFloat()),
            Vector((Math.cos(angle) * speed).toFloat(), (Math.sin(angle) * speed).toFloat()),
            party.colors[random.nextInt(party.colors.size)],
            party.shapes[random.nextInt(party.shapes.size)],
            size.sizeInDp * density
        )
    }

    private fun draw(canvas: Canvas, piece: Piece) {
        val half = piece.sizePx / 2
        val x = piece.position.x
        val y = piece.position.y
        val shape = piece.shape
        if (shape is DrawableShape) {
            val drawable = shape.drawable.mutate()
            val ratio = if (shape.aspectRatio > 0f) shape.aspectRatio else 1f
            drawable.setBounds((x - half).toInt(), (y - half * ratio).toInt(), (x + half).toInt(), (y + half * ratio).toInt())
            drawable.colorFilter = if (shape.tint) PorterDuffColorFilter(piece.color, PorterDuff.Mode.SRC_IN) else null
            drawable.draw(canvas)
        } else {
            paint.color = piece.color
            // Every shape other than a drawable is drawn as an unrotated square here, while
            // konfetti draws its circle shape as a circle and spins pieces as they fall.
            canvas.drawRect(x - half, y - half, x + half, y + half, paint)
        }
    }

    private companion object {
        const val FRAME_MS = 16f
        const val GRAVITY = 0.02f
        const val MIN_SPEED = 1f
        const val MAX_SPEED = 5f
    }
}
