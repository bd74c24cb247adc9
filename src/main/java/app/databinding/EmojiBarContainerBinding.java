/*
 * Binds the popup emoji strip layout, whose root is a FrameLayout, and maps its container and five
 * emoji views into EmojiBarBinding. Nothing observable is bound: n() always returns false, k()
 * marks bit 1, and f() only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import nl.renrivik.R;

public final class EmojiBarContainerBinding extends EmojiBarBinding {
    /**
     * Slot numbers run like 2, lol 3, sad 4, surprised 5, poomoji 6. Slot 0 is the root
     * FrameLayout and has no entry.
     */
    public static final SparseIntArray ID_TO_INDEX;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        ID_TO_INDEX = sparseIntArray;
        sparseIntArray.put(R.id.container, 1);
        sparseIntArray.put(R.id.emoji_like, 2);
        sparseIntArray.put(R.id.emoji_lol, 3);
        sparseIntArray.put(R.id.emoji_sad, 4);
        sparseIntArray.put(R.id.emoji_surprised, 5);
        sparseIntArray.put(R.id.emoji_poomoji, 6);
    }

    public EmojiBarContainerBinding(View view) {
        this(view, ViewDataBinding.m(view, 7, null, ID_TO_INDEX));
    }

    private EmojiBarContainerBinding(View view, Object[] bindings) {
        // Slots go in as 6, 4, 5 for poomoji, sad and surprised to match the superclass parameter
        // order. Changing either order would put the wrong animation view in a field.
        super(null, view, (LinearLayout) bindings[1], (LottieAnimationView) bindings[2], (LottieAnimationView) bindings[3], (LottieAnimationView) bindings[6], (LottieAnimationView) bindings[4], (LottieAnimationView) bindings[5]);
        ((FrameLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object obj) {
        return false;
    }
}
