package app.content

import android.app.Activity
import android.app.Application
import android.widget.FrameLayout
import app.broadcast.Podcast
import app.database.relation.PodcastWithEpisodes
import app.databinding.TextTitleBinding
import ld.LoadState
import app.broadcast.WatchHistory
import app.databinding.LabelledRowBinding
import app.menu.HeroGridAdapter
import history.HistoryItemView
import home.LabelledRowViewModel
import nl.renrivik.entity.type.Image
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DelegateRowsTest {

    private fun entry(id: String, position: Long) = WatchHistory(
        id, "mid-$id", null, null, "Programma $id", "Aflevering $id",
        position, 120_000L, 0L, Image("", "", ""), false
    )

    @Test
    fun discoverHistoryRowShowsOneCardPerEntryAndHandsTheClickedEntryOn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = HeroGridAdapter(activity, 2)
        val first = entry("a", 30_000L)
        val second = entry("b", 60_000L)
        val clicked = ArrayList<WatchHistory>()
        val row = LabelledRowViewModel().apply {
            title = "Verder kijken"
            items = listOf(first, second)
            onItemClick = { clicked += it }
        }
        adapter.submitList(listOf(row))

        // The row reaches the history delegate and is bound by the item binder's history layout.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val binding = (holder as ItemBinder).binding as LabelledRowBinding
        assertEquals("Verder kijken", binding.labelView.text.toString())
        assertEquals(2, binding.rootContainer.childCount)

        val secondCard = binding.rootContainer.getChildAt(1) as HistoryItemView
        assertEquals("Programma b", secondCard.binding.title.text.toString())
        secondCard.binding.card.performClick()
        assertEquals(listOf(second), clicked)
        assertSame(second, clicked[0])

        // Binding again replaces the cards instead of adding to them.
        adapter.onBindViewHolder(holder, 0)
        assertEquals(2, binding.rootContainer.childCount)
    }

    @Test
    fun podcastTileIsBoundToThePodcastAndOpensItOnClick() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = HeroGridAdapter(activity, 1)
        val podcast = PodcastWithEpisodes(
            Podcast("p1", "Podcast een", "", null, null, null, Image("", "", "")), ArrayList<Any>()
        )
        val opened = ArrayList<PodcastWithEpisodes>()
        adapter.submitList(listOf(LoadState(podcast) { opened += it }))

        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        // The tile is bound by the item binder's podcast-series layout.
        val binding = (holder as ItemBinder).binding as TextTitleBinding
        assertSame(podcast, binding.loadState.item)
        binding.root.performClick()
        assertEquals(listOf(podcast), opened)
    }
}
