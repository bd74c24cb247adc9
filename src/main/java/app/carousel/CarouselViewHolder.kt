/*
 * Binds one horizontal row: the row's view model fills the title and see-all link through data
 * binding, and the cards come from the LiveData that the section's read function returns. Each
 * bind takes the observer off the previous source before attaching it to the new one, so a
 * recycled holder shows only its current row's items. Observations are tied to the row's lifecycle
 * owner and end when that owner is destroyed.
 */
package app.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.delegates.DelegateViewHolder
import adapter.delegates.DisplayableItem
import app.broadcast.BroadcastItem
import app.databinding.ContentProgressBinding
import app.databinding.RecyclerTitleBinding
import displayitem.ListViewModel
import nl.renrivik.R

/**
 * Holder of a Discover row in the carousel layout: the section's title, its see-all link, and a
 * horizontal list of the section's items, fetched anew and followed as stored while the tab
 * lives. A tap on an item hands the section, the item and its place to the row's item click
 * listener.
 */
class CarouselViewHolder(private val binding: RecyclerTitleBinding) : DelegateViewHolder(binding) {

    private val items = CarouselItemsAdapter()
    private var source: LiveData<*>? = null
    /**
     * Anything that is not a list, and any element that is not a BroadcastItem, is dropped; a null
     * value empties the row.
     */
    private val observer = Observer<Any?> { list -> items.submit((list as? List<*>)?.filterIsInstance<BroadcastItem>().orEmpty()) }

    init {
        binding.list.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.list.adapter = items
    }

    override fun bind(item: DisplayableItem) {
        val row = item as ListViewModel
        binding.viewModel = row
        // Makes every binding expression re-evaluate against the new row.
        binding.invalidateAll()
        binding.subtitle.setOnClickListener { row.seeAllClickListener?.invoke(row.watch) }
        // Replaced on each bind so a click reports the row now shown, not an earlier one.
        items.onClick = { content, index -> row.itemClickListener?.invoke(row.watch, content, index) }
        // A reused holder stops following the section it showed before.
        source?.removeObserver(observer)
        val owner = row.lifecycleOwner ?: return
        // The section is fetched anew while the tab lives, as the live row's binder does.
        (row.watch.requestFunc.invoke() as LiveData<*>).observe(owner, Observer<Any?> { })
        // Kept so the next bind can detach this observer.
        source = (row.watch.readFunc.invoke() as LiveData<*>).also { it.observe(owner, observer) }
    }

    /** The cards of one row: each item's picture and title. */
    private class CarouselItemsAdapter : RecyclerView.Adapter<CardHolder>() {
        private var content: List<BroadcastItem> = emptyList()
        var onClick: (BroadcastItem, Int) -> Unit = { _, _ -> }

        fun submit(list: List<BroadcastItem>) {
            content = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = content.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
            CardHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.view_carousel_item, parent, false))

        override fun onBindViewHolder(holder: CardHolder, position: Int) {
            val item = content[position]
            holder.card.message.text = item.displayTitle
            // The placeholder is set first so a recycled card does not keep the previous picture
            // while the new one loads.
            holder.card.image.setImageResource(R.drawable.placeholder_image)
            imageloading.loadImage(holder.card.image, item.image?.large, null, 6)
            // The bound position stays right because submit rebinds every card.
            holder.card.root.setOnClickListener { onClick(item, position) }
        }
    }

    private class CardHolder(val card: ContentProgressBinding) : RecyclerView.ViewHolder(card.root)
}
