/*
 * Base for list-item delegates: it holds the Kotlin class of the items it handles and a
 * LayoutInflater taken from the given context.
 */
package adapter.delegates;

import android.content.Context;
import android.view.LayoutInflater;
import kotlin.reflect.KClass;

public abstract class AdapterDelegate {

    public final KClass<?> itemClass;

    public final LayoutInflater inflater;

    public AdapterDelegate(Context context, KClass<?> itemClass) {
        this.itemClass = itemClass;

        // The null checks run after itemClass is stored, but construction still fails with an
        // exception on a null argument.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemClass, "itemClass");
        LayoutInflater from = LayoutInflater.from(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(from, "from(...)");
        this.inflater = from;
    }

}
