/*
 * A spacer row whose height is also its identity when rows are diffed.
 */
package displayitem

import adapter.delegates.DisplayableItem

/** A blank gap of [height] pixels between discover rows. */
class SpaceViewModel(@JvmField val height: Int) : DisplayableItem {
    override fun getItem(): Any = height
}
