/*
 * Binds one list row for a podcast episode, live broadcast, film or other broadcast, together with
 * its watch history. The item type picks the date format, the duration or status text and the
 * playing label. isCurrentItem picks the background drawable, its tint and whether the playing
 * container shows. The history observable is registered as local field 0, so its changes set bit 1
 * through n, while invalidateAll sets bit 4; executeBindings takes and clears these bits and runs
 * only the blocks whose masks match.
 */
package app.databinding

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.binding.setText
import app.broadcast.Film
import app.broadcast.LiveBroadcast
import app.broadcast.PodcastEpisode
import app.broadcast.WatchHistory
import app.scaling.ClickEffect
import androidx.core.content.ContextCompat as CompatResources
import appcommon.LocaleUtils as AppContext
import format.TitleFormat as TimeFormat
import app.binding.DbUtil.setHighlightText
import app.progress.setMax
import app.progress.setProgressSize
import app.progress.ProgressSize
import app.util.DateFormats
import nl.renrivik.R
import nl.renrivik.ui.common.highlight.ZappHighlightLabel
import nl.renrivik.ui.common.info.ContentProgressBar

/**
 * The base class receives view slots 1, 11, 6, 2, 0 and 3; slots 4, 5, 7, 8, 9 and 10 become the
 * fields below.
 */
class ListItemBinding private constructor(view: View, os: Array<Any?>) : HighlightProgressBinding(null, view, os[1] as ImageView, os[11] as RelativeLayout, os[6] as ZappHighlightLabel, os[2] as ContentProgressBar, os[0] as ConstraintLayout, os[3] as TextView) {
    // Flag 1 is set when the watch history changes, 4 on a full rebind.
    var dirtyFlags = -1L
    val icon: ImageView = os[10] as ImageView
    val container: LinearLayout = os[4] as LinearLayout
    val title: AppCompatTextView = os[5] as AppCompatTextView
    val subtitle: TextView = os[7] as TextView
    val durationText: TextView = os[8] as TextView
    val progressText: TextView = os[9] as TextView

    init {
        this.imageView.tag = null
        this.highlightLabel.tag = null
        this.icon.tag = null
        this.container.tag = null
        this.title.tag = null
        this.subtitle.tag = null
        this.durationText.tag = null
        this.progressText.tag = null
        this.progressBar.tag = null
        this.rootLayout.tag = null
        this.labelView.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Requests 14 slots to cover every index used here; viewIndexes supplies ids for slots 11 to
     * 13.
     */
    constructor(view: View) : this(view, ViewDataBinding.m(view, 14, null, viewIndexes))

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites pending bits; the full pass already includes all work a history-only pass
            // would do.
            dirtyFlags = 4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags == 0L) {
                false
            } else true
        }
    }

    /**
     * Only local field 0 with fieldId 0 marks the row dirty; every other notification returns
     * false.
     */
    override fun n(localFieldId: Int, fieldId: Int, sender: Any?): Boolean {
        if (localFieldId != 0) {
            return false
        }
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var j: Long = 0
        // Taking and clearing the flags under the lock lets changes that arrive during the pass
        // schedule a new one.
        synchronized(this) {
            j = dirtyFlags
            dirtyFlags = 0L
        }
        // Reads the property once, so the whole pass works on a single view model.
        val progressViewModel = progressViewModel
        // Example: a history-only change gives j = 1, so the mask-7 block updates alpha,
        // completion icon, progress and the duration text, while j and 6 is 0 and dates, titles
        // and background stay untouched; a full rebind gives j = 4 and runs every block.
        val viewModelChanged = j and 7L
        var playingLabel: String? = null
        var tintColor = 0
        var progress: Long = 0
        var background: Drawable? = null
        var episodeTitle: String? = null
        var progressBarMax: Long = 0
        var textAlpha = 0.0f
        var imageAlpha = 0.0f
        var durationLabel: String? = null
        var completed = false
        var isPlaying = false
        var hasProgress = false
        var dateLabel: String? = null
        var showDuration = false
        if (viewModelChanged != 0L) {
            // Without a view model, background stays null and tintColor stays 0, so the root loses
            // its drawable and gets a fully transparent tint.
            if (j and 6L != 0L && progressViewModel != null) {
                // The current row gets the solid shape with gray_500; other rows get the ripple
                // drawable with gray_700.
                background = CompatResources.getDrawable(AppContext.getAppPreferences(), if (progressViewModel.isCurrentItem) R.drawable.shape_r8_solid else R.drawable.ripple_r8_solid)
                isPlaying = progressViewModel.isCurrentItem
                tintColor = AppContext.getAppPreferences().getColor(if (progressViewModel.isCurrentItem) R.color.gray_500 else R.color.gray_700)
            }
            val watchHistory = progressViewModel?.history
            val broadcast = progressViewModel?.item
            updateRegistration(0, watchHistory)
            val watchStatics = watchHistory?.get() as WatchHistory?
            if (watchStatics != null) {
                completed = watchStatics.completed
                progressBarMax = watchStatics.duration
                progress = watchStatics.currentPosition
            }
            if (viewModelChanged != 0L) {
                j = if (completed) j or 16L or 64L else j or 8L or 32L
            }
            hasProgress = watchStatics != null
            if (progressViewModel != null) {
                // Podcast episodes show the listened string once completed, live broadcasts always
                // show their minutes, and every other item shows the seen string once completed.
                // Example: a finished film gives seen, while a finished live broadcast still gives
                // its minutes.
                if (broadcast is PodcastEpisode) {
                    durationLabel = if (watchStatics != null && watchStatics.completed) {
                        AppContext.getAppPreferences().getString(R.string.listened)
                    } else {
                        broadcast.formatTitle(TimeFormat.MinutesWithLabel)
                    }
                } else if (broadcast is LiveBroadcast) {
                    durationLabel = broadcast.formatTitle(TimeFormat.MinutesWithLabel)
                } else {
                    durationLabel = if (watchStatics != null && watchStatics.completed) {
                        AppContext.getAppPreferences().getString(R.string.seen)
                    } else {
                        broadcast!!.formatTitle(TimeFormat.MinutesWithLabel)
                    }
                }
            }
            // Completed rows fade texts to 0.48 and the image to 0.64.
            textAlpha = if (completed) 0.48f else 1.0f
            imageAlpha = if (completed) 0.64f else 1.0f
            if (j and 6L != 0L) {
                if (progressViewModel != null) {
                    val podcastEpisode = broadcast is PodcastEpisode
                    // Each branch keeps this empty text when its date is null, so a missing date
                    // clears the subtitle rather than leaving an earlier value in place.
                    dateLabel = ""
                    // Podcasts format publishedAt as day, month and year; live broadcasts format
                    // broadcastsAt as hour and minute; other items format broadcastsAt as day,
                    // month and year.
                    if (podcastEpisode) {
                        val publishedAt = (broadcast as PodcastEpisode).publishedAt
                        val episodeDate = publishedAt?.let { DateFormats.dayMonthYear.format(it) }
                        if (episodeDate != null) {
                            dateLabel = episodeDate
                        }
                    } else if (broadcast is LiveBroadcast) {
                        val broadcastsAt = broadcast.broadcastsAt
                        val broadcastDate = broadcastsAt?.let { DateFormats.hourMinute.format(it) }
                        if (broadcastDate != null) {
                            dateLabel = broadcastDate
                        }
                    } else {
                        val date = broadcast!!.broadcastsAt
                        val itemDate = date?.let { DateFormats.dayMonthYear.format(it) }
                        if (itemDate != null) {
                            dateLabel = itemDate
                        }
                    }
                    // Podcasts name the current episode and everything else says now playing; this
                    // text sits in container, which shows only for the current item.
                    playingLabel = AppContext.getAppPreferences().getString(if (podcastEpisode) R.string.media_current_episode else R.string.media_now_playing)
                    // Films hide both the duration and the progress texts.
                    showDuration = broadcast !is Film
                }
                // Runs even without a view model, in which case broadcast is null and the label
                // gets null.
                episodeTitle = broadcast?.episodeTitle
            }
        }
        if (j and 7L != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.imageView.setAlpha(imageAlpha)
                this.subtitle.setAlpha(textAlpha)
                this.durationText.setAlpha(textAlpha)
                this.progressText.setAlpha(textAlpha)
                this.labelView.setAlpha(textAlpha)
            }
            ViewBindingAdapters.setVisible(this.icon, completed)
            setText(this.progressText, durationLabel)
            ViewBindingAdapters.setVisible(this.progressBar, hasProgress)
            setMax(this.progressBar, progress, progressBarMax)
        }
        if (j and 6L != 0L) {
            // This row never shows the highlight label: every text pass clears it and hides it.
            setHighlightText(this.highlightLabel, null)
            ViewBindingAdapters.setVisible(this.highlightLabel, false)
            ViewBindingAdapters.setVisible(this.container, isPlaying)
            setText(this.title, playingLabel)
            setText(this.subtitle, dateLabel)
            ViewBindingAdapters.setVisible(this.durationText, showDuration)
            ViewBindingAdapters.setVisible(this.progressText, showDuration)
            this.rootLayout.background = background
            setText(this.labelView, episodeTitle)
            // backgroundTintList is available from API 21 on; it tints whichever drawable was
            // assigned just above.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.rootLayout.backgroundTintList = ColorStateList.valueOf(tintColor)
            }
        }
        // On a full pass only: the progress bar size and the click effect do not depend on data.
        if (j and 4L != 0L) {
            setProgressSize(this.progressBar, ProgressSize.Small)
            ViewBindingAdapters.setClickEffect(this.rootLayout, ClickEffect.Normal)
        }
    }

    companion object {
        @JvmField
        val viewIndexes = SparseIntArray()

        init {
            // Slot 11 is the RelativeLayout handed to the base class.
            viewIndexes.put(R.id.image_holder, 11)
            viewIndexes.put(R.id.content, 12)
            viewIndexes.put(R.id.metaInfo, 13)
        }
    }
}
