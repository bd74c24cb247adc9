/*
 * Shows an emoji reaction slot that plays the chosen reaction's animation and, on a gesture, opens
 * a strip of emoji to pick from. State lives in viewData; a change to its reaction is observed and
 * played as an animation. Picking moves one vote from the old emoji to the new one in a fresh copy
 * of the state, then tells the listener. Only one strip popup is kept open at a time through
 * EmojiStripPopup.current.
 */
package nl.renrivik.ui.common.emoji

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import nl.renrivik.R
import util.visibleRect
import observables.observeChanges as observe
import app.broadcast.Reaction
import app.broadcast.VoteCount
import app.databinding.EmojiBarBinding
import app.databinding.LottieOverviewBinding as ViewEmojiReactionBinding
import reaction.EmojiReactionViewData
import reaction.EmojiStripPopup
import reaction.ReactionGestureListener
import reaction.ReactionMarker
import reaction.ReactionTouchListener
import app.model.EmojiReaction

@SuppressLint("ClickableViewAccessibility")
class EmojiReactionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
  ReactionMarker {
  private val binding = ViewEmojiReactionBinding.inflate(LayoutInflater.from(context), this, true)
  val viewData = EmojiReactionViewData()
  private val handler = Handler(Looper.getMainLooper())
  var listener: (() -> Unit)? = null
  var containerWidthForStrip: Int
    get() = viewData.containerWidthForStrip
    set(value) {
      viewData.containerWidthForStrip = value
    }

  override fun showEmojiStrip() =
    with(handler) {
      // Passing null clears every pending callback and message on this handler.
      removeCallbacksAndMessages(null)
      val emojiStripWidth = viewData.containerWidthForStrip
      val emojiStripHeight = context.resources.getDimensionPixelSize(R.dimen.size_72)
      EmojiStripPopup(EmojiBarBinding.inflate(LayoutInflater.from(context)), emojiStripWidth, emojiStripHeight, {
        selectReaction(it)
      }).apply {
        val rect = this@EmojiReactionView.visibleRect(null)
        // Placed at the visible left edge and centred vertically: a visible rect centred at y 300
        // with a strip height of 144 puts the strip's top at 228.
        showAtLocation(this@EmojiReactionView, Gravity.TOP or Gravity.START, rect.left, rect.centerY() - (emojiStripHeight / 2))
        // The previous popup is dismissed after this one is shown, and then this one becomes
        // current.
        EmojiStripPopup.current?.dismiss()
        EmojiStripPopup.current = this
      }
      binding.root.animate().alpha(0.2f).setDuration(100L).start()
    }

  init {
    with(binding) {
      overviewViewModel = viewData
      reactionHost = this@EmojiReactionView
      viewData.reaction.observe { state ->
        showReactionAnimation(state?.current)
      }
      // Touches on the animation are turned into gestures, which are handled with this view as the
      // ReactionMarker.
      animationView.setOnTouchListener(ReactionTouchListener(GestureDetector(context, ReactionGestureListener(this@EmojiReactionView))))
    }
  }

  private fun showReactionAnimation(reaction: EmojiReaction?) {
    with(binding) {
      if (reaction != null) {
        animationView.setAnimation(reaction.imageRes)
        animationView.playAnimation()
      } else {
        animationView.setImageResource(R.drawable.ic_emoji_reaction_empty)
      }
    }
  }

  fun selectReaction(selected: EmojiReaction?) {
    // When no state is set, the state is left alone but the listener is still called.
    viewData.reaction.get()?.let { r ->
      viewData.reaction.set(r.copy().apply {
        this.current?.let { current ->
          this.reactions.find { it.emoji == current }?.let { r -> r.count-- }
        }
        this.reactions.find { it.emoji == selected }?.let { r -> r.count++ }
        this.current = selected
      })
      showReactionAnimation(selected)
    }
    listener?.invoke()
  }

  companion object {
    /** Read by the touch listener so that this class is loaded before the first touch. */
    @JvmField
    val INIT_MARKER = 0
  }
}

/** A copy of this reaction state with its own counts, so that changing them leaves this one as it is. */
private fun Reaction.copy(): Reaction =
  Reaction(id, type, current, ArrayList(reactions.map { VoteCount(it.emoji, it.count) }))
