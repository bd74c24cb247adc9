/*
 * Hosts a podcast episode in a bottom sheet, owning a MediaPlayer that is stored on the view model
 * and whose state is mirrored into viewData flags for the bound layout. onViewCreated wires
 * bindings and observers, posts the podcast and episode ids, creates the player and takes audio
 * focus. onResume restarts playback and the main-thread update task, onPause reports the position,
 * and onDestroy reports the final position, gives focus back and releases the player. Callers plug
 * in behaviour through the public callback fields, which report positions and decide whether
 * progress may be kept.
 */
package app.player

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import j1.PodcastSeekBarListener
import app.ui.base.BaseBottomSheetFragment
import nl.renrivik.R
import app.navigation.AnalyticsScreen
import app.presenter.ContentPresenter
import blur.ScriptBlur
import app.databinding.PlayerControlsBinding
import app.broadcast.PodcastEpisode

class PodcastPlayerSheet :
    BaseBottomSheetFragment<ContentPresenter, PodcastPlayerViewModel, PlayerControlsBinding>(), ControlsListener {

    /**
     * Receives the current player position in milliseconds from updateProgress and onPause.
     */
    @JvmField
    var positionCallback: ((Long) -> Unit)? = null

    /**
     * Called once from onDestroy with the position read before pausing and before the player is
     * released.
     */
    @JvmField
    var destroyCallback: ((Long) -> Unit)? = null

    /**
     * Consulted by updateProgress only when progress is above DEFAULT_POSITION; when it is null,
     * progress is always reset.
     */
    @JvmField
    var shouldResume: (() -> Boolean)? = null

    /**
     * updateAutoNextButton does nothing while this is null or returns null.
     */
    @JvmField
    var playbackInfoProvider: (() -> PodcastEpisode?)? = null

    /**
     * Assigned in onViewCreated; calling either focus method earlier throws because the property
     * is uninitialised.
     */
    private lateinit var audioManager: AudioManager

    /** The page tracker of the episode that plays. */
    @JvmField
    var eventDispatcher: tag.events.PageEventDispatcher? = null

    /** The cover image of the episode. */
    val coverImage: android.widget.ImageView
        get() = binding.coverImage

    /** The blurred background image of the episode. */
    val backgroundImage: android.widget.ImageView
        get() = checkNotNull(binding.l.findViewById<android.widget.ImageView>(R.id.background_image))

    /**
     * The same instance is passed to both request and abandon, which AudioManager needs to match
     * the two calls.
     */
    private val focusListener = AudioFocusListener()
    /**
     * Bound to the main looper so updateTask touches views on the UI thread; its queue is cleared
     * in onResume and onDestroy.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    @JvmField
    val updateTask = androidx.activity.d_2(this, 13)

    /**
     * Reports the position, then keeps progress only when stored progress is above 0 and
     * shouldResume returns true. Otherwise the player is paused and rewound to 0, playing is
     * copied from the player and progress is zeroed. With no player, 0 is reported.
     */
    fun updateProgress() {
        val player = viewModel.mediaPlayer
        val currentPosition = player?.currentPosition?.toLong() ?: 0L

        positionCallback?.invoke(currentPosition)

        val isValid = if (viewModel.viewData.progress.i > DEFAULT_POSITION && shouldResume != null) {
            shouldResume?.invoke() as Boolean
        } else {
            false
        }

        if (!isValid) {
            viewModel.mediaPlayer?.apply {
                pause()
                seekTo(0)
                viewModel.viewData.playing.f(isPlaying)
            }
            viewModel.viewData.progress.f(0)
        }
    }

    /**
     * The side margin is half the width left over beyond the maximum. A 1080 px screen with a 600
     * px limit gives 240 px on each side; a screen narrower than the limit gives 0.
     */
    private fun centerSheetWidth() {
        viewModel.viewData.showImage.f(resources.getBoolean(R.bool.podcast_player_show_image))

        (binding.l.parent as? ViewGroup)?.apply {
            backgroundTintList = ColorStateList.valueOf(Color.BLACK)

            val maxWidth = resources.getDimensionPixelSize(R.dimen.podcast_player_max_width)
            val screenWidth = resources.displayMetrics.widthPixels
            val margin = maxOf(0, (screenWidth - maxWidth) / 2)

            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = margin
                marginEnd = margin
            }

            // Reassigning the params makes the parent apply the edited margins.
            layoutParams = this.layoutParams
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Width and the show-image resource can both change with orientation, so the layout is
        // recomputed.
        centerSheetWidth()
    }

    override fun onDestroy() {
        val player = viewModel.mediaPlayer
        player?.let {
            // Read first, because the player is paused and then released below.
            val position = it.currentPosition.toLong()
            if (viewModel.viewData.playing.i && !viewModel.viewData.loading.i) {
                it.pause()
            }
            // The focus taken when the view was created is given back however the sheet closes.
            abandonAudioFocus()
            // Stops updateTask before the player is released, so it cannot touch a released
            // player.
            handler.removeCallbacksAndMessages(null)
            destroyCallback?.invoke(position)
        }
        super.onDestroy()
        viewModel.mediaPlayer?.release()
        // Clearing the reference lets later reads of mediaPlayer see null instead of a released
        // player.
        viewModel.mediaPlayer = null
    }

    override fun onPause() {
        super.onPause()
        viewModel.mediaPlayer?.let {
            positionCallback?.invoke(it.currentPosition.toLong())
        }
    }

    override fun onResume() {
        super.onResume()
        centerSheetWidth()
        viewModel.mediaPlayer?.let {
            // Playback restarts only if viewData still says playing and the source is no longer
            // loading.
            if (viewModel.viewData.playing.i && !viewModel.viewData.loading.i) {
                requestAudioFocus()
                it.start()
            }
            // Clearing first keeps only one update loop queued after repeated resumes.
            handler.removeCallbacksAndMessages(null)
            handler.post(updateTask)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setListener(this)
        binding.setViewData(viewModel.viewData)

        binding.coverImage.clipToOutline = true
        audioManager = requireContext().getSystemService(AudioManager::class.java)!!

        viewModel.eventQueue.observe(viewLifecycleOwner, PodcastObserver(this, 0))
        viewModel.secondaryEventQueue.observe(viewLifecycleOwner, PodcastObserver(this, 1))

        // The sheet is dismissed unless both ids are present in the arguments.
        arguments?.getString("podcast_id")?.let { podcastId ->
            arguments?.getString("episode_id")?.let { episodeId ->
                viewModel.postEvents(podcastId, episodeId)
            } ?: dismiss()
        } ?: dismiss()

        // Stays true until the prepared listener handles the player.
        viewModel.viewData.loading.f(true)

        val player = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .apply {
                        // The capture policy exists only from API 29.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL)
                        }
                    }
                    .build()
            )
            setOnPreparedListener(PreparedListener(this@PodcastPlayerSheet))
            setOnCompletionListener(CompletionListener(this@PodcastPlayerSheet))
        }

        // Focus is requested before the player exists on the view model; the focus is transient
        // and exclusive.
        requestAudioFocus()
        viewModel.mediaPlayer = player

        binding.seekBar.setOnSeekBarChangeListener(PodcastSeekBarListener(this))

        binding.blurView.setupWith(binding.overlay).apply {
            algorithm = ScriptBlur(binding.l.context)
            radius = 10f
        }
    }

    override fun getLayoutId() = R.layout.fragment_podcast_player_bottom_sheet_dialog

    override fun getPageInfo(): AnalyticsScreen? = null

    override fun getViewModelClass() = PodcastPlayerViewModel::class.java

    fun abandonAudioFocus() {
        audioManager.abandonAudioFocus(focusListener)
    }

    fun requestAudioFocus() {
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
    }

    companion object {
        /**
         * Progress must be strictly above this value for updateProgress to consult shouldResume.
         */
        const val DEFAULT_POSITION = 0

        @JvmStatic
        fun bindingOf(sheet: PodcastPlayerSheet): PodcastPlayerViewModel = sheet.viewModel

        /**
         * The episode counts as near its end within its last 10000 ms. With duration 60000,
         * position 52000 is past 50000, so the auto-next progress shows and is updated; at 45000
         * it hides. A duration of 0 skips the check entirely.
         */
        @JvmStatic
        fun updateAutoNextButton(sheet: PodcastPlayerSheet, currentPosition: Int, duration: Int) {
            val episode = sheet.playbackInfoProvider?.invoke()
            if (episode != null && duration != 0) {
                val isNearEnd = currentPosition > duration - 10000
                bindingOf(sheet).viewData.showAutoNextProgress.f(isNearEnd)

                if (isNearEnd) {
                    sheet.binding.autoNextButton.updateProgress(
                        currentPosition.toLong(),
                        duration.toLong(),
                        false
                    )
                }
            }
        }
    }
}
