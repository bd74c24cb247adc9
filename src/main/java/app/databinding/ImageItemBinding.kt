/*
 * Binds a film item view: its description, tip label and a duration or seen text, plus a progress
 * bar and faded styling once the item's watch history is completed. The view model is read from
 * viewCallback. Its history observable is registered as local field 0, so a change there reaches n
 * and sets bit 1 of dirtyFlags, while invalidateAll sets bit 4. executeBindings takes and clears
 * those bits, then runs only the blocks whose masks match.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.binding.setText
import app.broadcast.Film
import app.broadcast.WatchHistory
import app.scaling.ClickEffect
import appcommon.LocaleUtils as AppContext
import format.TitleFormat as TimeFormat
import app.binding.DbUtil.setHighlightText
import app.progress.setMax
import app.progress.setProgressSize
import app.progress.ProgressSize
import nl.renrivik.R
import nl.renrivik.ui.common.highlight.ZappHighlightLabel
import nl.renrivik.ui.common.info.ContentProgressBar

/**
 * The base class receives view slots 5, 1, 7, 2, 0 and 4; slots 3 and 6 become the two fields
 * below.
 */
class ImageItemBinding private constructor(view: View, os: Array<Any?>) : ProgressContentBinding(null, view, os[5] as TextView, os[1] as ImageView, os[7] as RelativeLayout, os[2] as ContentProgressBar, os[0] as ConstraintLayout, os[4] as TextView) {
    // Flag 1 is set when the watch history changes, 4 on a full rebind.
    var dirtyFlags = -1L
    val label: ZappHighlightLabel = os[3] as ZappHighlightLabel
    val imageView: ImageView = os[6] as ImageView

    /**
     * Tags are cleared on each bound view, and this binding is stored on the root under
     * R.id.dataBinding before the first full bind is scheduled.
     */
    init {
        this.title.tag = null
        this.icon.tag = null
        this.label.tag = null
        this.imageView.tag = null
        this.progressBar.tag = null
        this.layout.tag = null
        this.message.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Requests 8 slots, matching indices 0 to 7 cast in the primary constructor; viewIndexes
     * supplies the id for slot 7.
     */
    constructor(view: View) : this(view, ViewDataBinding.m(view, 8, null, viewIndexes))

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, so a pending history bit is dropped; the full pass
            // covers everything that bit would trigger.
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
     * Reacts only to local field 0, the history registered in executeBindings, and only to fieldId
     * 0; anything else returns false and leaves the flags unchanged.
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
        // The flags are read and cleared under the lock, so a history change arriving mid-pass
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            j = dirtyFlags
            dirtyFlags = 0L
        }
        val progressViewModel = viewCallback
        // Example: a history-only change gives j = 1, so j and 7 is 1 and the alpha, visibility
        // and progress block runs, while j and 6 is 0 and the texts stay as they were; a full
        // rebind gives j = 4 and runs all three blocks.
        val viewModelChanged = j and 7L
        var progress: Long = 0
        var progressBarMax: Long = 0
        var titleAlpha = 0.0f
        var iconAlpha = 0.0f
        var description: String? = null
        var durationLabel: String? = null
        var completed = false
        var showTip = false
        var tipText: String? = null
        var hasProgress = false
        if (viewModelChanged != 0L) {
            if (j and 6L != 0L) {
                val film: Film?
                if (progressViewModel != null) {
                    // Completed history swaps the minutes label for the seen string; missing or
                    // unfinished history keeps the minutes.
                    val watchStatics = progressViewModel.history.get() as WatchHistory?
                    durationLabel = if (watchStatics != null && watchStatics.completed) {
                        AppContext.getAppPreferences().getString(R.string.seen)
                    } else {
                        progressViewModel.film.formatTitle(TimeFormat.MinutesWithLabel)
                    }
                    film = progressViewModel.film
                } else {
                    film = null
                }
                if (film != null) {
                    // The tip label shows only for a non-blank tipText; a null film leaves showTip
                    // false and all three texts null.
                    showTip = !film.tipText.isNullOrBlank()
                    description = film.description
                    tipText = film.tipText
                }
            }
            val watchHistory = progressViewModel?.history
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
            // Completed items fade the title and message to 0.56 and the icon to 0.64; otherwise
            // everything stays fully opaque.
            titleAlpha = if (completed) 0.56f else 1.0f
            iconAlpha = if (completed) 0.64f else 1.0f
        }
        if ((j and 7L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.title.setAlpha(titleAlpha)
                this.icon.setAlpha(iconAlpha)
                this.message.setAlpha(titleAlpha)
            }
            ViewBindingAdapters.setVisible(this.imageView, completed)
            ViewBindingAdapters.setVisible(this.progressBar, hasProgress)
            setMax(this.progressBar, progress, progressBarMax)
        }
        if ((j and 6L) != 0L) {
            setText(this.title, durationLabel)
            setHighlightText(this.label, tipText)
            ViewBindingAdapters.setVisible(this.label, showTip)
            setText(this.message, description)
        }
        if ((j and 4L) != 0L) {
            // On a full pass only: the label's pivot sits at its bottom-left corner, so any
            // scaling grows from there.
            this.label.pivotX = this.label.width * 0.0f
            this.label.pivotY = this.label.height * 1.0f
            setProgressSize(this.progressBar, ProgressSize.Small)
            ViewBindingAdapters.setClickEffect(this.layout, ClickEffect.Normal)
        }
    }

    companion object {
        @JvmField
        val viewIndexes = SparseIntArray()

        init {
            viewIndexes.put(R.id.image_container, 7)
        }
    }
}
