/*
 * Shows one broadcast item (a video, a live broadcast or a podcast) on a detail screen: it plays
 * the item in the embedded player when the view model reports video, lists related content under
 * it, and sends page-view events. onCreate connects the view model's streams to the screen's
 * methods. A new content item runs bindItem, trackPageView, updateList and scheduleLiveRefresh in
 * that order, and most other changes only rebuild the list. The shown item lives in
 * viewModel.viewData.item, which bindItem sets and which updateList, startPlayback,
 * switchToLiveIfNeeded and scheduleLiveRefresh read. On phones, fullscreen is reached by rotating
 * the screen, and onConfigurationChanged then applies it; on tablets it is applied directly.
 */
package nl.renrivik.ui.torrelix

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.gms.cast.framework.CastState
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import adapters.WatchContentAdapter
import app.navigation.AnalyticsScreen as ClientType
import analytics.PageType
import appcommon.LocaleUtils
import app.ui.base.PlayerHost
import blur.ScriptBlur
import navigation.ActivityCompanion
import common.EventObserver
import common.OpenFilms
import app.dravaza.PagingScrollListener
import app.broadcast.BroadcastItem
import app.broadcast.ExternalComponent
import app.broadcast.Film
import app.broadcast.LiveBroadcast
import app.broadcast.PodcastEpisode
import app.broadcast.PopularProgram
import app.broadcast.SeriesEpisode
import app.databinding.PlayerScreenBinding as ActivityWatchContentDetailBinding
import app.watch.DetailHost
import app.watch.TorreLixActionHandler
import app.watch.TorreLixCallback
import app.watch.TorreLixViewModel
import app.watch.TorreLixObserver
import app.watch.WatchType
import dialogs.Dialogs
import app.database.relation.PodcastWithEpisodes
import app.database.relation.SeriesWithEpisodes
import imaging.ImageStyle
import app.content.ClickHandler
import app.watch.items.CardViewModel
import app.watch.items.HighlightViewModel
import app.watch.items.ProgressViewModel
import app.watch.TorreLixFunction
import app.watch.TorreLixPlayerListener
import app.watch.TorreLixSeekListener
import app.watch.WatchTypeResolver
import logging.Logger
import navigation.LinkRequest
import nl.telmelia.tag.sdk.model.PageEvent
import nl.renrivik.R
import podcast.ContentRequest
import app.player.PodcastPlayerSheet
import app.sync.SeriesRepository
import app.sync.WatchHistoryQueries
import displayitem2.CtaItem
import displayitem2.HeaderItem
import displayitem2.HeaderSize
import displayitem2.SeriesViewModel
import app.settings.AppPreferences
import app.settings.NetworkType as ConnectivityType
import tracking.EventType
import tracking.PageTrackers
import app.tracking.TagProvider
import tag.events.PageEventDispatcher
import nl.renrivik.ui.film.ValnoRexActivity
import app.ui.alert.AlertSnackbar
import common.applyInsets
import util.loadImage
import observables.observeChanges
import views.applyStyle
import util.setVisible

/**
 * The screen is a player host bound to the player layout and a TorreLixViewModel. The host
 * callbacks it offers to its observers and listeners mostly forward to the private workflow
 * methods further down.
 */
class TorreLixDetailActivity :
    PlayerHost<ActivityWatchContentDetailBinding, TorreLixViewModel>(), DetailHost {

    /**
     * Becomes true when the player reports that playback started. That listener is only registered
     * on video screens, so on any other screen this stays false.
     */
    @JvmField
    var isStarted = false

    /**
     * Created the first time it is used, which is when onCreate attaches it to the recycler.
     */
    private val adapter by lazy { WatchContentAdapter(this) }
    /**
     * Read once, when the activity is constructed. Tablets toggle fullscreen in place, while
     * phones change the screen orientation to enter or leave it.
     */
    private val isTablet = LocaleUtils.getAppPreferences().resources.getBoolean(R.bool.is_tablet)
    /**
     * Holds the one pending live refresh. Calling removeCallbacksAndMessages(null) clears
     * everything posted to it, both when a refresh is rescheduled and in onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The time in milliseconds of the last immediate live refresh. It starts at 0, so the first
     * check in scheduleLiveRefresh always lets a refresh through.
     */
    private val lastRefreshTime = AtomicLong()
    /**
     * Mirrors the last value passed to applyFullscreen. onBackPressed reads it to leave fullscreen
     * instead of leaving the screen.
     */
    private var isFullscreen = false
    /**
     * Set only by trackPageView, and null until the first content item is tracked. The tracker
     * created in onCreate is a local value with the same name, so it does not change this field.
     */
    private var pageTracker: PageEventDispatcher? = null

    /** The page client that the screen's click events go to. */
    val analytics: PageEventDispatcher?
        get() = pageTracker

    /**
     * There are three cases. Fullscreen video only turns the fullscreen toggle off, and the screen
     * stays. A player position beyond 180 * 1000 = 180000 ms asks for confirmation first: at
     * 200000 ms a dialog appears, while at 90000 ms the screen closes at once. Any other case
     * closes the screen directly.
     */
    override fun onBackPressed() {
        val currentPositionInMs = binding.playerContainer.currentPositionInMs
        if (viewModel.isPlayingVideo && isFullscreen) {
            binding.playerContainer.setFullscreenToggle(false)
        } else if (currentPositionInMs > 180*1000) {
            Dialogs.confirm(this,5) {
                super.onBackPressed()
            }
        }
        else {
            super.onBackPressed()
        }
    }

    /**
     * This only acts on phones that are playing video. Portrait switches fullscreen off at once,
     * then after 200 ms calls requestFullscreen(false), which briefly locks portrait. Landscape
     * switches fullscreen on.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!isTablet && viewModel.isPlayingVideo) {
            val isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
            if (isPortrait) {
                binding.playerContainer.postDelayed({
                    requestFullscreen(false)
                }, 200)
            }
            binding.playerContainer.setFullscreenToggle(!isPortrait)
            applyFullscreen(!isPortrait)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The window draws edge to edge, so the insets are then applied to the root, the list and
        // the toolbar by hand.
        window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }

        binding.rootLayout.applyInsets(bottom = true)
        binding.recycler.applyInsets(top = true)
        binding.toolbar.applyInsets(horizontal = true)

        binding.host = this
        binding.viewData = viewModel.viewData

        // Content loads only when both the id and the type are in the intent. If either is
        // missing, setContent is never called and the screen stays empty.
        val id = Companion.getId(intent)
        if (id != null) {
            val type = Companion.getType(intent)
            if (type != null) {
                viewModel.setContent(id, type)
            }
        }

        // The toolbar's back arrow finishes the screen directly, so it skips the confirmation that
        // onBackPressed shows past three minutes.
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        if (viewModel.isPlayingVideo) {
            binding.playerContainer.setOnPlayerStartedListener {
                isStarted = true
            }
        }

        // Any non-null error switches the view to the try-again state. startPlayback clears that
        // state again.
        viewModel.playerErrors.observe(this) {
            it?.let { _ ->
                showPlaceholder()
            }
        }

        // The screen's observer fetches the content's page (a missing item is fetched, then read
        // again from the database) and reports the fetch's state.
        viewModel.content.observe(this, TorreLixObserver(this, 0))
        viewModel.pageEvents.observe(this, TorreLixObserver(this, 3))
        // A video's series: the load of its episodes, and the series itself for the about row.
        viewModel.videoSerieTasks.observe(this, TorreLixObserver(this, 5))
        viewModel.videoSerieEvents.observe(this, TorreLixObserver(this, 2))
        // An audio item's podcast: its image, and the podcast itself for the about row.
        viewModel.nonVideoSerieEvents.observe(this, TorreLixObserver(this, 1))

        // bindItem must run before updateList and scheduleLiveRefresh, because both of them read
        // the item that bindItem has just stored.
        viewModel.content.observe(this) { item ->
            if (item == null) return@observe

            bindItem(item)
            trackPageView(item)
            updateList()
            scheduleLiveRefresh()
        }

        // Podcasts show the part already listened to under their title.
        val progressListener = TorreLixSeekListener(this, 4)
        // Progress updates also reschedule the live refresh, which recomputes its delay from the
        // current time.
        viewModel.progressChanges.observe(this) {
            scheduleLiveRefresh()
            progressListener(it)
        }

        viewModel.groups.observe(this) {
            updateList()
        }

        // Navigation targets are emitted by openLink and handled by navigate below.
        viewModel.navigation.observe(this) { destination ->
            navigate(destination)
        }

        // relatedContent has two observers: this one rebuilds the list and reschedules the live
        // refresh, and the next one passes the change on to the screen's observer.
        viewModel.relatedContent.observe(this) {
            updateList()
            scheduleLiveRefresh()
        }
        viewModel.relatedContent.observe(this, TorreLixObserver(this, 6))

        //listeners
        val bookmarkState = Ref.ObjectRef<Any?>()
        // The stored reaction of the content: kept as the last one seen, and shown on the page.
        viewModel.bookmarkStates.observe(this, TorreLixCallback(bookmarkState, this, 1))
        viewModel.bookmarkEvents.observe(this, EventObserver(5))
        val reactionHandler = TorreLixActionHandler(1, bookmarkState, this)
        viewModel.viewData.reaction.observeChanges {
            // A reaction change rebuilds the list only after a bookmark state has arrived; before
            // that, the element is still null.
            if (bookmarkState.element != null) updateList()
            reactionHandler(it)
        }

        // List, item and history changes each rebuild the whole list from scratch.
        viewModel.listChanges.observe(this) {
            updateList()
        }

        viewModel.itemChanges.observe(this) {
            updateList()
        }

        viewModel.historyChanges.observe(this) {
            updateList()
        }

        // As with bookmarks, favorite changes only rebuild the list after a favorite state has
        // been observed; the follow toggle also saves or removes the favourite.
        val favoriteState = Ref.ObjectRef<Any?>()
        // Keeps the last favourite state, which the follow toggle below checks before it rebuilds
        // the list.
        viewModel.favoriteStates.observe(this) { state ->
            favoriteState.element = state
        }
        val followHandler = TorreLixActionHandler(0, favoriteState, this)
        viewModel.viewData.isBookmark.observeChanges {
            if (favoriteState.element != null) updateList()
            followHandler(it)
        }

        viewModel.favoriteEvents.observe(this, EventObserver(4))

        // A new set of live items only switches content when the shown item is a live broadcast
        // that has ended, because force is false here.
        viewModel.liveItems.observe(this) {
            switchToLiveIfNeeded(false)
        }

        if (viewModel.isPlayingVideo) {
            // Every value emitted here must be a ContentRequest, since the cast fails on any other
            // type. startPlayback emits one.
            viewModel.playbackRequests.observe(this) { request ->
                binding.playerContainer.play(request as ContentRequest)
            }
        }

        // The blur view blurs the contents of blurContainer with a radius of 10.
        val blurController = binding.blurView.setupWith(binding.blurContainer)
        val context = binding.root.context
        blurController.algorithm = ScriptBlur(context)
        blurController.radius = 10.0f

        //lists
        binding.recycler.adapter = adapter
        // The paging listener is given the recycler's layout manager so it can follow the scroll
        // position.
        binding.recycler.addOnScrollListener(PagingScrollListener(this, binding.recycler.layoutManager))

        // Opening or closing the description is also reported.
        val readMoreListener = TorreLixSeekListener(this, 1)
        viewModel.viewData.isTextExpanded.observeChanges {
            updateList()
            readMoreListener(it)
        }

        if (viewModel.isPlayingVideo) {
            //cast
            val sender = binding.castButton
            // The cast button is only shown on video screens.
            sender.setVisible(true)
            binding.playerContainer.setupCast(this, sender)

            // This first tracker is only used until bindItem calls setPageTracker with one named
            // after the item's screen.
            val pageTracker = TagProvider.get().createEventFlow().createPage("").build()
            // The player calls back into the screen to request fullscreen, open a related item,
            // switch to live when an item ends (with ended passed as force), apply fullscreen, and
            // show the placeholder.
            binding.playerContainer.initialize(
                pageTracker,
                lifecycle,
                { isFullscreen -> requestFullscreen(isFullscreen) },
                { item -> openItem(item) },
                { ended -> switchToLiveIfNeeded(ended) },
                { fullscreen -> applyFullscreen(fullscreen) },
                { showPlaceholder() }
            )
            binding.playerOverlay.applyStyle(ImageStyle.PLAYER)

            // A phone that opens in landscape goes straight to fullscreen, because the starting
            // orientation is not a change and so onConfigurationChanged is not called for it.
            if (!isTablet && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                applyFullscreen(true)
            }
        }
    }

    /**
     * Removing the handler's callbacks stops a live refresh from running after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        if (viewModel.isPlayingVideo) {
            binding.playerContainer.detachFromLifecycle(this.lifecycle)
        }
    }

    override fun onResume() {
        super.onResume()
        // Delays are measured from the time they were posted, so coming back to the screen
        // recomputes them from the current time.
        scheduleLiveRefresh()
    }

    override fun onStop() {
        super.onStop()
        if (viewModel.isPlayingVideo) {
            binding.playerContainer.pause()
        }
    }

    /**
     * Goes ahead only if the shown item is a live broadcast that has ended, or if force is true.
     * It then switches to the first live item that is on air; for example, with items [A upcoming,
     * B on air] it shows B. When no live item is on air, or there are none, the list is rebuilt
     * instead.
     */
    fun switchToLiveIfNeeded(force: Boolean) {
        val item = viewModel.viewData.item.get() ?: return
        if (!(item is LiveBroadcast && item.hasEnded()) && !force) return
        viewModel.liveItems.value?.firstOrNull { it.isOnAir() }?.let {
            viewModel.setContent(it.liveId, WatchType.Live)
        } ?: updateList()
    }

    /**
     * Films and podcast items only navigate when enabled is true; a podcast also needs a non-null
     * link. Series episodes, popular programs, series and external components always emit a
     * LinkRequest that carries enabled, and navigate then drops it if it is disabled. Any other
     * item type does nothing.
     */
    fun openLink(item: BroadcastItem, enabled: Boolean) {
        if (item is Film) {
            if (enabled) {
                viewModel.navigation.emit(OpenFilms)
            }
        } else if (item is PodcastWithEpisodes || item is PodcastEpisode) {
            if (enabled) {
                val link = item.link
                if (link != null) {
                    viewModel.navigation.emit(ContentRequest(link, 8))
                }
            }
        } else if (item is SeriesEpisode || item is PopularProgram || item is SeriesWithEpisodes || item is ExternalComponent) {
            val link = item.link
            if (link != null) {
                viewModel.navigation.emit(LinkRequest(link, enabled, 1))
            }
        }
    }

    /**
     * A live item uses the fixed live screen value. Any other item joins its tracking name and id,
     * so the name "show" with id "42" gives "show_42".
     */
    private fun screenName(item: BroadcastItem): String =
        if (item is LiveBroadcast) ClientType.Live.value else "${item.trackingName}_${item.id}"

    /**
     * Follows a navigation of the view model: the films overview, a podcast, or the page of a
     * series or program when its link may open.
     */
    fun navigate(destination: Any?) {
        // Podcasts and enabled links each open a new instance of this screen, built with
        // createIntent and given the link and a fixed watch type. Any other destination is
        // ignored.
        when (destination) {
            is OpenFilms -> startActivity(ValnoRexActivity.createIntent(this))
            is ContentRequest -> startActivity(Companion.createIntent(this, destination.link, WatchType.Podcast))
            is LinkRequest -> if (destination.enabled) {
                startActivity(Companion.createIntent(this, destination.link, WatchType.Series))
            }
        }
    }

    /** The detail screen's list. */
    val watchMoreAdapter: WatchContentAdapter
        get() = adapter

    /** The client that the screen's tracked clicks go to. */
    val trackingContext: PageEventDispatcher?
        get() = pageTracker

    /** Shows or hides the loading state of the content. */
    fun showProgress(show: Boolean) = viewModel.viewData.isLoading.set(show)

    /** Opens [item]'s link, when [enabled]. */
    fun dispatchAction(item: BroadcastItem, enabled: Boolean) = openLink(item, enabled)

    /** Closes the screen. */
    fun onCloseAction() = finish()

    /** Shows [item] as the screen's content. */
    fun updateContent(item: BroadcastItem) = bindItem(item)

    /** Loads the header image of [item]. */
    fun loadImage(item: BroadcastItem) = loadHeaderImage(item)

    /** Rebuilds the list under the content. */
    fun updateAdapter() = updateList()

    /** Shows the placeholder over the player. */
    fun showOverlay() = showPlaceholder()

    /** Opens the podcast player for the shown episode. */
    fun showPodcastDialog() = showPodcastPlayer()

    /** Plays [item] from the list in place of the shown content. */
    fun playItem(item: BroadcastItem) = openItem(item)

    /** A player error shows the placeholder, from which the stream can be tried again. */
    fun onPlayerError() = showPlaceholder()

    /**
     * Switches the view to its try-again state, which stays on until startPlayback turns it off.
     */
    fun showPlaceholder() {
        viewModel.viewData.showTryAgainStream.set(true)
    }

    /**
     * Items whose watch type cannot be resolved are ignored. The player is unloaded before the new
     * content is set, so the old stream stops first.
     */
    fun openItem(item: BroadcastItem) {
        val type = WatchTypeResolver.resolveType(item) ?: return
        binding.playerContainer.unload()
        viewModel.setContent(item.contentId, type)
    }

    /**
     * Tablets apply fullscreen at once. Phones lock landscape or portrait, still following the
     * sensor, and the resulting configuration change then calls applyFullscreen.
     */
    fun requestFullscreen(isFullscreen: Boolean) {
        if (isTablet) {
            applyFullscreen(isFullscreen)
        } else {
            requestedOrientation = if (isFullscreen) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
            if (!isFullscreen) {
                // Release the portrait lock again once the rotation has settled
                GlobalScope.launch(Dispatchers.Main) {
                    // After 2000 ms the orientation is left unspecified again, so the user can
                    // rotate freely.
                    delay(2000)
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            }
        }
    }

    /**
     * Needs a shown item. It clears the try-again state and asks for playback of the item's mid;
     * the request reaches the player only on video screens, where onCreate observes
     * playbackRequests.
     */
    fun startPlayback() {
        val item = viewModel.viewData.item.get() ?: return
        viewModel.viewData.showTryAgainStream.set(false)
        val mid = item.mid
        viewModel.playbackRequests.emit(ContentRequest(mid, 7))
    }

    /**
     * The old image is cleared first, so it does not stay visible while the new one loads.
     */
    fun loadHeaderImage(item: BroadcastItem) {
        binding.image.setImageDrawable(null)
        binding.image.loadImage(item.image, style = ImageStyle.HEADER)
    }

    /**
     * The item is stored first, so the other methods see it. Playback setup only happens on video
     * screens where the item has no active call to action. For example, with the WiFi-only setting
     * on and a cellular network, an orange warning shows for 8000 ms and nothing plays; with no
     * network information, the type is Unknown and playback starts.
     */
    fun bindItem(item: BroadcastItem) {
        viewModel.viewData.item.set(item)
        val isVideo = viewModel.isPlayingVideo
        if (isVideo) {
            val cta = item.cta
            if (cta == null || cta.isDisabled) {
                loadHeaderImage(item)
                val screen = screenName(item)
                val pageTracker = TagProvider.get().createEventFlow().createPage(screen).build()
                binding.playerContainer.setPageTracker(pageTracker)
                // The setting defaults to false, which allows playback on any network.
                val videosOnWifiOnly = AppPreferences.preferences.getBoolean("nl.renrivik.prefs.VIDEOS_ON_WIFI", false)
                val connectivityManager =
                    LocaleUtils.getAppPreferences().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                val networkCapabilities =
                    connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
                // WiFi is checked before cellular, so a network that has both transports counts as
                // WiFi.
                val connectivityType = when {
                    networkCapabilities == null -> ConnectivityType.Unknown
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectivityType.WiFi
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectivityType.Cellular
                    else -> ConnectivityType.Other
                }
                // Videos are held back on a cellular connection when the user only wants them on WiFi
                if (videosOnWifiOnly && connectivityType == ConnectivityType.Cellular) {
                    AlertSnackbar.show(
                        binding.root, getString(R.string.video_on_mobile_connection),
                        ContextCompat.getColor(this, R.color.orange), R.drawable.ic_warning, 8000L
                    )
                } else {
                    startPlayback()
                    // The call to action is checked again on the item currently stored, before the
                    // cast listener is added.
                    val current = viewModel.viewData.item.get()
                    val currentCta = current?.cta
                    if (currentCta == null || currentCta.isDisabled) {
                        // A connected cast device is also reported.
                        val castListener = TorreLixSeekListener(this, 0)
                        // Each cast state change restarts playback and reports a connected cast
                        // device.
                        binding.playerContainer.setCastStateListener {
                            startPlayback()
                            castListener(CastState.CONNECTED)
                        }
                    }
                }
            }
        }

        // On every screen type, an active call to action clears the old image and loads its own,
        // if it has one.
        val callToAction = item.cta
        if (callToAction != null && !callToAction.isDisabled) {
            binding.ctaImage.setImageDrawable(null)
            val ctaImage = item.cta?.image
            if (ctaImage != null) {
                binding.ctaImage.loadImage(ctaImage)
            }
        }
    }

    /**
     * Records the flag and passes it to the player's fullscreen handler when there is one. On
     * video screens, the toolbar and the list are hidden or shown on the next frame. The system
     * bars follow the same flag, and a swipe shows them only for a moment.
     */
    fun applyFullscreen(isFullscreen: Boolean) {
        this.isFullscreen = isFullscreen
        binding.playerContainer.fullScreenHandler?.setFullscreen(isFullscreen)
        val isVideo = viewModel.isPlayingVideo
        if (isVideo) {
            binding.rootLayout.post {
                val visibility = if (isFullscreen) View.GONE else View.VISIBLE
                binding.toolbar.visibility = visibility
                binding.recycler.visibility = visibility
            }
        }
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        if (isFullscreen) {
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    fun showPodcastPlayer() {
        // The player sheet only opens when the shown item is a podcast episode.
        val episode = viewModel.viewData.item.get() as? PodcastEpisode ?: return
        val podcastId = episode.podcastId
        val episodeId = episode.episodeId
        val sheet = PodcastPlayerSheet().apply {
            arguments = bundleOf(
                "podcast_id" to podcastId,
                "episode_id" to episodeId
            )
            // Position updates can arrive after the sheet is detached, so the list is only
            // rebuilt while it is added.
            positionCallback = {
                if (isAdded) updateList()
            }
            // Closing the sheet rebuilds the list, so listening progress made in the sheet appears
            // in it.
            destroyCallback = { updateList() }
        }
        sheet.show(supportFragmentManager, sheet.tag)
    }

    /**
     * Builds the whole list again on each call: the highlight of the item, a spacer and an about
     * card for anything that is not a film, then a spacer and the related section. The new list is
     * then handed to the adapter.
     */
    fun updateList() {
        val list = mutableListOf<Any>()

        //header
        val item = viewModel.viewData.item.get()
        if (item != null) {
            list.add(
                HighlightViewModel(
                    item,
                    viewModel.viewData.parentItem,
                    viewModel.viewData.reaction,
                    viewModel.viewData.isBookmark,
                    viewModel.viewData.isTextExpanded,
                    viewModel.viewData.isTextExpandable
                )
            )

            if (item !is Film) {
                list.add(HeaderItem(HeaderSize.Size24Dp))
                // Podcasts and podcast episodes get the podcast about text; every other watch type
                // gets the program text.
                val aboutText = when (viewModel.watchType) {
                    WatchType.Podcast, WatchType.PodcastEpisode -> getString(R.string.about_podcast)
                    else -> getString(R.string.about_program)
                }
                list.add(CardViewModel(aboutText, TorreLixFunction(this, 2)))
            }
        }

        //list
        list.add(HeaderItem(HeaderSize.Size24Dp))
        // When there is no related content yet, the list ends with the spacer.
        var programs: List<BroadcastItem>? = viewModel.relatedContent.value
        if (programs != null) {
            // A list that starts with a live broadcast keeps only the upcoming live items. For
            // example, [on air, upcoming, upcoming] becomes two rows. If none are upcoming, the
            // section is left out.
            if (programs.firstOrNull() is LiveBroadcast) {
                programs = programs.filter { it is LiveBroadcast && it.isUpcoming() }
            }

            if (programs.isNotEmpty()) {
                // The type of the last item decides the section header: films get a see-all row,
                // and podcasts, live broadcasts and all other types each get their own
                // call-to-action text.
                when (programs.lastOrNull()) {
                    is Film -> {
                        list.add(SeriesViewModel(
                            getString(R.string.bios_watch_more),
                            getString(R.string.see_all),
                            TorreLixFunction(this, 3)))
                    }
                    is PodcastEpisode -> {
                        list.add(CtaItem(LocaleUtils.getAppPreferences().getString(R.string.more_podcasts)))
                    }
                    is LiveBroadcast -> {
                        list.add(CtaItem(LocaleUtils.getAppPreferences().getString(R.string.watch_more_live)))
                    }
                    else -> {
                        list.add(CtaItem(LocaleUtils.getAppPreferences().getString(R.string.watch_more)))
                    }
                }
                list.add(HeaderItem(HeaderSize.Size8Dp))

                // A row is marked as selected when its id matches the shown item's id. Each row
                // gets a watch history observer that lives as long as the activity and keeps
                // setting that row object's progress.
                val rows = programs.mapIndexed { index, torreLix ->
                    val currentItem = viewModel.viewData.parentItem.get() as BroadcastItem?
                    val selected = torreLix.id == item?.id

                    val clickHandler = ProgressViewModel(
                        torreLix,
                        index,
                        currentItem,
                        selected,
                        TorreLixPlayerListener(this, 3)
                    )

                    WatchHistoryQueries.watchHistoryById(torreLix.id)
                        .observe(this) { progress ->
                            clickHandler.history.set(progress)
                        }

                    clickHandler
                }
                list.addAll(rows)
            }
        }

        // submitList receives a new list on every call.
        adapter.submitList(list)
    }

    /**
     * Only acts for live items, and first clears any pending refresh. Before the start, it waits
     * until the start and then switches with force. Once started, it waits until the end and
     * switches only if the broadcast has ended. For example, at 10:00 with a start of 10:30, it
     * posts 30 min + 5 s with force true. A missing start or end date leaves nothing scheduled.
     */
    fun scheduleLiveRefresh() {
        val item = viewModel.viewData.item.get() ?: return
        if (item !is LiveBroadcast) return
        handler.removeCallbacksAndMessages(null)

        val startDate = item.startDate ?: return
        val endDate = item.endDate ?: return
        val untilStart = startDate.time - System.currentTimeMillis()
        var delay = endDate.time - System.currentTimeMillis()
        if (untilStart > 0L) {
            delay = untilStart
        }

        if (delay > 0L) {
            Logger.d()
            // The 5 seconds of margin make sure the start or end time has passed when the callback
            // runs.
            handler.postDelayed({ switchToLiveIfNeeded(untilStart > 0L) }, delay + 5 * 1000)
        } else {
            // Refresh at most once every ten minutes
            val refresh = synchronized(lastRefreshTime) {
                val now = System.currentTimeMillis()
                // The first call always passes, because the value starts at 0. After that, at most
                // one refresh gets through in any ten minutes.
                if (lastRefreshTime.get() < now - TimeUnit.MINUTES.toMillis(10)) {
                    lastRefreshTime.set(now)
                    true
                } else {
                    false
                }
            }
            if (refresh) switchToLiveIfNeeded(false)
        }
    }

    /**
     * Sends one page view for each content id. Emitting the same item again is skipped, because
     * the id is compared with the one stored on the view model.
     */
    @Synchronized
    fun trackPageView(item: BroadcastItem) {
        if (viewModel.currentPageId != item.contentId) {
            viewModel.currentPageId = item.contentId
            //page views
            pageTracker = when (item) {
                is LiveBroadcast -> PageTrackers.live(ClientType.Live.value)
                else -> {
                    // Items that are not live use the detail tracker, marked as a program page on
                    // video screens and as a podcast page otherwise.
                    PageTrackers.detail(
                        screenName(item),
                        if (viewModel.isPlayingVideo)
                            PageType.ProgramDetail else PageType.PodcastDetail,
                        item.trackingTitle, item.trackingId, item.trackingTitle
                    )
                }
            }
            pageTracker?.let {
                // The page view event carries the tracker's page context.
                val analyticsEvent = PageEvent(it.pageContext)
                it.eventDispatcher.sendEvent(EventType.PAGE_VIEW, analyticsEvent)
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_watch_content_detail

    /**
     * Returns null, so the base class gets no screen value here; page views are sent by
     * trackPageView instead.
     */
    override fun screen(): ClientType? = null

    override fun viewModelClass(): Class<TorreLixViewModel> = TorreLixViewModel::class.java

    /**
     * Supplies getId, getType and createIntent, which this class uses to read its intent and to
     * open new detail screens.
     */
    companion object : ActivityCompanion(12, 0) {
        /** The content in click events: the item's tracking title, or its id. */
        @JvmStatic
        fun trackingContent(item: BroadcastItem): String = item.trackingTitle ?: item.id

        /** The view model of [activity]. */
        @JvmStatic
        fun detailViewModel(activity: TorreLixDetailActivity): TorreLixViewModel = activity.viewModel

        /** The name of [item] in tracked events. */
        @JvmStatic
        fun trackingName(item: BroadcastItem): String = item.trackingTitle ?: item.id
    }
}
