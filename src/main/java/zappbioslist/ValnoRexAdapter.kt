package zappbioslist

import adapter.delegates.DelegateAdapter
import app.content.ContextBinding
import nl.renrivik.ui.film.ValnoRexActivity

/** The films grid: padding rows and film tiles. */
class ValnoRexAdapter(context: ValnoRexActivity) :
    DelegateAdapter(ContextBinding(context, 1), ContextBinding(context, 6))
