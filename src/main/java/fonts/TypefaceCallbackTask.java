/*
 * Stores a font request's result, kind, requester and typeface; running the task copies the
 * typeface into delivered, where it can be read afterwards.
 */
package fonts;

import android.graphics.Typeface;
import app.dao.TaggedHolder;

/**
 * Hands a retrieved typeface to its requester on the requester's thread.
 */
public final class TypefaceCallbackTask implements Runnable {
    public final Object result;
    public final int kind;
    public final TaggedHolder requester;
    public final Typeface typeface;
    /**
     * Null until run has been called; it is the only field that is not final.
     */
    public Typeface delivered;

    public TypefaceCallbackTask(Object result, int kind, TaggedHolder requester, Typeface typeface) {
        this.result = result;
        this.kind = kind;
        this.requester = requester;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        delivered = typeface;
    }
}
