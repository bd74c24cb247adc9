/*
 * Builds a delegate adapter whose set of ContextBinding delegates depends on an integer variant
 * passed to the constructor. The array from bindings goes straight to DelegateAdapter, so the
 * choice is fixed for the adapter's lifetime.
 */
package app.menu;

import android.content.Context;

import adapter.delegates.DelegateAdapter;

import app.content.ContextBinding;

public final class HeroGridAdapter extends DelegateAdapter {
    public HeroGridAdapter(Context context, int i) {
        super(bindings(context, i));
    }

    // Picks the set of delegates for the given layout variant
    private static ContextBinding[] bindings(Context context, int i) {
        // Variants 1 to 4 each get their own array, and every array, including the fallback,
        // begins with binding 1 on the same context.
        if (i == 1) {
            return new ContextBinding[]{new ContextBinding(context, 1), new ContextBinding(context, 10)};
        }
        if (i == 2) {
            return new ContextBinding[]{new ContextBinding(context, 1), new ContextBinding(context, 18), new ContextBinding(context, 14), new ContextBinding(context, 16)};
        }
        if (i == 3) {
            return new ContextBinding[]{new ContextBinding(context, 1), new ContextBinding(context, 15), new ContextBinding(context, 17)};
        }
        if (i == 4) {
            return new ContextBinding[]{new ContextBinding(context, 1), new ContextBinding(context, 0), new ContextBinding(context, 18), new ContextBinding(context, 14), new ContextBinding(context, 16)};
        }
        // Any other variant, such as 0, 5 or a negative value, gets this fallback instead of an
        // error.
        return new ContextBinding[]{new ContextBinding(context, 1), new ContextBinding(context, 7), new ContextBinding(context, 8), new ContextBinding(context, 9)};
    }
}
