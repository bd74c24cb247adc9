/*
 * Feeds every touch on a view into the GestureDetector it was built with.
 */
package reaction;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import nl.renrivik.ui.common.emoji.EmojiReactionView;

public final class ReactionTouchListener implements View.OnTouchListener {


  public final GestureDetector gestureDetector;
  public ReactionTouchListener(GestureDetector gestureDetector) {
    super();

    this.gestureDetector = gestureDetector;
  }


  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    int initMarker = EmojiReactionView.INIT_MARKER;
    GestureDetector gestureDetector2 = gestureDetector;
    Intrinsics.checkNotNullParameter(gestureDetector2, "$gestureDetector");

    gestureDetector2.onTouchEvent(motionEvent);
    // Returning true consumes every touch, even ones the detector ignores, so the view's own touch
    // handling never sees them.
    return true;
  }


}
