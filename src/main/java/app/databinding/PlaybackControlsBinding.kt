/*
 * Binds a podcast player's bottom-sheet controls to PlayerBottomSheetViewData and sends their
 * clicks back to the player sheet. Eight observable fields of the view data are registered in
 * slots 0 to 7. When one of them changes, n marks its dirty bit, and executeBindings later
 * snapshots and clears the bits, recomputes only the matching sections and writes only the views
 * they affect. invalidateAll sets bit 1024, which refreshes every section and is the only path
 * that attaches the click listeners. Clicks arrive in onItemSelected with each listener's fixed
 * position number, and they act on the PodcastPlayerSheet in controlsListener, its view model and
 * its MediaPlayer.
 */
package app.databinding

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import eightbitlab.com.blurview.BlurView

import nl.renrivik.R
import nl.renrivik.ui.torrelix.player.AutoNextButton

import app.binding.DbUtil as TextViewAdapter
import app.scaling.ClickEffect
import androidx.core.content.ContextCompat as ResourceCompat
import app.click.PositionListener as ClickPositionCallback
import app.click.ClickPositionListener
import app.player.PlayerBottomSheetViewData
import app.player.PodcastPlayerSheet
import app.player.PodcastPlayerViewModel
import app.broadcast.PodcastEpisode
import app.broadcast.Podcast
import app.settings.DurationFormat as TimeFormat
import app.util.ShareUtils
import android.media.MediaPlayer
import androidx.databinding.ViewDataBinding

class PlaybackControlsBinding: PlayerControlsBinding, ClickPositionCallback {
    val progressBar: ProgressBar
    val closeButton: ImageView
    val shareButton: ImageView
    val rewindButton: ImageView
    val forwardButton: ImageView
    val timeRow: LinearLayout
    val progressTrack: View
    val currentTimeView: TextView
    val durationView: TextView
    val shareClickListener: ClickPositionListener
    val stopClickListener: ClickPositionListener
    val rewindClickListener: ClickPositionListener
    val closeClickListener: ClickPositionListener
    val forwardClickListener: ClickPositionListener
    val playPauseClickListener: ClickPositionListener
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 1024. Bits 1
     * through 128 belong to observable slots 0 through 7.
     */
    var dirtyFlags: Long = -1L

    /**
     * The array from m has 22 slots and is read at indexes 0 to 19 below; sViewsWithIds assigns
     * indexes 16 to 21.
     */
    constructor(root: View) : this(root, ViewDataBinding.m(root, 22, null, sViewsWithIds)) {
    }

    /**
     * Each view is taken from a fixed index, so the layout and sViewsWithIds must stay in step
     * with these casts. A view of another type at an index makes its cast throw.
     */
    private constructor(root: View, bindings: Array<Any?>) : super(null, root, bindings[4] as AutoNextButton, bindings[17] as ImageView, bindings[19] as BlurView, bindings[12] as TextView, bindings[10] as ImageView, bindings[16] as FrameLayout, bindings[1] as ImageView, bindings[11] as TextView, bindings[0] as ConstraintLayout, bindings[7] as AppCompatSeekBar) {
        this.autoNextButton.setTag(null)
        this.episodeTitleView.setTag(null)
        this.autoNextIcon.setTag(null)
        progressBar = bindings[13] as ProgressBar
        progressBar.setTag(null)
        closeButton = bindings[14] as ImageView
        closeButton.setTag(null)
        shareButton = bindings[15] as ImageView
        shareButton.setTag(null)
        rewindButton = bindings[2] as ImageView
        rewindButton.setTag(null)
        forwardButton = bindings[3] as ImageView
        forwardButton.setTag(null)
        timeRow = bindings[5] as LinearLayout
        timeRow.setTag(null)
        progressTrack = bindings[6] as View
        progressTrack.setTag(null)
        currentTimeView = bindings[8] as TextView
        currentTimeView.setTag(null)
        durationView = bindings[9] as TextView
        durationView.setTag(null)
        this.closeIcon.setTag(null)
        this.timeLabel.setTag(null)
        this.controls.setTag(null)
        this.seekBar.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Each listener's number selects its case in onItemSelected: 1 is play/pause, 2 rewind, 3
        // forward, 4 autoNextButton, 5 close and 6 share.
        this.shareClickListener = ClickPositionListener(this, 6)
        this.stopClickListener = ClickPositionListener(this, 4)
        this.rewindClickListener = ClickPositionListener(this, 2)
        this.closeClickListener = ClickPositionListener(this, 5)
        this.forwardClickListener = ClickPositionListener(this, 3)
        this.playPauseClickListener = ClickPositionListener(this, 1)
        // Runs last, so the first binding pass finds every view and listener already assigned.
        invalidateAll()
    }

    /**
     * Each case casts controlsListener to PodcastPlayerSheet and does nothing when it is null; a
     * non-null listener of any other type fails the cast. Positions outside 1 to 6 are ignored.
     */
    override fun onItemSelected(position: Int) {
        when(position) {
            6 -> {
                val sheet : PodcastPlayerSheet? = this.controlsListener as PodcastPlayerSheet?
                if(sheet != null) {
                    // Shares only when the episode field holds a PodcastEpisode; a null episode
                    // does nothing.
                    val episode : PodcastEpisode? = sheet.viewModel.viewData.episode.i as PodcastEpisode?
                    if(episode != null) {
                        val context : Context = sheet.requireContext()
                        ShareUtils.shareEpisode(context, episode)
                    }
                }
            }
            5 -> {
                val sheet : PodcastPlayerSheet? = this.controlsListener as PodcastPlayerSheet?
                if(sheet != null) {
                    sheet.dismiss()
                }
            }
            4 -> {
                val sheet : PodcastPlayerSheet? = this.controlsListener as PodcastPlayerSheet?
                if(sheet != null) {
                    // The autoNextButton click only hands off to the sheet's updateProgress.
                    sheet.updateProgress()
                }
            }
            3 -> {
                val sheet : PodcastPlayerSheet? = this.controlsListener as PodcastPlayerSheet?
                if(sheet != null) {

                    // Skip ahead ten seconds; reaching the end moves on
                    var newProgress = sheet.viewModel.viewData.progress.i + 10000
                    val maxProgress : Int = sheet.viewModel.viewData.maxProgress.i
                    // Example: at 295000 ms of 300000, the sum 305000 is clamped to 300000. That
                    // equals the max, so updateProgress runs and no seek happens. At 100000 the
                    // player seeks to 110000 and progress is set to match.
                    if(newProgress > maxProgress) {
                        newProgress = maxProgress
                    }

                    // Without a MediaPlayer nothing changes, not even the progress field.
                    val player : MediaPlayer? = sheet.viewModel.mediaPlayer
                    if(player != null) {
                        if(newProgress == sheet.viewModel.viewData.maxProgress.i) {
                            sheet.updateProgress()
                        } else {
                            player.seekTo(newProgress)
                            sheet.viewModel.viewData.progress.f(newProgress)
                        }
                    }
                }
            }
            2 -> {
                val sheet : PodcastPlayerSheet? = this.controlsListener as PodcastPlayerSheet?
                if(sheet != null) {

                    val viewModel : PodcastPlayerViewModel = sheet.viewModel
                    val progress : Int = viewModel.viewData.progress.i

                    // Skip back ten seconds, not below the start
                    var newProgress = progress - 10000
                    // Example: at 4000 ms, 4000 - 10000 = -6000 is raised to 0, so playback seeks
                    // to the start.
                    if(newProgress < 0) {
                        newProgress = 0
                    }

                    // Unlike forward, progress is written before the seek and even when
                    // mediaPlayer is null.
                    sheet.viewModel.viewData.progress.f(newProgress)
                    sheet.viewModel.mediaPlayer?.seekTo(newProgress)
                }
            }
            1 -> {
                val sheet : PodcastPlayerSheet? = this.controlsListener as PodcastPlayerSheet?
                if(sheet != null) {

                    val player : MediaPlayer? = sheet.viewModel.mediaPlayer
                    if(player != null) {
                        // isPlaying is read before the toggle, so playing already holds the state
                        // the player is about to enter.
                        sheet.viewModel.viewData.playing.f(!player.isPlaying)

                        // Audio focus is released before pausing and requested before starting.
                        if(player.isPlaying) {
                            sheet.abandonAudioFocus()
                            player.pause()
                        } else {
                            sheet.requestAudioFocus()
                            player.start()
                        }
                    }
                }
            }
            else -> {
            }
        }

    }

    /**
     * Sections whose bits are clear keep these defaults, but their views are then not written
     * either, because each write mask is covered by its compute mask. When playerListener is null,
     * every section yields its default: null texts, 0 for sizes and false for flags.
     */
    override fun executeBindings() {
        var thumbnailVisible = false
        var timeLabel : String? = null
        var episodeTitle : String? = null
        var maxProgress : String? = null
        var loading = false
        var progress : String? = null
        var autoNextVisible = false
        var maxProgressValue = 0
        var progressValue = 0
        var viewDataDrawable : Drawable? = null
        val dirtyFlags : Long
        // Taking and clearing the bits under the lock means a change arriving mid-pass sets bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }

        val viewData : PlayerBottomSheetViewData? = this.playerListener
        // 1535 is bits 1 through 256 plus 1024. Every inner mask is one field's bit plus 256 and
        // 1024; for example, 1281 = 1 + 256 + 1024. Either of those two shared bits therefore
        // recomputes every section.
        if ((dirtyFlags and 1535L) != 0L) {
            if ((dirtyFlags and 1281L) != 0L) {

                val maxProgressValueMilliseconds : ObservableInt? = viewData?.maxProgress
                // Registering slot 0 routes later changes of maxProgress to n, which then sets bit
                // 1.
                updateRegistration(0, maxProgressValueMilliseconds)
                if (maxProgressValueMilliseconds != null) {
                    maxProgressValue = maxProgressValueMilliseconds.i
                }
                if (viewData != null) {
                    val hoursMinutesSeconds : TimeFormat = TimeFormat.HoursMinutesSeconds
                    // Formatting happens only with a non-null viewData. The milliseconds value
                    // goes through the HoursMinutesSeconds format, and the result is cast to
                    // String.
                    maxProgress = hoursMinutesSeconds.getFormat().invoke(maxProgressValue.toLong()) as String
                }
            }

            if ((dirtyFlags and 1410L) != 0L) {

                val loadingField : ObservableBoolean? = viewData?.loading
                val playingField : ObservableBoolean? = viewData?.playing

                updateRegistration(1, loadingField)
                // Loading and playing share one section because the play/pause drawable depends on
                // both.
                updateRegistration(7, playingField)

                if (loadingField != null) {
                    loading = loadingField.i
                }
                val playing : Boolean = if (playingField != null) playingField.i else false

                if (viewData != null) {
                    // The pause drawable shows while playing or loading, and the play drawable
                    // otherwise. It goes on closeIcon, the view that carries the play/pause
                    // listener.
                    viewDataDrawable = ResourceCompat.getDrawable(
                        this.closeIcon.context,
                        if (playing || loading) R.drawable.ic_pause_circle_large else R.drawable.ic_play_circle_large
                    )
                }
            }

            if ((dirtyFlags and 1284L) != 0L) {

                val showImageField : ObservableBoolean? = viewData?.showImage

                updateRegistration(2, showImageField)
                if (showImageField != null) {
                    thumbnailVisible = showImageField.i
                }
            }

            if ((dirtyFlags and 1288L) != 0L) {
                val podcastField = viewData?.podcast

                updateRegistration(3, podcastField)

                // The podcast's title becomes timeLabel's text; a null field or podcast leaves it
                // null.
                val podcast: Podcast? = podcastField?.i as Podcast?
                timeLabel = podcast?.title
            }

            if ((dirtyFlags and 1296L) != 0L) {

                val episodeProperty = viewData?.episode

                updateRegistration(4, episodeProperty)

                // The episode's title goes to episodeTitleView, or null when there is no episode.
                val podcastEpisode: PodcastEpisode? = episodeProperty?.i as PodcastEpisode?
                episodeTitle = podcastEpisode?.title
            }

            if ((dirtyFlags and 1312L) != 0L) {

                val progressValueMilliseconds: ObservableInt? = viewData?.progress
                updateRegistration(5, progressValueMilliseconds)
                if (progressValueMilliseconds != null) {
                    progressValue = progressValueMilliseconds.i
                }
                if (viewData != null) {
                    val hoursMinutesSeconds : TimeFormat = TimeFormat.HoursMinutesSeconds
                    progress = hoursMinutesSeconds.getFormat().invoke(progressValue.toLong()) as String
                }
            }

            if ((dirtyFlags and 1344L) != 0L) {

                val autoNextProgressField: ObservableBoolean? = viewData?.showAutoNextProgress

                updateRegistration(6, autoNextProgressField)
                if (autoNextProgressField != null) {
                    autoNextVisible = autoNextProgressField.i
                }
            }
        }
        if ((dirtyFlags and 1284L) != 0L) {
            // The showImage value drives autoNextButton's visibility.
            ViewBindingAdapters.setVisible(this.autoNextButton, thumbnailVisible)
        }

        // Only invalidateAll sets bit 1024, so listeners and click effects are attached on a full
        // invalidation, never on field changes.
        if ((dirtyFlags and 1024L) != 0L) {
            this.autoNextButton.setOnClickListener(this.stopClickListener)
            this.closeButton.setOnClickListener(this.closeClickListener)
            this.shareButton.setOnClickListener(this.shareClickListener)
            this.rewindButton.setOnClickListener(this.rewindClickListener)

            ViewBindingAdapters.setClickEffect(this.rewindButton, ClickEffect.Heavy)
            this.forwardButton.setOnClickListener(this.forwardClickListener)
            ViewBindingAdapters.setClickEffect(this.forwardButton, ClickEffect.Heavy)

            this.closeIcon.setOnClickListener(this.playPauseClickListener)
            ViewBindingAdapters.setClickEffect(this.closeIcon, ClickEffect.Heavy)

        }
        if ((dirtyFlags and 1296L) != 0L) {
            TextViewAdapter.setText(this.episodeTitleView, episodeTitle)
        }
        if ((dirtyFlags and 1344L) != 0L) {
            ViewBindingAdapters.setVisible(this.autoNextIcon, autoNextVisible)
        }
        if ((dirtyFlags and 1282L) != 0L) {
            // The 1282 mask is bit 2 plus 256 and 1024, which lies inside the 1410 section where
            // loading is read.
            ViewBindingAdapters.setVisible(this.progressBar, loading)
        }
        if ((dirtyFlags and 1281L) != 0L) {
            // The timeRow's weightSum and the seek bar's max both take the duration in
            // milliseconds, so the progress values written below share that scale.
            this.timeRow.weightSum = maxProgressValue.toFloat()
            TextViewAdapter.setText(this.durationView, maxProgress)
            this.seekBar.max = maxProgressValue
        }
        if ((dirtyFlags and 1312L) != 0L) {
            // Example: with a max of 300000 and progress of 75000, the seek bar sits at a quarter
            // and currentTimeView shows 75000 formatted. setLayoutWeight receives 75000 for
            // progressTrack.
            ViewBindingAdapters.setLayoutWeight(progressValue, this.progressTrack)
            TextViewAdapter.setText(this.currentTimeView, progress)
            val bar : ProgressBar = this.seekBar
            // Writes progress only when it differs, so a pass with an unchanged value leaves the
            // bar untouched.
            if (progressValue != bar.progress) {
                bar.progress = progressValue
            }
        }
        if ((dirtyFlags and 1410L) != 0L) {
            this.closeIcon.setImageDrawable(viewDataDrawable)
        }
        if ((dirtyFlags and 1288L) != 0L) {
            TextViewAdapter.setText(this.timeLabel, timeLabel)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits rather than adding to them. 1024 alone still passes every
            // mask tested in executeBindings.
            this.dirtyFlags = 1024L
        }
        requestRebind()
    }

    /**
     * Dispatches change callbacks by slot. Slots 0 to 7 match the updateRegistration calls and set
     * bits 1, 2, 4 and so on up to 128; any other slot returns false.
     */
    override fun n(localFieldId : Int, fieldId : Int, observable : Any?): Boolean {
        when(localFieldId) {
            0 ->
                return onChangePlayerListenerMaxProgress(observable as ObservableInt?, fieldId)
            1 ->
                return onChangePlayerListenerLoading(observable as ObservableBoolean?, fieldId)
            2 ->
                return onChangePlayerListenerShowImage(observable as ObservableBoolean?, fieldId)
            3 ->
                return onChangePlayerListenerPodcast(observable as ObservableField<*>?, fieldId)
            4 ->
                return onChangePlayerListenerEpisode(observable as ObservableField<*>?, fieldId)
            5 ->
                return onChangePlayerListenerProgress(observable as ObservableInt?, fieldId)
            6 ->
                return onChangePlayerListenerShowAutoNextProgress(observable as ObservableBoolean?, fieldId)
            7 ->
                return onChangePlayerListenerPlaying(observable as ObservableBoolean?, fieldId)
        }
        return false
    }
    private fun onChangePlayerListenerMaxProgress(observable : ObservableInt?, fieldId : Int): Boolean {
        // Every handler below reacts only to fieldId 0 and returns false otherwise. A true result
        // means the change was recorded as a dirty bit.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1L
        }
        return true
    }

    /**
     * Bit 2 rebuilds the play/pause drawable and the progressBar visibility.
     */
    private fun onChangePlayerListenerLoading(observable : ObservableBoolean?, fieldId : Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 2L
        }
        return true
    }

    private fun onChangePlayerListenerShowImage(observable : ObservableBoolean?, fieldId : Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 4L
        }
        return true
    }

    private fun onChangePlayerListenerPodcast(observable : ObservableField<*>?, fieldId : Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 8L
        }
        return true
    }

    private fun onChangePlayerListenerEpisode(observable : ObservableField<*>?, fieldId : Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 16L
        }
        return true
    }

    /**
     * Bit 32 refreshes the current-time text, progressTrack's weight and the seek bar position.
     */
    private fun onChangePlayerListenerProgress(observable : ObservableInt?, fieldId : Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 32L
        }
        return true
    }

    private fun onChangePlayerListenerShowAutoNextProgress(observable : ObservableBoolean?, fieldId : Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 64L
        }
        return true
    }

    /**
     * Bit 128 reruns the 1410 section, so the play/pause drawable is chosen again.
     */
    private fun onChangePlayerListenerPlaying(observable : ObservableBoolean?, fieldId : Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 128L
        }
        return true
    }

    companion object {
        /**
         * Maps layout ids to indexes 16 to 21 of the constructor's 22-slot array. The constructor
         * casts indexes 16, 17 and 19 to FrameLayout, ImageView and BlurView.
         */
        val sViewsWithIds = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.imageLayout, 16)
            sViewsWithIds.put(R.id.background_image, 17)
            sViewsWithIds.put(R.id.background_overlay, 18)
            sViewsWithIds.put(R.id.blurView, 19)
            sViewsWithIds.put(R.id.imageTexture, 20)
            sViewsWithIds.put(R.id.playback_buttons, 21)
        }
    }
}
