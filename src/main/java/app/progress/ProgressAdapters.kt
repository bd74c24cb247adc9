package app.progress

import nl.renrivik.ui.common.info.ContentProgressBar

/** Binding adapter: the thickness of the bar's line. */
fun setProgressSize(view: ContentProgressBar, size: ProgressSize) = view.setType(size)

/** Binding adapter: the position reached out of the content's duration. */
fun setMax(view: ContentProgressBar, progress: Long, max: Long) = view.setProgress(progress, max)
