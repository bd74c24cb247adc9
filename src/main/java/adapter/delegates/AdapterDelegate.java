package adapter.delegates;

import android.content.Context;
import android.view.LayoutInflater;
import r5.d_2;

/**
 * Base for delegates that create view holders for one item class, sharing a LayoutInflater built
 * from the given context.
 */
public abstract class AdapterDelegate {

    public final d_2 itemClass;

    public final LayoutInflater inflater;

    public AdapterDelegate(Context context, d_2 itemClass) {
        this.itemClass = itemClass;

        i4.a.b0(context, "context");
        i4.a.b0(itemClass, "itemClass");
        LayoutInflater from = LayoutInflater.from(context);
        i4.a.a0(from, "from(...)");
        this.inflater = from;
    }

}
