/*
 * Turns taps on an EmojiReactionView into reaction changes. With no current reaction, a double tap
 * picks Like and a confirmed single tap opens the emoji strip; with one, a single tap clears it.
 * Both handlers return true to consume the gesture.
 */
package reaction;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.broadcast.Reaction;
import app.model.EmojiReaction;
import kotlin.jvm.internal.Intrinsics;
import nl.renrivik.ui.common.emoji.EmojiReactionView;

public final class ReactionGestureListener extends GestureDetector.SimpleOnGestureListener {


  public final EmojiReactionView view;
  public ReactionGestureListener(EmojiReactionView emojiReactionView) {
    super();

    this.view = emojiReactionView;
  }


  @Override
  public final boolean onDoubleTap(MotionEvent motionEvent) {

    Intrinsics.checkNotNullParameter(motionEvent, "p0");

    EmojiReactionView view = this.view;
    Reaction reaction = (Reaction) view.getViewData().reaction.i;
    // A missing Reaction and a Reaction whose current is null count the same; when a reaction is
    // set, the double tap changes nothing.
    if ((reaction != null ? reaction.current : null) == null) {
      view.selectReaction(EmojiReaction.Like);
    }
    return true;
  }


  @Override
  public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {

    Intrinsics.checkNotNullParameter(motionEvent, "p0");

    EmojiReactionView view = this.view;
    Reaction reaction = (Reaction) view.getViewData().reaction.i;
    if ((reaction != null ? reaction.current : null) == null) {
      view.showEmojiStrip();
    } else {
      view.selectReaction(null);
    }
    return true;
  }


}
