/*
 * Binds a favourites grid card to its parallax view model. It sets the item's display title, its
 * next episode's title, start and end padding picked from the card's column, and the image's
 * parallax offset. The offset comes from an observable float registered at slot 0, and changes to
 * it set bit 0x1, so a percentage-only update just calls setParallaxPercentage. Bits under 0x6
 * gate the padding and text work. Bit 0x4 alone, set by invalidateAll, also applies the click
 * effect.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableFloat
import androidx.databinding.ViewDataBinding
import app.binding.DbUtil
import util.DimenResolver
import app.scaling.ClickEffect
import appcommon.LocaleUtils
import nl.renrivik.R
import nl.renrivik.ui.common.image.ParallaxImageView

class ParallaxImageBinding private constructor(
  root: View,
  bindings: Array<Any?>
) : ParallaxHeaderBinding(
  null,
  root,
  bindings[1] as ParallaxImageView,
  bindings[4] as FrameLayout,
  bindings[3] as TextView,
  bindings[2] as TextView
) {
  /**
   * Bit set of pending work: 0x1 after the parallax percentage changes and 0x4 after
   * invalidateAll. Zero means nothing is pending.
   */
  @JvmField
  var _dirtyFlags: Long

  @JvmField
  val rootLayout: ConstraintLayout

  init {
    this.parallaxImage.setTag(null)
    rootLayout = bindings[0] as ConstraintLayout
    rootLayout.setTag(null)
    titleView.setTag(null)
    subtitleView.setTag(null)
    root.setTag(R.id.dataBinding, this)
    // invalidateAll replaces the -1 with 0x4, so the first pass covers both 0x6 and 0x7.
    _dirtyFlags = -0x1L
    invalidateAll()
  }

  constructor(root: View) : this(root, bindings(root))

  public override fun executeBindings() {
    var index: Int
    var backgroundEnd: Int
    var titleString: String?
    var valueString: String?
    var percentageValue: Float
    var flags: Long = 0
    synchronized(this) {
      flags = this._dirtyFlags
      _dirtyFlags = 0L
    }
    val item = parallaxViewModel
    val dirtyFlags_0: Long = flags and 0x7L
    index = 0
    backgroundEnd = 0
    titleString = null
    valueString = null
    percentageValue = 0.0f
    if (dirtyFlags_0 != 0L) {
      // Padding and text are rebuilt only when a bit in 0x6 is set. A change that sets only 0x1
      // skips them and leaves the earlier values on the views.
      if (flags and 0x6L != 0L) {

        val position = item?.index ?: 0
        val item_1 = item?.item
        // With a null view model both paddings stay 0 and both texts stay null.
        if (item != null) {
          val preferences = LocaleUtils.getAppPreferences()
          if (preferences.resources.getBoolean(R.bool.use_columns)) {
            val appPreferences = LocaleUtils.getAppPreferences()
            val resources_0 = appPreferences.resources
            val columnCount = resources_0.getInteger(R.integer.num_grid_columns_favorites)
            // This needs a positive column count, because % by zero throws. With 3 columns,
            // position 5 gives 2 (the last column), so index, the end padding, gets the side
            // dimension. Position 3 gives 0 and gets side_opposite, and position 4 gets the centre
            // dimension.
            val relativePosition = position % columnCount
            if (relativePosition == columnCount - 1) {
              val id = DimenResolver.resolve(R.dimen.favorites_item_horizontal_padding_side)
              index = id
            } else {
              if (relativePosition == 0) {
                val id_0 =
                  DimenResolver.resolve(R.dimen.favorites_item_horizontal_padding_side_opposite)
                index = id_0
              } else {
                val id_1 =
                  DimenResolver.resolve(R.dimen.favorites_item_horizontal_padding_center)
                index = id_1
              }
            }
          } else {
            val id_2 = DimenResolver.resolve(R.dimen.favorites_item_horizontal_padding_side)
            index = id_2
          }
          val preferences_0 = LocaleUtils.getAppPreferences()
          if (preferences_0.resources.getBoolean(R.bool.use_columns)) {
            val appPreferences = LocaleUtils.getAppPreferences()
            val resources_0 = appPreferences.resources
            val columnCount = resources_0.getInteger(R.integer.num_grid_columns_favorites)
            val relativePosition = position % columnCount
            // Mirrors the end-padding choice with the tests in the other order. With 3 columns,
            // position 3 gets side and position 5 gets side_opposite. With one column, both chains
            // take their first branch, so start and end both get the side dimension.
            if (relativePosition == 0) {
              val id = DimenResolver.resolve(R.dimen.favorites_item_horizontal_padding_side)
              backgroundEnd = id
            } else {
              if (relativePosition == columnCount - 1) {
                val id_0 =
                  DimenResolver.resolve(R.dimen.favorites_item_horizontal_padding_side_opposite)
                backgroundEnd = id_0
              } else {
                val id_1 =
                  DimenResolver.resolve(R.dimen.favorites_item_horizontal_padding_center)
                backgroundEnd = id_1
              }
            }
          } else {
            val id_2 = DimenResolver.resolve(R.dimen.favorites_item_horizontal_padding_side)
            backgroundEnd = id_2
          }
        }
        if (item_1 != null) {
          titleString = item_1.displayTitle
        }
        // valueString holds the next episode's title and stays null when there is no next item.
        val itemNext = item_1?.next
        if (itemNext != null) {
          valueString = itemNext.episodeTitle
        }
      }

      val percentage = item?.parallaxPercentage
      // Registered on every pass under 0x7, so n hears about the current view model's float. With
      // no view model, 0 is passed on as the percentage.
      updateRegistration(0, percentage)
      if (percentage != null) {
        percentageValue = percentage.get()
      }

    }

    if (dirtyFlags_0 != 0L) {
      this.parallaxImage.setParallaxPercentage(percentageValue)
    }

    if (flags and 0x6L != 0L) {
      // backgroundEnd becomes the start padding and index the end padding. titleView gets the next
      // episode's title and subtitleView gets the item's display title.
      ViewBindingAdapters.setPaddingStart(backgroundEnd, rootLayout)
      ViewBindingAdapters.setPaddingEnd(index, rootLayout)
      DbUtil.setText(titleView, valueString)
      DbUtil.setText(subtitleView, titleString)
    }

    if (flags and 0x4L != 0L) {
      ViewBindingAdapters.setClickEffect(rootLayout, ClickEffect.Normal)
    }

  }

  override fun hasPendingBindings(): Boolean {
    var _dirtyFlags: Long = 0
    synchronized(this) {
      _dirtyFlags = this._dirtyFlags
    }


    return _dirtyFlags != 0L

  }

  override fun invalidateAll() {
    synchronized(this) {
      _dirtyFlags = 4L
    }

    requestRebind()
  }

  public override fun n(index: Int, fieldId: Int, status: Any?): Boolean {
    if (index == 0) {
      return onChangeParallaxViewModelParallaxPercentage((status as ObservableFloat?), fieldId)
    }

    return false
  }

  private fun onChangeParallaxViewModelParallaxPercentage(observable: ObservableFloat?, status: Int): Boolean {
    // Field id 0 means the whole observable changed. Only that id marks 0x1 and returns true.
    if (status == 0) {
      synchronized(this) {
        _dirtyFlags = _dirtyFlags or 0x1L
      }

      return true
    }

    return false
  }

  companion object {
    @JvmField
    val sViewsWithIds: SparseIntArray

    init {
      val view = SparseIntArray()
      // Slot 4 is the one the constructor casts to FrameLayout.
      view.put(R.id.imageContainer, 4)
      view.put(R.id.gradient, 5)
      sViewsWithIds = view
    }

    private fun bindings(root: View): Array<Any?> {
      return ViewDataBinding.m(root, 6, null, sViewsWithIds)
    }
  }
}
