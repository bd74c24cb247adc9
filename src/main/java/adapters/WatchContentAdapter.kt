package adapters

import adapter.delegates.DelegateAdapter
import android.content.Context
import app.content.ContextBinding

/**
 * The detail screen's list: header spacing, call-to-action and see-all rows, the highlight of the
 * shown content, its about row and the related content cards.
 */
class WatchContentAdapter(context: Context) : DelegateAdapter(
    ContextBinding(context, 1),
    ContextBinding(context, 2),
    ContextBinding(context, 3),
    ContextBinding(context, 19),
    ContextBinding(context, 20),
    ContextBinding(context, 21),
)
