/*
 * Extends the material bottom navigation so that each icon's TransitionDrawable fades forward when
 * its item is selected and backward when another item replaces it. Callers pass the chosen
 * MenuItem to updateSelectedItem. That method walks the item views under the first child and then
 * stores the id in lastSelectedItemId. The backward fade therefore depends on calls arriving in
 * the order items were selected.
 */
package nl.renrivik.ui.common.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.ArrayList

/**
 * Bottom navigation whose item icons cross-fade their TransitionDrawable
 * when an item gets selected or deselected.
 */
class ThemedBottomNavigationView(context: Context, attrs: AttributeSet?) :
    BottomNavigationView(context, attrs) {

    /**
     * Holds -1 until the first call, so that call normally only starts a forward transition.
     */
    private var lastSelectedItemId = -1

    /**
     * Rebuilt on every read. It is empty when the first child is not a BottomNavigationMenuView,
     * and then updateSelectedItem changes nothing but the stored id.
     */
    private val navigationItems: ArrayList<BottomNavigationItemView>
        @SuppressLint("RestrictedApi")
        get() {
            val items: ArrayList<BottomNavigationItemView> = arrayListOf()

            val menuView = getChildAt(0)
            if (menuView is BottomNavigationMenuView) {
                menuView.children.filterIsInstance<BottomNavigationItemView>().forEach { item ->
                    items.add(item)
                }
            }

            return items
        }

    fun updateSelectedItem(menuItem: MenuItem) {
        val selectedItemId = menuItem.itemId

        navigationItems.forEach { navigationItem ->
            val innerContainer = navigationItem.getChildAt(0) as? ViewGroup
            val imageView = innerContainer?.getChildAt(1) as? AppCompatImageView
            val drawable = imageView?.drawable as? TransitionDrawable
            if (drawable != null) {
                drawable.isCrossFadeEnabled = true
                val duration = 200
                // View ids are compared with menu item ids. If the same item is selected twice,
                // the first branch wins, so its transition restarts instead of reversing.
                when (navigationItem.id) {
                    selectedItemId -> {
                        drawable.startTransition(duration)
                    }

                    lastSelectedItemId -> {
                        drawable.reverseTransition(duration)
                    }

                    else -> {}
                }
            }
        }

        lastSelectedItemId = selectedItemId
    }
}
