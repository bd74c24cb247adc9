package app.page

import androidx.databinding.ObservableField
import app.broadcast.BroadcastItem

/**
 * What a content page shows: its title in the toolbar and the content whose description it reads
 * out.
 */
class PageViewModel {
    @JvmField
    val broadcast = ObservableField<BroadcastItem>()

    @JvmField
    val title = ObservableField<String>()
}
