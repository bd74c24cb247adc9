/*
 * Runs one of many single-argument behaviours chosen by the integer kind, casting the captured
 * target and the argument to the types that kind expects. invoke is the only entry point: it
 * groups kinds and forwards to elementInfo, onViewLaidOut, submitItems, buildDescriptor,
 * onTagEvent or onWatchHistory, or handles small cases inline. It returns Unit for every kind
 * except 0, 2, 8, 10 and 12. Kind and target must match, or the first cast throws
 * ClassCastException. Extension properties at the end map the names used here onto view model,
 * binding and analytics members, and a weak map keeps one Media per EventTracker so that stream
 * events share session state.
 */
package app.ui.dispatch

import adapter.delegates.DisplayableItem
import analytics.EventTracker
import analytics2.PianoAnalytics
import nl.telmelia.tag.sdk.model.`ClickType$Other`
import analytics.TagAnalyticsPlugin
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.databinding.ObservableFloat
import app.analytics.AnalyticsClient
import app.broadcast.PopularProgram
import app.broadcast.WatchHistory
import app.database.relation.PodcastWithEpisodes
import app.database.relation.PollWithOptions
import app.database.relation.SeriesWithEpisodes
import app.databinding.ToolbarListBinding2 as ActivityValnoRexBinding
import app.databinding.EmojiItemBinding
import app.databinding.ReactionHighlightBinding
import app.databinding.SwipeRefreshBinding
import app.player.PodcastPlayerSheet
import app.streaming.toStreamEvent
import app.tag.TagPlugin
import tracking.EventType
import app.navigation.AnalyticsEvent2
import app.navigation.AnalyticsScreen
import app.podcast.PodcastFragment as BaseFragment
import app.ui.base.PodcastClickHandler
import app.zapp.film.FilmItemsBuilder as BiosColorObserver
import valnorex.ValnoRexViewModel as BiosViewModel
import ui.items.BroadcastDisplayItem
import app.valnorex.ViewCallback
import app.content.ItemBinder as ContentBinder
import home.LabelledRowViewModel as DetailItemAdapter
import displayitem2.HeaderItem
import displayitem2.HeaderSize
import app.ui.navigation.ContentNavigatorUtils
import app.listeners.ItemClickListener as ParallaxState
import app.popular.PopularDisplayItem as ParallaxItem
import ld.LoadState as ProgressListenerItem
import animation.PollViewModel
import app.watch.items.ProgressViewModel
import app.ui.serieslist.SeriesItem
import app.adapter.BroadcastAdvisoryViewHolder as ToolbarBinder
import app.broadcast.PollOption
import app.databinding.ItemDetailBinding
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.launch
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlin.jvm.internal.Lambda
import nl.telmelia.tag.sdk.NpoTagException
import tracking.Media
import nl.telmelia.tag.sdk.model.TagEvent
import nl.renrivik.ui.film.ValnoRexActivity
import nl.renrivik.ui.popular.PopularActivity
import nl.renrivik.ui.series.AllSeriesActivity
import java.io.IOException
import java.util.UUID

/**
 * Single-argument function whose behaviour is selected by [kind]; [target] is the captured value.
 */
@Suppress("UNCHECKED_CAST", "uncheckedcast")
class LambdaDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds a "name: serialName" label for one element, so an element "id" whose descriptor is
     * named "kotlin.Int" gives "id: kotlin.Int". Kind 8 indexes the descriptor list directly, and
     * any other kind (10 from invoke) asks getElementDescriptor. An index outside elementNames
     * throws from the lookup.
     */
    fun elementInfo(index: Int): String {
        return when (kind) {
            8 -> {
                val descriptor = target as l8.DescriptorElements
                descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].serialName
            }
            else -> {
                val descriptor = target as n8.GeneratedDescriptorElements
                descriptor.elementNames[index] + ": " + descriptor.getElementDescriptor(index).serialName
            }
        }
    }

    /**
     * Reached from invoke for kinds 17, 20, 21 and 28 with the view that has just been laid out.
     * Kinds 20, 21 and 28 copy that view's width into a reaction strip.
     */
    fun onViewLaidOut(v: View) {
        when (kind) {
            17 -> {
                val activity = target as ValnoRexActivity
                // The observer is built from the binding root's width, not from v, so the film
                // items are sized for the whole activity content.
                val height = (activity.getBinding() as ActivityValnoRexBinding).root.width
                val biosViewModel = activity.getViewModel() as BiosViewModel
                val observer = BiosColorObserver(height, activity)
                // Each new films value goes to the observer built for this width. Another call
                // registers a second observer.
                biosViewModel.biosColor.observe(activity) { observer(it) }
            }
            // Kinds 20 and 21 differ only in the binding type the holder's binding is cast to. A
            // holder with the other binding throws at the cast.
            20 -> ((target as ContentBinder).binding as ReactionHighlightBinding).strip.containerWidthForStrip = v.width
            21 -> ((target as ContentBinder).binding as EmojiItemBinding).strip.containerWidthForStrip = v.width
            else -> (target as ToolbarBinder).bindingOfToolbar.strip.containerWidthForStrip = v.width
        }
    }

    /**
     * Reached for kinds 22, 24 and 25. A null page list still submits the header items, so the
     * list shows only spacing and no rows.
     */
    fun submitItems(pages: List<*>?) {
        when (kind) {
            22 -> {
                val fragment = target as BaseFragment
                val data = ArrayList<DisplayableItem>().apply {
                    // The podcast list is framed by two headers: the top one takes the fragment's
                    // lastOffset, and the bottom one is a fixed 64dp.
                    this += HeaderItem(fragment.lastOffset)
                    this += pages?.map { ProgressListenerItem(it as PodcastWithEpisodes, PodcastClickHandler(fragment)) } ?: emptyList()
                    this += HeaderItem(HeaderSize.Size64Dp)
                }
                // The count is read before submitList so that the check sees the previous list.
                // The scroll to the top happens only when the adapter was empty, as on the first
                // load, and never moves a user who has already scrolled.
                val size = fragment.adapter.itemCount
                fragment.adapter.submitList(data)
                if (size == 0) (fragment.binding as SwipeRefreshBinding).recycler.scrollToPosition(0)
            }
            24 -> {
                val data = ArrayList<DisplayableItem>().apply {
                    this += HeaderItem(HeaderSize.Size64Dp)

                    // Each program gets its 0-based index among the programs, with the header not
                    // counted. For example, the third program gets 2 even though it is the fourth
                    // adapter item.
                    this += pages?.mapIndexed { index, item -> ParallaxItem(item as PopularProgram, index, ParallaxState(target as PopularActivity)) } ?: emptyList()
                }
                (target as PopularActivity).adapter.submitList(data)
            }
            else -> {
                val data = ArrayList<DisplayableItem>().apply {
                    this += HeaderItem(HeaderSize.Size72Dp)

                    // Kind 25 (the else branch) mirrors kind 24 with a 72dp header and series rows
                    // that navigate through the AllSeriesActivity.
                    this += pages?.mapIndexed { index, item -> SeriesItem(item as SeriesWithEpisodes, index, ContentNavigatorUtils(target as AllSeriesActivity)) } ?: emptyList()
                }
                (target as AllSeriesActivity).adapter.submitList(data)
            }
        }
    }

    /**
     * Fills a class descriptor builder for kinds 5, 6, 7, 9 and 11. Each kind either sets only
     * annotations or adds elements in a fixed order, and that order becomes the element indices.
     */
    @OptIn(InternalSerializationApi::class)
    fun buildDescriptor(builder: ClassSerialDescriptorBuilder) {
        when (kind) {
            5 -> {
                val contextual = target as k8.a
                // If the target's b or its descriptor is null, the builder gets an empty
                // annotation list rather than null.
                val annotations = contextual.b?.descriptor?.annotations ?: emptyList()
                builder.annotations = annotations
            }
            6 -> {
                val poly = target as k8.PolymorphicSerializerInfo
                // Gives a polymorphic shape of two elements, a "type" string and a contextual
                // "value". With a base class Shape, the value descriptor is named
                // "kotlinx.serialization.Polymorphic<Shape>".
                builder.element("type", String.serializer().descriptor)
                builder.element(
                    "value",
                    buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + poly.baseClass.simpleName + ">", SerialKind.CONTEXTUAL) {},
                )
                builder.annotations = poly.annotations
            }
            7 -> {
                // distinct drops repeated serializer instances before each is added under its
                // serialName. kotlinx rejects two elements with the same name, so two distinct
                // serializers sharing a serialName would still throw here.
                for (it in (target as Array<KSerializer<*>>).distinct()) {
                    val descriptor = it.descriptor
                    builder.element(descriptor.serialName, descriptor)
                }
            }
            9 -> builder.annotations = (target as n8.ObjectDescriptorAnnotations).annotations
            else -> {
                // Kind 11 adds three elements named first, second and third, so they take indices
                // 0, 1 and 2 in that order.
                val triple = target as k8.a
                builder.element("first", triple.b.descriptor)
                builder.element("second", (triple.d as KSerializer<*>).descriptor)
                builder.element("third", (triple.e as KSerializer<*>).descriptor)
            }
        }
    }

    /**
     * Kind 13 maps a tag event onto the analytics client and its per-tracker Media session. Any
     * other kind (14) queues the event on the tag plugin instead.
     */
    fun onTagEvent(event: TagEvent) {
        when (kind) {
            13 -> {
                val tracker = (target as TagAnalyticsPlugin).tracker
                val eventMapper = tracker.builder
                // Event types without a branch reach the empty else and are dropped without error.
                when (event.eventType) {
                    EventType.PAGE_VIEW -> tracker.analytics.a(listOf(eventMapper.mapTagEvent(event)))
                    EventType.CLICK -> {
                        // A click without a click event throws NpoTagException. A click of type
                        // Other is logged and not sent, and every other click type is mapped and
                        // sent.
                        val cType = event.pageEvent.clickEvent?.type
                        if (cType != null) {
                            if (cType !is `ClickType$Other`) tracker.analytics.a(listOf(eventMapper.mapTagEvent(event))) else tracker.logger.logError("ClickEvent of type " + cType.name + " is not supported by ATInternet", null)
                            return
                        }
                        throw NpoTagException("ClickEvent can't be null if eventType is " + EventType.CLICK.name)
                    }
                    EventType.STREAM_WAYPOINT -> tracker.media.e(AtInternetTracker.positionOf(toStreamEvent(event)), false, eventMapper.buildMap(event))
                    EventType.STREAM_SEEK -> {
                        val media = tracker.media
                        val streamEvent = toStreamEvent(event)
                        // For non-live streams, seekFrom is scaled by 1000 before truncation, so
                        // 12.5 becomes 12500. For live streams it is truncated as is, so 12.5
                        // becomes 12. A missing seekFrom throws on the next line.
                        val from = if (streamEvent.streamContext.isLive) streamEvent.seekFrom?.toInt() else (streamEvent.seekFrom?.times(1000))?.toInt()
                        if (from == null) throw NpoTagException("SeekFrom parameter it required for STREAM_SEEK event")
                        val position = AtInternetTracker.positionOf(toStreamEvent(event))
                        val context = eventMapper.buildMap(event)
                        // The direction comes from comparing the two values: from 30000 to 10000
                        // is "backward", and an equal or greater target is "forward".
                        if (from > position) media.g(context, from, position, "backward") else media.g(context, from, position, "forward")
                    }
                    EventType.STREAM_PAUSE -> {
                        val media = tracker.media
                        val position = AtInternetTracker.positionOf(toStreamEvent(event))
                        val context = eventMapper.buildMap(event)
                        // Update the media tracker's playback state, then send the event
                        synchronized(media) {
                            val startTime = media.o
                            // A zero o takes a fresh clock reading. Any other value is kept, so o
                            // is read from the clock only once per session.
                            media.o = if (startTime == 0L) x4.MediaClock.now() else startTime
                            media.j()
                            media.k = media.l
                            // A negative position is clamped to 0. The previous l moves into k
                            // first, so k and l hold the last two positions.
                            media.l = Math.max(position, 0)
                            media.p = 0L
                            media.q = false
                            media.r = true
                            media.i()
                            media.h(media.b("av.pause", context, true))
                        }
                    }
                    EventType.STREAM_RESUME -> {
                        val media = tracker.media
                        val position = AtInternetTracker.positionOf(toStreamEvent(event))
                        val context = eventMapper.buildMap(event)
                        // Matches the pause block except that q is set to true and "av.resume" is
                        // sent.
                        synchronized(media) {
                            val startTime = media.o
                            media.o = if (startTime == 0L) x4.MediaClock.now() else startTime
                            media.j()
                            media.k = media.l
                            media.l = Math.max(position, 0)
                            media.p = 0L
                            media.q = true
                            media.r = true
                            media.i()
                            media.h(media.b("av.resume", context, true))
                        }
                    }
                    EventType.STREAM_BUFFERING -> tracker.media.a(AtInternetTracker.positionOf(toStreamEvent(event)), eventMapper.buildMap(event))
                    EventType.STREAM_BUFFERING_COMPLETE -> tracker.media.f(eventMapper.buildMap(event), false)
                    EventType.STREAM_LOAD -> tracker.media.a(AtInternetTracker.positionOf(toStreamEvent(event)), eventMapper.buildMap(event))
                    EventType.STREAM_LOAD_COMPLETE -> tracker.media.d(eventMapper.buildMap(event), false)
                    EventType.STREAM_FULLSCREEN -> {
                        val media = tracker.media
                        media.h(media.b("av.fullscreen.on", eventMapper.buildMap(event), false))
                    }
                    EventType.STREAM_WINDOWED -> {
                        val media = tracker.media
                        media.h(media.b("av.fullscreen.off", eventMapper.buildMap(event), false))
                    }
                    EventType.STREAM_START -> {
                        val media = tracker.media
                        val position = AtInternetTracker.positionOf(toStreamEvent(event))
                        val context = eventMapper.buildMap(event)
                        synchronized(media) {
                            val startTime = media.o
                            media.o = if (startTime == 0L) x4.MediaClock.now() else startTime
                            media.j()
                            // On start, k and l both take the clamped position, so no earlier
                            // position survives into the new session.
                            val start = Math.max(position, 0)
                            media.k = start
                            media.l = start
                            media.p = 0L
                            media.q = true
                            media.r = true
                            media.i()
                            media.h(media.b("av.start", context, true))
                        }
                    }
                    EventType.STREAM_COMPLETE, EventType.STREAM_STOP -> {
                        val media = tracker.media
                        val position = AtInternetTracker.positionOf(toStreamEvent(event))
                        val context = eventMapper.buildMap(event)
                        // Stop and complete first update the state as pause does, with q and r
                        // both false. They then clear the counters before sending "av.stop".
                        synchronized(media) {
                            val startTime = media.o
                            media.o = if (startTime == 0L) x4.MediaClock.now() else startTime
                            media.j()
                            media.k = media.l
                            media.l = Math.max(position, 0)
                            media.p = 0L
                            media.q = false
                            media.r = false
                            media.i()
                            // Zeroing o here makes the next start, pause or resume take a fresh
                            // clock reading.
                            media.o = 0L
                            media.n = 0
                            media.p = 0L
                            media.i = 0
                            media.j = 0
                            media.h(media.b("av.stop", context, true))
                            // g gets a new random UUID after the stop is sent, so events after
                            // this stop carry a different g from this session's. h, k, l and m are
                            // cleared for the next session.
                            media.g = UUID.randomUUID().toString()
                            media.h = ""
                            media.k = 0
                            media.l = 0
                            media.m = 0L
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                // The event is sent on an IO coroutine, so this call returns at once. A failure in
                // the send never reaches the caller.
                val store = (target as TagPlugin).store
                store.launch(kotlinx.coroutines.Dispatchers.IO) { store.send(event) }
            }
        }
    }

    /**
     * Reached for kinds 16, 18, 23, 26 and 27. Kinds 16, 18 and 27 just store the state, null
     * included, into an observable history field.
     */
    fun onWatchHistory(state: WatchHistory?) {
        when (kind) {
            16 -> (target as ViewCallback).history.set(state)
            18 -> (target as BroadcastDisplayItem).history.set(state)
            23 -> {
                // A null state does nothing for the player. A completed item is not seeked, so
                // playback is not resumed at its end, and a missing media player is skipped.
                if (state != null) {
                    val p = target as PodcastPlayerSheet
                    if (!state.completed) p.viewModel.mediaPlayer?.seekTo(state.currentPosition.toInt())
                }
            }
            26 -> {
                val listener = (target as DetailItemAdapter).detailItemClickListener
                // The listener requires a value, so a null state throws NullPointerException here.
                listener(state!!)
            }
            else -> (target as ProgressViewModel).history.set(state)
        }
    }

    /**
     * Receives the argument of every kind and casts it to that kind's type. Any kind not listed,
     * including 1, falls to the disk cache branch at the end.
     */
    override fun invoke(p1: Any?): Any? {
        val r = Unit
        return when (kind) {
            // Kind 0 ignores p1 and returns whatever the captured function returns.
            0 -> (target as () -> Any?).invoke()
            2 -> {
                // The range is inclusive at both ends, so 0..2 on "hello" gives "hel". A range
                // past the end throws.
                val range = p1 as IntRange
                (target as CharSequence).substring(range)
            }
            3, 4 -> {
                // The cast only checks that p1 is a Throwable. Kind 3 calls the target's c, kind 4
                // cancels the token, and both return Unit.
                p1 as Throwable
                when (kind) {
                    3 -> (target as i8.h_2).c()
                    else -> (target as CancellationTokenSource).cancel()
                }
                r
            }
            5, 6, 7, 9, 11 -> {
                buildDescriptor(p1 as ClassSerialDescriptorBuilder)
                r
            }
            8, 10 -> elementInfo((p1 as Number).toInt())
            // Kind 12 ignores p1 and returns the captured serializer itself.
            12 -> target as KSerializer<*>
            13, 14 -> {
                onTagEvent(p1 as TagEvent)
                r
            }
            15 -> {
                // Keeps a poll's per-option vote and percentage states in step with the latest
                // poll data, animating the change only after the user's vote differs from the one
                // remembered. A null model changes nothing.
                val model = p1 as PollWithOptions?
                val mdl = this.target as PollViewModel
                if (model != null) {
                    val opts = model.options
                    // Options without states get an even split and existing states are kept. With
                    // 4 options, each vote state starts at 1000 / 4 = 250 and each percentage at
                    // 0.25.
                    for (it in opts) {
                        if (!mdl.votes.containsKey(it.key)) {
                            mdl.votes[it.key] = ObservableFloat(1000f / opts.size)
                            mdl.percentages[it.key] = ObservableFloat(1f / opts.size)
                        }
                    }
                    val poll = model.poll
                    // Nothing is updated when the remembered selection already equals the poll's
                    // own vote, so repeated emissions of the same poll do not restart animations.
                    if (poll.ownVote != mdl.selected) {
                        val lastSelected = mdl.selected
                        val percentages = mdl.percentages
                        val votes = mdl.votes
                        val isSelected = mdl.isSelected
                        // A remembered selection of -1 updates the states without animation. A
                        // cleared vote resets everything to the even split, and a new vote jumps
                        // straight to the shares.
                        if (lastSelected != null && lastSelected == -1) {
                            if (poll.ownVote == null) {
                                isSelected.set(false)
                                for (vote in votes.values) {
                                    vote.set(1000f / opts.size)
                                }
                                for (percentage in percentages.values) {
                                    percentage.set(1f / opts.size)
                                }
                            } else {
                                isSelected.set(true)
                                val voteShares = model.voteShares() as Map<PollOption, Number>
                                val percentShares = model.adjustedVoteShares() as Map<PollOption, Number>
                                for ((optionId, voteShare) in voteShares) {
                                    // Vote shares are scaled by 1000, so a share of 0.4 sets 400.
                                    // Options missing from the states are skipped.
                                    votes[optionId.key]?.set(voteShare.toFloat() * 1000f)
                                }
                                for ((optionId, sideShare) in percentShares) {
                                    percentages[optionId.key]?.set(sideShare.toFloat())
                                }
                            }
                        } else {
                            isSelected.set(true)
                            val voteShares = model.voteShares() as Map<PollOption, Number>
                            val percentShares = model.adjustedVoteShares() as Map<PollOption, Number>
                            // Running animators are cancelled and cleared first, so two animations
                            // never write the same state at once.
                            mdl.animators.forEach { animator -> animator.cancel() }
                            mdl.animators.clear()
                            for ((optionId, voteShare) in voteShares) {
                                // Each option animates from its current value, or from 0 if it has
                                // no state, to its target over 500 ms.
                                val animator = ValueAnimator.ofFloat(votes[optionId.key]?.get() ?: 0f, voteShare.toFloat() * 1000f)
                                animator.duration = 500
                                animator.interpolator = AccelerateDecelerateInterpolator()
                                animator.addUpdateListener { votes[optionId.key]?.set(it.animatedValue as Float) }
                                animator.start()
                                mdl.animators.add(animator)
                            }
                            for ((optionId, sideShare) in percentShares) {
                                val animator = ValueAnimator.ofFloat(percentages[optionId.key]?.get() ?: 0f, sideShare.toFloat())
                                animator.duration = 500
                                animator.interpolator = AccelerateDecelerateInterpolator()
                                animator.addUpdateListener { percentages[optionId.key]?.set(it.animatedValue as Float) }
                                animator.start()
                                mdl.animators.add(animator)
                            }
                        }
                        // Remembering the vote lets the check at the top skip later emissions that
                        // carry the same vote.
                        mdl.selected = poll.ownVote
                    }
                }
                r
            }
            16, 18, 23, 26, 27 -> {
                onWatchHistory(p1 as WatchHistory?)
                r
            }
            17, 20, 21, 28 -> {
                onViewLaidOut(p1 as View)
                r
            }
            19 -> {
                // Only pages after the first are reported. Page 3, for example, sends "3" for the
                // Home screen, and page 1 sends nothing.
                val page = (p1 as Number).toInt()
                if (page > 1) {
                    AnalyticsEvent2.LoadMore.send(target as AnalyticsClient, page.toString(), AnalyticsScreen.Home.value)
                }
                r
            }
            22, 24, 25 -> {
                submitItems(p1 as List<*>?)
                r
            }
            else -> {
                // Any other kind requires an IOException argument. It only flags the disk cache as
                // having journal errors and does not inspect the exception.
                p1 as IOException
                (target as ne.DiskCache).hasJournalErrors = true
                r
            }
        }
    }
}

// The parts that these functions reach under other names: the film grid's items are built for the
// laid-out width from the view model's films, the emoji reaction view of each holder is the strip
// whose width is set, and a poll's vote and percentage states, its user's vote and the running
// animations are the poll view model's scale and alpha states, its selected option, its voted flag
// and its item list.
private val BiosViewModel.biosColor get() = films
/**
 * Each binding exposes its reaction view as strip, so onViewLaidOut can set the width the same way
 * for all three.
 */
private val ReactionHighlightBinding.strip get() = emojiReactions
private val EmojiItemBinding.strip get() = reactionView
private val ItemDetailBinding.strip get() = reactionView
private val ToolbarBinder.bindingOfToolbar get() = binding
@Suppress("UNCHECKED_CAST")
private val PollViewModel.votes get() = scaleStates as HashMap<String?, ObservableFloat>
@Suppress("UNCHECKED_CAST")
private val PollViewModel.percentages get() = alphaStates as HashMap<String?, ObservableFloat>
/**
 * Reading and writing selected goes straight through to selectedOption, with null meaning that no
 * vote has been seen yet.
 */
private var PollViewModel.selected: Int?
    get() = selectedOption
    set(value) {
        selectedOption = value
    }
private val PollViewModel.isSelected get() = hasVoted
@Suppress("UNCHECKED_CAST")
private val PollViewModel.animators get() = items as ArrayList<ValueAnimator>

// The analytics client's parts under the names that the tag event handler gives them: it sends
// lists of events, and keeps one audio and video session per tracker; the tag plugin's store is
// the plugin itself, which sends an event with its retries.
private fun PianoAnalytics.a(events: List<*>) = trackEvents(events)
/**
 * Weak keys let a tracker be collected along with its Media entry. Every event for one tracker
 * reuses the same Media, so the session fields carry over from start to stop.
 */
private val mediaByTracker = java.util.WeakHashMap<EventTracker, Media>()
private val EventTracker.media: Media
    get() = synchronized(mediaByTracker) { mediaByTracker.getOrPut(this) { Media(analytics) } }
private val TagPlugin.store get() = this
/**
 * Each send passes 0 as sendWithRetry's second argument.
 */
private suspend fun TagPlugin.send(event: TagEvent) = sendWithRetry(event, 0)

/** The stream position of an event as the analytics client counts it. */
private object AtInternetTracker {
    // Every stream branch reads its position through here as an Int from EventTracker.toMillis, so
    // all positions compared and stored share one unit.
    fun positionOf(event: nl.telmelia.tag.sdk.model.StreamEvent): Int = EventTracker.toMillis(event)
}
