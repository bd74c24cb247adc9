/*
 * Concrete binding whose only view is an NPOVideoPlayerView, and it binds no data. k sets 0x1, f
 * only clears it and n accepts no change.
 */
package app.databinding;

import android.view.View;

import nl.telmelia.player.library.presentation.view.NPOVideoPlayerView;
import nl.renrivik.R;

public final class VideoOnlyBinding extends VideoPlayerBinding {

    public long dirtyFlags = -1;

    public VideoOnlyBinding(View view) {
        // Slot 0 of the returned array is cast to NPOVideoPlayerView and handed to
        // VideoPlayerBinding as videoPlayerView.
        super(null, view, ((NPOVideoPlayerView) androidx.databinding.ViewDataBinding.m(view, 1, null, null)[0]));
        this.videoPlayerView.setTag(null);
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
                return dirtyFlags != 0;
        }
    }
    @Override
    public final void k() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        p();
    }
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
