/*
 * Keeps the title, entries and click handler in fields, with title, items and onItemClick as views
 * of the same fields; equality uses only the title and entries.
 */
package home

import adapter.delegates.ViewTypedItem
import app.broadcast.WatchHistory

/**
 * The Discover tab's row of recently watched items: [contentTitle] above a card for each entry of
 * [content]; a card's click hands its entry to [detailItemClickListener].
 */
class LabelledRowViewModel : ViewTypedItem {
    @JvmField
    var contentTitle: String = ""

    @JvmField
    var content: List<WatchHistory> = emptyList()

    /**
     * The default handler does nothing and returns Unit.
     */
    @JvmField
    var detailItemClickListener: (WatchHistory) -> Any? = {}

    /** The row's title, as the Discover tab sets it. */
    var title: String
        get() = contentTitle
        set(value) {
            contentTitle = value
        }

    /** The row's entries, as the Discover tab sets them. */
    var items: List<WatchHistory>
        get() = content
        set(value) {
            content = value
        }

    /** What a card's click does, as the Discover tab sets it. */
    var onItemClick: (WatchHistory) -> Any?
        get() = detailItemClickListener
        set(value) {
            detailItemClickListener = value
        }

    /**
     * Every row of this kind has view type 1, whatever its position.
     */
    override fun resolveViewType(position: Int): Int = 1

    override fun getItem(): Any = content

    /**
     * The click handler is left out, so rows with the same title and entries are equal whatever
     * their handlers.
     */
    override fun equals(other: Any?): Boolean =
        other is LabelledRowViewModel && other.contentTitle == contentTitle && other.content == content

    /**
     * Built from the same two fields as equals, so equal rows hash alike.
     */
    override fun hashCode(): Int = contentTitle.hashCode() * 31 + content.hashCode()
}
