package vd

import adapter.delegates.DelegateAdapter
import app.content.ContextBinding
import nl.renrivik.ui.series.AllSeriesActivity

/** The all-series grid: padding rows and series tiles. */
class AllSeriesAdapter(context: AllSeriesActivity) :
    DelegateAdapter(ContextBinding(context, 1), ContextBinding(context, 13))
