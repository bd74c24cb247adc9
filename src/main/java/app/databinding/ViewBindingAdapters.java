/*
 * Static adapters that bind attributes onto plain views. The padding setters replace one relative
 * side and keep the other three, the press effect animates scale without consuming touches, and
 * the weight setter only asks for layout when the weight changes.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.scaling.ClickEffect;

/**
 * The app's view binding adapters that the generated bindings call: visibility, start and end
 * padding, the press effect and the share of a row (a layout weight, as the poll buttons and the
 * podcast player's time track take it).
 */
public final class ViewBindingAdapters {
    private ViewBindingAdapters() {
    }

    /** Shows the view, or takes it out of the layout. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Sets the start padding in pixels. */
    public static void setPaddingStart(int padding, View view) {
        // Start is the left side in left-to-right layouts and the right side in right-to-left
        // ones.
        view.setPaddingRelative(padding, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
    }

    /** Sets the end padding in pixels. */
    public static void setPaddingEnd(int padding, View view) {
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), padding, view.getPaddingBottom());
    }

    /** Shrinks the view to the effect's scale while it is pressed; clicks still reach the view. */
    @SuppressLint("ClickableViewAccessibility")
    public static void setClickEffect(View view, ClickEffect effect) {
        // The scale is read once, when bound; a later change to the effect is seen only after
        // binding again.
        final float scale = effect.getScale();
        // Replaces any touch listener the view had.
        view.setOnTouchListener((touched, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touched.animate().scaleX(scale).scaleY(scale).setDuration(100L).start();
                    break;
                case MotionEvent.ACTION_UP:
                // Cancel also restores the size, as when a scrolling parent takes over the
                // gesture.
                case MotionEvent.ACTION_CANCEL:
                    touched.animate().scaleX(1f).scaleY(1f).setDuration(100L).start();
                    break;
                default:
                    break;
            }
            // False leaves the event to the view, so clicks and the pressed state still work.
            return false;
        });
    }

    /** Gives the view this share of its row: its weight in the parent LinearLayout. */
    public static void setLayoutWeight(float share, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only LinearLayout params carry a weight; other parents are left alone, and an unchanged
        // weight skips the relayout.
        if (params instanceof LinearLayout.LayoutParams && ((LinearLayout.LayoutParams) params).weight != share) {
            ((LinearLayout.LayoutParams) params).weight = share;
            view.setLayoutParams(params);
        }
    }

    public static void setLayoutWeight(int share, View view) {
        setLayoutWeight((float) share, view);
    }
}
