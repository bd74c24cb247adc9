/*
 * Binds the detail screen for one watchable item: it observes five fields of detailViewData and
 * derives from the current item whether it is video or audio, has progress and can be shared, and
 * what to show around the player. It also routes five click listeners back into onItemSelected.
 * Changes to the observed fields reach n, which ORs one bit per field into dirtyFlags, and
 * invalidateAll sets 0x100, the bit shared by every mask that guards a view update.
 * executeBindings computes its values in dependency order and adds internal bits from 0x200 to
 * 0x4000 to its local copy as it picks branches. It then applies only the updates whose masks
 * intersect. onItemSelected reaches the host activity and its view model to share, advance, play
 * or open web content.
 */
package app.databinding

import app.navigation.AnalyticsEvent2 as AnalyticsEvent
import app.navigation.AnalyticsPage as AnalyticsScreen
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickPositionListener
import app.click.PositionListener
import app.watch.TorreLixViewModel
import app.watch.WatchType
import app.watch.ContentTypeSwitchMap as WatchTypeMappings
import app.watch.WatchTypeResolver
import app.scaling.ClickEffect
import eightbitlab.com.blurview.BlurView
import nl.renrivik.R
import nl.renrivik.ui.common.info.ContentProgressBar
import nl.renrivik.ui.torrelix.TorreLixDetailActivity
import nl.renrivik.ui.torrelix.empty.EmptyTorreLixView
import nl.renrivik.ui.torrelix.player.AutoNextButton
import nl.renrivik.ui.torrelix.player.NpoPlayerContainer
import nl.renrivik.ui.web.WebComponentActivity
import app.util.ShareUtils as ShareHelper
import app.binding.DbUtil as ContentTextBinding
import app.broadcast.BroadcastItem as Watchable

class WatchDetailBinding private constructor(view: View, os: Array<Any?>) :
        PlayerScreenBinding(
                null,
                view,
                os[11] as AutoNextButton?,
                os[1] as ImageView?,
                os[3] as BlurView?,
                os[5] as ImageView?,
                os[24] as MediaRouteButton?,
                os[15] as ConstraintLayout?,
                os[26] as ImageView?,
                os[14] as ConstraintLayout?,
                os[16] as TextView?,
                os[23] as EmptyTorreLixView?,
                os[22] as ImageView?,
                os[2] as FrameLayout?,
                os[4] as ImageView?,
                os[20] as ProgressBar?,
                os[10] as ProgressBar?,
                os[9] as NpoPlayerContainer?,
                os[25] as View?,
                os[17] as RelativeLayout?,
                os[28] as ImageView?,
                os[18] as ContentProgressBar?,
                os[19] as RecyclerView?,
                os[0] as ConstraintLayout?,
                os[8] as ImageView?,
                os[7] as Toolbar?,
                os[6] as View?,
                os[13] as TextView?,
                os[12] as TextView?), PositionListener {
    /**
     * Bits 0x1 to 0x10 track the five observed fields, 0x20 and 0x40 appear in the masks that read
     * autoNext and detailViewData, and 0x100 is the full-rebind bit; higher bits are only ever
     * added to the local copy inside executeBindings.
     */
    var dirtyFlags: Long = -1L
    /**
     * Each listener is built with a number from 1 to 5 matching a branch of onItemSelected;
     * executeBindings attaches 1 to the share button, 2 to the auto-next button, 3 to the CTA
     * image, 4 to the CTA layout and 5 to the audio play button.
     */
    val mCallback42: ClickPositionListener
    val mCallback46: ClickPositionListener
    val mCallback43: ClickPositionListener
    val mCallback44: ClickPositionListener
    val mCallback45: ClickPositionListener

    /**
     * Passes 32 and sViewsWithIds to ViewDataBinding.m; the primary constructor casts slots of the
     * returned array to the views the base class takes.
     */
    constructor(view: View) : this(view, ViewDataBinding.m(view, 32, null, sViewsWithIds))

    init {
        autoNextButton.setTag(null)
        image.setTag(null)
        blurView.setTag(null)
        blurOverlay.setTag(null)
        ctaLayout.setTag(null)
        overlayLayout.setTag(null)
        progressText.setTag(null)
        blurContainer.setTag(null)
        backgroundImage.setTag(null)
        loadingIndicator.setTag(null)
        playerLoadingIndicator.setTag(null)
        playerContainer.setTag(null)
        audioPlayButton.setTag(null)
        titleText.setTag(null)
        recycler.setTag(null)
        rootLayout.setTag(null)
        shareButton.setTag(null)
        dividerView.setTag(null)
        toolbarShade.setTag(null)
        ctaImage.setTag(null)
        playLabel.setTag(null)
        view.setTag(R.id.dataBinding, this)
        mCallback42 = ClickPositionListener(this, 4)
        mCallback46 = ClickPositionListener(this, 5)
        mCallback43 = ClickPositionListener(this, 1)
        mCallback44 = ClickPositionListener(this, 2)
        mCallback45 = ClickPositionListener(this, 3)
        // Called after the listeners are assigned, because the 0x100 pass it requests attaches
        // those listeners to the views.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean =
            synchronized(this) {
                dirtyFlags != 0L
            }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x100L
        }
        requestRebind()
    }

    /**
     * localFieldId 0 to 4 line up with the ids passed to updateRegistration in executeBindings:
     * showTryAgainStream, isLoading, item, isLoadingStreamToken and showAutoNextProgress map to
     * bits 0x1, 0x2, 0x4, 0x8 and 0x10. Only fieldId 0 sets the bit and returns true; other field
     * ids and unknown local ids return false.
     */
    override fun n(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        var changed = false
        when (localFieldId) {
            0 -> {
                obj as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                        changed = true
                    }
                }
                return changed
            }
            1 -> {
                obj as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x2L
                        changed = true
                    }
                }
                return changed
            }
            2 -> {
                obj as ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x4L
                        changed = true
                    }
                }
                return changed
            }
            3 -> {
                obj as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x8L
                        changed = true
                    }
                }
                return changed
            }
            4 -> {
                obj as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x10L
                        changed = true
                    }
                }
                return changed
            }
        }
        return false
    }

    override fun executeBindings() {
        var localDirtyFlags: Long
        synchronized(this) {
            localDirtyFlags = dirtyFlags
            // Taking and zeroing the mask under the lock means a change reported through n during
            // this pass sets a fresh bit for the next pass instead of being wiped here.
            dirtyFlags = 0L
        }
        val autoNextValue = autoNext
        val viewData = detailViewData
        // 0x164 joins bits 0x4, 0x20, 0x40 and 0x100. The branch taken is recorded as local bits:
        // 0x400 and 0x4000 when auto-next is off, 0x200 and 0x2000 when it is on. The recycler
        // block below reads these bits through 0x5400.
        val dirtyOverlay = localDirtyFlags and 0x164L
        val autoNextOff: Boolean
        if (dirtyOverlay != 0L) {
            autoNextOff = !autoNextValue
            if (dirtyOverlay != 0L) {
                localDirtyFlags = if (autoNextOff) {
                    localDirtyFlags or 0x400L or 0x4000L
                } else {
                    localDirtyFlags or 0x200L or 0x2000L
                }
            }
        } else {
            autoNextOff = false
        }
        val showProgress: Boolean
        var notVideo: Boolean
        val shareVisible: Boolean
        val video: Boolean
        val progressLabel: String?
        val playerLoadingVisible: Boolean
        val showPlayer: Boolean
        val loadingVisible: Boolean
        var contentField: ObservableField<*>?
        val autoNextVisible: Boolean
        var content: Watchable?
        val playVisible: Boolean
        // 0x15f is every observed-field bit plus 0x40 and 0x100; when none is set, the whole block
        // is skipped and its values default to false or null.
        if ((0x15fL and localDirtyFlags) != 0L) {
            if ((localDirtyFlags and 0x141L) != 0L) {
                val field = viewData?.showTryAgainStream
                // Each read re-registers the current field under its id, so n reports changes of
                // whichever field the view data holds now; a null view data registers null, and
                // the value falls back to false.
                updateRegistration(0, field)
                playVisible = field?.get() ?: false
            } else {
                playVisible = false
            }
            if ((localDirtyFlags and 0x142L) != 0L) {
                val field = viewData?.isLoading
                updateRegistration(1, field)
                loadingVisible = field?.get() ?: false
            } else {
                loadingVisible = false
            }
            val dirtyContentField = localDirtyFlags and 0x144L
            if (dirtyContentField != 0L) {
                contentField = viewData?.item
                updateRegistration(2, contentField)
                content = contentField?.get() as Watchable?
                if (viewData != null) {
                    val progress = content?.progress
                    val openProgress = progress != null && !progress.finished
                    // showProgress needs progress that exists, is started and is not finished;
                    // showPlayer needs a video type and either no progress or finished progress.
                    // For example, a video watched halfway shows the progress overlay and hides
                    // the player, while a video with no progress record shows the player.
                    showProgress = if (openProgress) {
                        val currentProgress = content?.progress
                        currentProgress != null && currentProgress.started
                    } else {
                        false
                    }
                    val type = WatchTypeResolver.resolveType(content)
                    showPlayer = if (type?.isVideoContent ?: false) {
                        val currentProgress = content?.progress
                        !(currentProgress != null && !currentProgress.finished)
                    } else {
                        false
                    }
                    // notVideo is false for a null item, so the audio play button stays hidden
                    // when no item is loaded, not only for video types.
                    notVideo = if (content != null) {
                        val contentType = WatchTypeResolver.resolveType(content)
                        !(contentType?.isVideoContent ?: false)
                    } else {
                        false
                    }
                    val shareType = WatchTypeResolver.resolveType(content)
                    // Sharing is offered only for the eight listed types; a type the resolver
                    // cannot determine hides the share button.
                    shareVisible = if (shareType != null) {
                        arrayOf(WatchType.PodcastEpisode, WatchType.Podcast, WatchType.Film,
                                WatchType.Valnorex, WatchType.Series, WatchType.SeriesEpisode,
                                WatchType.PopularProgram, WatchType.Broadcast).contains(shareType)
                    } else {
                        false
                    }
                } else {
                    shareVisible = false
                    showPlayer = false
                    showProgress = false
                    notVideo = false
                }
                val progress = content?.progress
                video = !notVideo
                // Records the video decision as local bit 0x1000, or 0x800 otherwise; 0x1000 feeds
                // the 0x5400 check below.
                if (dirtyContentField != 0L) {
                    localDirtyFlags = localDirtyFlags or (if (video) 0x1000L else 0x800L)
                }
                progressLabel = progress?.label
            } else {
                shareVisible = false
                showPlayer = false
                showProgress = false
                notVideo = false
                video = false
                contentField = null
                content = null
                progressLabel = null
            }
            if ((localDirtyFlags and 0x148L) != 0L) {
                val field = viewData?.isLoadingStreamToken
                updateRegistration(3, field)
                playerLoadingVisible = field?.get() ?: false
            } else {
                playerLoadingVisible = false
            }
            if ((localDirtyFlags and 0x150L) != 0L) {
                val field = viewData?.showAutoNextProgress
                updateRegistration(4, field)
                autoNextVisible = field?.get() ?: false
            } else {
                autoNextVisible = false
            }
        } else {
            autoNextVisible = false
            content = null
            shareVisible = false
            contentField = null
            loadingVisible = false
            playVisible = false
            progressLabel = null
            showPlayer = false
            playerLoadingVisible = false
            showProgress = false
            notVideo = false
            video = false
        }
        var contentVisible: Boolean
        // Runs when auto-next is off (0x400 and 0x4000) or the item is video (0x1000). It re-reads
        // the item, so content is available even on passes where the item block was skipped, and
        // leaves contentVisible true exactly when an item exists.
        if ((localDirtyFlags and 0x5400L) != 0L) {
            if (viewData != null) {
                contentField = viewData.item
            }
            updateRegistration(2, contentField)
            if (contentField != null) {
                content = contentField.get() as Watchable?
            }
            // With auto-next off and a view data present, notVideo is recomputed from the re-read
            // item, so the blur flags below use the current type even on passes that skipped the
            // item block.
            if ((localDirtyFlags and 0x400L) != 0L && viewData != null) {
                if (content != null) {
                    val contentType = WatchTypeResolver.resolveType(content)
                    val isVideo = contentType?.isVideoContent ?: false
                    contentVisible = true
                    notVideo = !isVideo
                } else {
                    contentVisible = true
                    notVideo = false
                }
            } else {
                contentVisible = true
            }
            if ((localDirtyFlags and 0x5000L) != 0L) {
                if (content == null) {
                    contentVisible = false
                }
            } else {
                contentVisible = false
            }
        } else {
            contentVisible = false
        }
        val dirtyAutoNext = 0x164L and localDirtyFlags
        val audioVisible: Boolean
        val contentPresent: Boolean
        // With auto-next off, the blur layers follow notVideo and the recycler follows
        // contentVisible; with it on, both are hidden, while contentPresent keeps the item-exists
        // result for the header image. Example: auto-next off with an audio item shows the blur
        // layers and the recycler and hides the header image; auto-next on with a video item hides
        // the recycler but shows the header image.
        if (dirtyAutoNext != 0L) {
            audioVisible = if (autoNextOff) notVideo else false
            if (autoNextOff) {
                contentPresent = contentVisible
            } else {
                contentPresent = contentVisible
                contentVisible = false
            }
        } else {
            audioVisible = false
            contentPresent = contentVisible
            contentVisible = false
        }
        val dirtyContent = localDirtyFlags and 0x144L
        val headerImageVisible = if (dirtyContent != 0L) {
            if (!video) false else contentPresent
        } else {
            false
        }
        if ((localDirtyFlags and 0x150L) != 0L) {
            ViewBindingAdapters.setVisible(this.autoNextButton, autoNextVisible)
        }
        // Only the invalidateAll pass reaches this: it attaches the five listeners, the CTA click
        // effect and a fixed 16sp title size, none of which depend on data.
        if ((localDirtyFlags and 0x100L) != 0L) {
            this.autoNextButton.setOnClickListener(this.mCallback44)
            this.ctaLayout.setOnClickListener(this.mCallback42)
            ViewBindingAdapters.setClickEffect(this.ctaLayout, ClickEffect.Normal)
            this.audioPlayButton.setOnClickListener(this.mCallback46)
            this.titleText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 16f)
            this.shareButton.setOnClickListener(this.mCallback43)
            this.ctaImage.setOnClickListener(this.mCallback45)
        }
        if (dirtyContent != 0L) {
            ViewBindingAdapters.setVisible(this.image, headerImageVisible)
            ViewBindingAdapters.setVisible(this.overlayLayout, showProgress)
            ContentTextBinding.setText(this.progressText, progressLabel)
            ViewBindingAdapters.setVisible(this.playerContainer, showPlayer)
            ViewBindingAdapters.setVisible(this.audioPlayButton, notVideo)
            ViewBindingAdapters.setVisible(this.shareButton, shareVisible)
        }
        if (dirtyAutoNext != 0L) {
            ViewBindingAdapters.setVisible(this.blurView, audioVisible)
            ViewBindingAdapters.setVisible(this.blurOverlay, audioVisible)
            ViewBindingAdapters.setVisible(this.blurContainer, audioVisible)
            ViewBindingAdapters.setVisible(this.backgroundImage, audioVisible)
            ViewBindingAdapters.setVisible(this.recycler, contentVisible)
        }
        if ((localDirtyFlags and 0x142L) != 0L) {
            ViewBindingAdapters.setVisible(this.loadingIndicator, loadingVisible)
        }
        if ((0x148L and localDirtyFlags) != 0L) {
            ViewBindingAdapters.setVisible(this.playerLoadingIndicator, playerLoadingVisible)
        }
        // The divider and toolbar shade are visible only while auto-next is off; 0x120 pairs the
        // autoNext bit with full rebinds.
        if ((0x120L and localDirtyFlags) != 0L) {
            ViewBindingAdapters.setVisible(this.dividerView, autoNextOff)
            ViewBindingAdapters.setVisible(this.toolbarShade, autoNextOff)
        }
        // The CTA image and the play label both follow showTryAgainStream, so they appear and hide
        // together.
        if ((localDirtyFlags and 0x141L) != 0L) {
            ViewBindingAdapters.setVisible(this.ctaImage, playVisible)
            ViewBindingAdapters.setVisible(this.playLabel, playVisible)
        }
    }

    /**
     * A missing host makes each click a no-op. The host is assumed to be a
     * TorreLixDetailActivity, so any other host fails the cast.
     */
    override fun onItemSelected(position: Int) {
        when (position) {
            1 -> {
                val host = detailHostToScreen
                if (host != null) {
                    val activity = host as TorreLixDetailActivity
                    val watchable = (activity.viewModel as TorreLixViewModel).viewData.item.get() as Watchable?
                    if (watchable != null) {
                        val type = (activity.viewModel as TorreLixViewModel).contentType
                        // A null content type maps to -1, so it takes the link branch, and the
                        // type part of the URL is formatted from a null value.
                        val mapped = if (type == null) {
                            -1
                        } else {
                            WatchTypeMappings.`$SwitchMap$watch$WatchType`[type.ordinal]
                        }
                        // Types mapped to 1 or 2 use the content share; all others share a link
                        if (mapped != 1 && mapped != 2) {
                            val tracker = null
                            val subject = activity.getString(R.string.share_video,
                                    watchable.programTitle, watchable.episodeTitle)
                            val text = activity.getString(R.string.share_video_url,
                                    activity.getString(R.string.share_host), type?.name?.lowercase(), watchable.mid)
                            ShareHelper.shareText(activity, subject, text)
                            // The analytics label joins the episode title and mid with an
                            // underscore; for example, title "Ep" and mid "M1" give "Ep_M1".
                            AnalyticsEvent.ShareVideo.send(tracker, watchable.episodeTitle + "_" + watchable.mid,
                                    level1 = AnalyticsScreen.ProgramDetail.value)
                        } else {
                            ShareHelper.shareContent(activity, watchable)
                        }
                    }
                }
            }
            2 -> {
                val host = detailHostToScreen
                if (host != null) {
                    val activity = host as TorreLixDetailActivity
                    val viewModel = activity.viewModel as TorreLixViewModel
                    // The player position is read before the duration, and both are saved before
                    // navigating, so progress is stored even when there is no next item to open.
                    val currentPositionInMs =
                            (activity.binding as PlayerScreenBinding).playerContainer.currentPositionInMs
                    viewModel.saveProgress(
                            (activity.binding as PlayerScreenBinding).playerContainer.getDurationInMs(),
                            currentPositionInMs)
                    val next = (activity.viewModel as TorreLixViewModel).nextItem
                    if (next != null) {
                        activity.openItem(next)
                    }
                }
            }
            3 -> {
                val host = detailHostToScreen
                if (host != null) {
                    (host as TorreLixDetailActivity).startPlayback()
                }
            }
            4 -> {
                val host = detailHostToScreen
                if (host != null) {
                    val activity = host as TorreLixDetailActivity
                    val watchable = (activity.viewModel as TorreLixViewModel).viewData.item.get() as Watchable?
                    if (watchable != null) {
                        val type = WatchTypeResolver.resolveType(watchable)
                        if (type != null) {
                            // The web screen opens only when the item resolves to a type;
                            // otherwise the click does nothing.
                            activity.startActivity(WebComponentActivity.createIntent(activity, watchable.id, type))
                        }
                    }
                }
            }
            5 -> {
                val host = detailHostToScreen
                if (host != null) {
                    (host as TorreLixDetailActivity).showPodcastPlayer()
                }
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Pairs view ids with the array slots the constructor reads; for example, castButton
            // goes to slot 24, which is cast to the MediaRouteButton passed to the base class.
            sViewsWithIds.put(R.id.detailWidth, 21)
            sViewsWithIds.put(R.id.image, 22)
            sViewsWithIds.put(R.id.emptyContentView, 23)
            sViewsWithIds.put(R.id.castButton, 24)
            sViewsWithIds.put(R.id.npoPlayerFrame, 25)
            sViewsWithIds.put(R.id.ctaImage, 26)
            sViewsWithIds.put(R.id.ctaPlay, 27)
            sViewsWithIds.put(R.id.podcastImage, 28)
            sViewsWithIds.put(R.id.podcastPlayIcon, 29)
            sViewsWithIds.put(R.id.playerBarrier, 30)
            sViewsWithIds.put(R.id.playerBottomPadding, 31)
        }
    }
}
