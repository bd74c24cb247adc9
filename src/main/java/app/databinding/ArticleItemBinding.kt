/*
 * Binds an article-style list item: f() turns the view model's item, its parent item and its
 * observable fields (reaction, parent, bookmark, expandable, expanded) into text, drawables,
 * colours and visibilities on the inherited views. Changes arrive through n(), whose handlers OR
 * one bit per field into pendingFlags under a lock. k() sets 0x40 to request a full bind. f()
 * takes and clears the bits, then recomputes and writes only the groups whose masks match. Bits
 * 0x80 to 0x400 are set inside f() itself to decide whether two values must be read later in the
 * same pass. A reaction picked on reactionView flows back into the view model through
 * dirtyCallback.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.broadcast.BroadcastItem
import app.broadcast.BroadcastItem as ContainerItem
import app.broadcast.Film
import app.broadcast.LiveBroadcast
import app.broadcast.PodcastEpisode
import app.broadcast.Reaction
import app.broadcast.ExternalComponent as ReelsEpisode
import app.context.AppContext as ContextProvider
import app.database.relation.PodcastWithEpisodes
import format.TitleFormat
import app.binding.DbUtil as HighlightBindingAdapter
import app.binding.DbUtil as CursorUtil
import app.listener.BindingListener
import app.util.DateFormats
import app.scaling.ClickEffect
import androidx.core.content.ContextCompat as ResourceUtils
import nl.renrivik.R
import nl.renrivik.ui.common.emoji.EmojiReactionView
import nl.renrivik.ui.common.highlight.ZappHighlightLabel

/**
 * Each array slot is cast to the widget type of the matching superclass parameter, so a layout
 * whose slot holds another kind of view fails here with a ClassCastException.
 */
class ArticleItemBinding private constructor(
    view: View,
    os: Array<Any?>
) : ItemDetailBinding(
    null, view,
        os[21] as LinearLayout,
        os[6] as TextView,
        os[11] as TextView,
        os[7] as ConstraintLayout,
        os[17] as ImageView,
        os[8] as TextView,
        os[13] as TextView,
        os[14] as ImageView,
        os[10] as TextView,
        os[9] as TextView,
        os[5] as EmojiReactionView,
        os[2] as ZappHighlightLabel,
        os[1] as ImageView,
        os[15] as TextView,
        os[12] as TextView,
        os[0] as MotionLayout,
        os[4] as TextView,
        os[3] as TextView
), BindingListener.Listener {
    /**
     * Callback with id 20 that f() attaches to reactionView during a full bind; its invocations
     * arrive in _internalCallbackInvoke, which does not look at the id.
     */
    val dirtyCallback: BindingListener = BindingListener(this, 20)
    /**
     * Pending work bits: 0x1 reaction, 0x2 parent, 0x4 bookmark, 0x8 expandable, 0x10 expanded and
     * 0x40 from k(). Each mask in f() that tests a field bit also includes 0x20 and 0x40, so a
     * full bind reaches every group. The initial all-ones value is replaced by 0x40 when init
     * calls k().
     */
    var pendingFlags: Long = -1L
    constructor(view: View) : this(view, androidx.databinding.ViewDataBinding.m(view, 23, null, indexByViewId))
    /**
     * Bound views have their tags cleared, and the root is tagged with this binding under
     * R.id.dataBinding so code holding the root view can get the binding back. k() comes last,
     * after every view is prepared.
     */
    init {
        this.titleView.tag = null
        this.subtitleView.tag = null
        this.contentLayout.tag = null
        this.thumbnailView.tag = null
        this.durationView.tag = null
        this.ratingView.tag = null
        this.badgeView.tag = null
        this.dateView.tag = null
        this.reactionView.tag = null
        this.highlightLabel.tag = null
        this.playIcon.tag = null
        this.progressLabel.tag = null
        this.counterView.tag = null
        this.motionLayout.tag = null
        this.footerView.tag = null
        this.captionView.tag = null
        view.setTag(R.id.dataBinding, this)
        k()
    }

    /**
     * pendingFlags is read and zeroed inside the lock, so a change reported by a handler while
     * this pass runs sets a fresh bit for the next pass instead of being wiped. Values are
     * computed first in the block guarded by 0x7f, then each view group is written only when its
     * mask matches. Locals that were not computed keep their defaults (false, 0, null).
     */
    public final override fun f() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.pendingFlags
            this.pendingFlags = 0L
        }
        val viewModel = this.highlightViewModel
        var episodeEnabled = false
        var episode: ReelsEpisode? = null
        var footerVisible = false
        var locked = false
        var expandText: String? = null
        var expandIcon = 0
        var durationText: String? = null
        var bookmarkColor = 0
        var bookmarkText: String? = null
        var collapsed = false
        var dateText: String? = null
        var highlightVisible = false
        var bookmarkIcon = 0
        var episodeLabel: String? = null
        var highlightText: String? = null
        var tagsText: String? = null
        var titleText: String? = null
        var reaction: Reaction? = null
        var footerText: String? = null
        var metaText: String? = null
        var hasTags = false
        var expandableField: androidx.databinding.ObservableBoolean? = null
        var expandable = false
        if ((dirtyFlags and 0x7fL) != 0L) {
            if ((dirtyFlags and 0x61L) != 0L) {
                val reactionField = viewModel?.reaction
                r(0, reactionField)
                reaction = reactionField?.i as Reaction?
            }
            var item: BroadcastItem? = null
            // item is read whenever the item, parent or bookmark groups are dirty, because the
            // 0x62 and 0x64 branches below dereference it. A pass with only the expandable or
            // expanded bit leaves item null, and those branches do not run then.
            if ((dirtyFlags and 0x66L) != 0L) {
                item = viewModel?.item
                // The item-derived texts and visibilities are rebuilt only for bit 0x20 or a full
                // bind (0x40), never when a single observable field changes.
                if ((dirtyFlags and 0x60L) != 0L) {
                    var hasTagsValue: Boolean? = null
                    if (viewModel != null) {
                        // Broadcaster names become tagsText with joinToString's default separator,
                        // so ["A", "B"] gives "A, B". A null list gives "" and, through the
                        // fallback below, hasTags false.
                        hasTagsValue = item?.broadcasters?.isNotEmpty()
                        tagsText = item?.broadcasters?.joinToString() ?: ""
                        item!!
                        // For a Film the footer text is null and footerVisible is false. Any other
                        // item shows its displayTitle in footerView when that title is not blank.
                        footerText = if (item is Film) null else item.displayTitle
                        val isFilm = item is Film
                        val secondaryName = if (isFilm) null else item.displayTitle
                        footerVisible = !secondaryName.isNullOrBlank()
                        // Only a Film supplies highlight text. highlightVisible also needs the
                        // item to be available, so an unavailable Film with tip "New" keeps the
                        // label hidden.
                        highlightText = if (isFilm) (item as Film).tipText else null
                        // A live LiveBroadcast shows the R.string.now text. Otherwise broadcastsAt
                        // is formatted as day-month-year, and a missing date gives "".
                        if (item is LiveBroadcast && item.isLive()) {
                            dateText = ContextProvider.get().getString(R.string.now)
                        } else {
                            val date = item.broadcastsAt
                            dateText = if (date != null) DateFormats.dayMonthYear.format(date) ?: "" else ""
                        }
                        durationText = item.formatTitle(TitleFormat.MinutesWithLabel) ?: ""
                        val highlight = if (isFilm) (item as Film).tipText else null
                        highlightVisible = !highlight.isNullOrBlank() && item.isAvailable
                    }
                    if (item != null) {
                        episode = item.external
                        metaText = item.description
                        locked = !item.isAvailable
                    }
                    hasTags = hasTagsValue ?: false
                    // Without an external episode, episodeLabel stays null and episodeEnabled
                    // false, so the next step picks 0x80 and contentLayout ends up hidden.
                    if (episode != null) {
                        episodeLabel = episode.title
                        episodeEnabled = episode.showCta
                    }
                    // 0x100 marks that the episode visibility has to be read below
                    dirtyFlags = if (episodeEnabled) dirtyFlags or 0x100L else dirtyFlags or 0x80L
                }
            }

            if ((dirtyFlags and 0x62L) != 0L) {
                val parentField = viewModel?.parentItem
                r(1, parentField)
                val parent = parentField?.i as ContainerItem?
                if (viewModel != null) {
                    item!!
                    // titleText prefers a PodcastWithEpisodes parent's podcast title, then a
                    // Film's displayTitle, then the episode title. For example, a non-Film item
                    // with a blank episodeTitle and a parent titled "Show" yields "Show", and with
                    // no parent it yields "".
                    titleText = if (parent is PodcastWithEpisodes) {
                        parent.podcast.title
                    } else if (item is Film) {
                        item.displayTitle
                    } else {
                        val title = item.episodeTitle ?: ""
                        if (title.isBlank()) parent?.displayTitle ?: "" else title
                    }
                }
            }

            if ((dirtyFlags and 0x64L) != 0L) {
                val bookmarkedField = viewModel?.isBookmark
                r(2, bookmarkedField)
                val bookmarked = bookmarkedField?.i ?: false
                if (viewModel != null) {
                    item!!
                    // The bookmark text picks one of three string pairs by item kind (Film,
                    // PodcastEpisode, other) and by state. For example, a bookmarked Film gives
                    // R.string.bios_bookmark_active, the active small icon and green. titleView
                    // carries this text, colour and start drawable.
                    bookmarkText = ContextProvider.get().getString(
                        if (item is Film)
                            (if (bookmarked) R.string.bios_bookmark_active else R.string.bios_bookmark_inactive)
                        else if (item is PodcastEpisode)
                            (if (bookmarked) R.string.podcast_bookmark_active else R.string.podcast_bookmark_inactive)
                        else
                            (if (bookmarked) R.string.bookmark_active else R.string.bookmark_inactive)
                    )
                    bookmarkIcon = if (bookmarked) R.drawable.ic_bookmark_small_active else R.drawable.ic_bookmark_small_inactive
                    bookmarkColor = ContextProvider.get().getColor(if (bookmarked) R.color.green else R.color.white)
                }
            }

            if ((dirtyFlags and 0x68L) != 0L) {
                expandableField = viewModel?.isTextExpandable
                r(3, expandableField)
                expandable = expandableField?.i ?: false
            }

            // 0x78 covers both the expandable and expanded bits, because ratingView visibility
            // needs collapsed and expandable together. The string and chevron below depend only on
            // the expanded bit (0x70).
            if ((dirtyFlags and 0x78L) != 0L) {
                val expandedField = viewModel?.isTextExpanded
                r(4, expandedField)
                val expanded = expandedField?.i ?: false
                if ((dirtyFlags and 0x70L) != 0L && viewModel != null) {
                    // Expanded text shows R.string.less with ic_chevron_up; collapsed text shows
                    // R.string.more with ic_chevron_down. Both go to progressLabel.
                    expandText = ContextProvider.get().getString(if (expanded) R.string.less else R.string.more)
                    expandIcon = if (expanded) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down
                }
                collapsed = !expanded
                // 0x400 marks that the expandable state has to be read below
                dirtyFlags = if (collapsed) dirtyFlags or 0x400L else dirtyFlags or 0x200L
            }
        }

        var episodeVisible = false
        // episode.showPlayer is read only when showCta was true, since contentVisible needs both.
        // For example, showCta true with showPlayer false hides contentLayout.
        if ((dirtyFlags and 0x100L) != 0L && episode != null) {
            episodeVisible = episode.showPlayer
        }
        // While the text is collapsed, expandable is read again from the view model even if its
        // own bit is clear. A pass triggered only by the expanded bit (0x10) therefore still has
        // the real expandable value for ratingVisible.
        if ((dirtyFlags and 0x400L) != 0L) {
            if (viewModel != null) {
                expandableField = viewModel.isTextExpandable
            }
            r(3, expandableField)
            if (expandableField != null) {
                expandable = expandableField.i
            }
        }

        val itemFlags = dirtyFlags and 0x60L
        val contentVisible = if (itemFlags != 0L) episodeEnabled && episodeVisible else false
        val expandFlags = dirtyFlags and 0x78L
        // ratingView shows only while the text is collapsed and expandable: expandable true with
        // expanded false shows it, and expanded true hides it.
        val ratingVisible = if (expandFlags != 0L) collapsed && expandable else false

        if ((dirtyFlags and 0x64L) != 0L) {
            CursorUtil.setText(this.titleView, bookmarkText)
            this.titleView.setTextColor(bookmarkColor)
            this.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourceUtils.getDrawable(ContextProvider.get(), bookmarkIcon), null, null, null
            )
        }

        // These run only on a full bind, so the click effects and reactionView's listener are
        // attached once rather than on every field change.
        if ((dirtyFlags and 0x40L) != 0L) {
            ViewBindingAdapters.setClickEffect(this.titleView, ClickEffect.Heavy)
            ViewBindingAdapters.setClickEffect(this.contentLayout, ClickEffect.Normal)
            CursorUtil.setReactionListener(this.reactionView, this.dirtyCallback)
        }

        // subtitleView receives the broadcaster names, durationView the description, dateView the
        // minutes text and counterView the date text. badgeView follows hasTags, and playIcon
        // shows when the item is unavailable.
        if (itemFlags != 0L) {
            CursorUtil.setText(this.subtitleView, tagsText)
            ViewBindingAdapters.setVisible(this.contentLayout, contentVisible)
            CursorUtil.setText(this.authorView, episodeLabel)
            CursorUtil.setText(this.durationView, metaText)
            ViewBindingAdapters.setVisible(this.badgeView, hasTags)
            CursorUtil.setText(this.dateView, durationText)
            HighlightBindingAdapter.setHighlightText(this.highlightLabel, highlightText)
            ViewBindingAdapters.setVisible(this.highlightLabel, highlightVisible)
            ViewBindingAdapters.setVisible(this.playIcon, locked)
            CursorUtil.setText(this.counterView, dateText)
            CursorUtil.setText(this.footerView, footerText)
            ViewBindingAdapters.setVisible(this.footerView, footerVisible)
        }

        if (expandFlags != 0L) {
            ViewBindingAdapters.setVisible(this.ratingView, ratingVisible)
        }

        if ((dirtyFlags and 0x61L) != 0L) {
            CursorUtil.setReaction(this.reactionView, reaction)
        }

        if ((dirtyFlags and 0x70L) != 0L) {
            CursorUtil.setText(this.progressLabel, expandText)
            this.progressLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, ResourceUtils.getDrawable(ContextProvider.get(), expandIcon), null
            )
        }

        // progressLabel is visible only when the expandable field is true; its text and chevron
        // are updated separately under 0x70.
        if ((dirtyFlags and 0x68L) != 0L) {
            ViewBindingAdapters.setVisible(this.progressLabel, expandable)
        }

        if ((dirtyFlags and 0x62L) != 0L) {
            CursorUtil.setText(this.captionView, titleText)
        }
    }

    /** A reaction was picked on reactionView: it goes back into the view model's reaction. */
    override fun _internalCallbackInvoke(sourceId: Int) {
        // sourceId is not checked. The value read from reactionView's view data is written into
        // the same reaction field that f() reads under bit 0x1.
        highlightViewModel?.reaction?.set(reactionView.viewData.reaction.get())
    }

    /**
     * True while any bit is pending, including bits a handler set after the last f() pass.
     */
    public final override fun i(): Boolean {
        synchronized(this) {
            return this.pendingFlags != 0L
        }
    }

    /**
     * The pending bits are replaced, not ORed, with 0x40, the full-bind bit that every group mask
     * in f() includes; p() is called afterwards.
     */
    public final override fun k() {
        synchronized(this) {
            this.pendingFlags = 64L
        }
        this.p()
    }

    /**
     * fieldIndex matches the first argument given to r() in f(): 0 reaction, 1 parent, 2 bookmark,
     * 3 expandable, 4 expanded. Any other index returns false and marks nothing.
     */
    public final override fun n(fieldIndex: Int, fieldId: Int, sender: Any?): Boolean {
        return when(fieldIndex) {
            0 -> this.onChangeViewModelReaction(sender, fieldId)
            1 -> this.onChangeViewModelParent(sender, fieldId)
            2 -> this.onChangeViewModelBookmarked(sender, fieldId)
            3 -> this.onChangeViewModelExpandable(sender, fieldId)
            4 -> this.onChangeViewModelExpanded(sender, fieldId)
            else -> false
        }
    }

    /**
     * Each onChange handler marks its field's bit and returns true only for fieldId 0; any other
     * fieldId returns false and leaves pendingFlags unchanged. This one sets 0x10, which reaches
     * the expand text, the chevron and ratingView visibility.
     */
    private fun onChangeViewModelExpanded(`object`: Any?, fieldId: Int): Boolean {
        var changed = false

        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags = this.pendingFlags or 0x10L
                changed = true
            }
        }

        return changed
    }

    /**
     * Sets 0x1, which in f() refreshes only reactionView.
     */
    private fun onChangeViewModelReaction(`object`: Any?, fieldId: Int): Boolean {
        var changed = false

        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags = this.pendingFlags or 0x1L
                changed = true
            }
        }

        return changed
    }

    /**
     * Sets 0x4, which redoes titleView's bookmark text, colour and icon.
     */
    private fun onChangeViewModelBookmarked(`object`: Any?, fieldId: Int): Boolean {
        var changed = false

        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags = this.pendingFlags or 0x4L
                changed = true
            }
        }

        return changed
    }

    /**
     * Sets 0x8, which refreshes the visibility of both progressLabel and ratingView.
     */
    private fun onChangeViewModelExpandable(`object`: Any?, fieldId: Int): Boolean {
        var changed = false

        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags = this.pendingFlags or 0x8L
                changed = true
            }
        }

        return changed
    }

    /**
     * Sets 0x2, which recomputes the text for captionView; item is read as well, because 0x66
     * includes 0x2.
     */
    private fun onChangeViewModelParent(`object`: Any?, fieldId: Int): Boolean {
        var changed = false

        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags = this.pendingFlags or 0x2L
                changed = true
            }
        }

        return changed
    }

    /**
     * Maps layout view ids to array slots 16 to 22 of the primary constructor. Slots 17 and 21 are
     * among the views passed to the superclass.
     */
    companion object {
        val indexByViewId: SparseIntArray

        init {
            val map = SparseIntArray()
            indexByViewId = map
            map.put(R.id.labelBar, 16)
            map.put(R.id.ctaImage, 17)
            map.put(R.id.ctaPlay, 18)
            map.put(R.id.metaInfo, 19)
            map.put(R.id.dot2, 20)
            map.put(R.id.advisoryIcons, 21)
            map.put(R.id.descriptionLayout, 22)
        }
    }
}
