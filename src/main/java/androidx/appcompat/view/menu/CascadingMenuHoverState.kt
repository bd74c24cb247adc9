/*
 * The state holds a main-thread handler and the list of menus on screen. SubMenuHoverRunnable is
 * the task that handles a hovered item: it uses the next showing menu and the hovered item's menu
 * to replace one submenu with another.
 */
package androidx.appcompat.view.menu

import android.os.Handler
import android.os.Looper
import android.view.MenuItem

/** The hover state of a cascading popup: the handler of its submenu hovers and its showing menus. */
class CascadingMenuHoverState {
    /**
     * Bound to the main looper, so posted runnables run on the UI thread, whatever thread posts
     * them.
     */
    @JvmField val subMenuHoverHandler = Handler(Looper.getMainLooper())
    @JvmField val showingMenus: MutableList<ShowingMenu> = ArrayList()
}

/** One showing menu of a cascading popup. */
class ShowingMenu(@JvmField val menu: MenuBuilder)

/**
 * Opens the hovered item's submenu: closes the menu shown after the hovered one first, then
 * performs the item when it is enabled and has a submenu.
 */
class SubMenuHoverRunnable(
    @JvmField val owner: Any?,
    @JvmField val next: ShowingMenu?,
    @JvmField val item: MenuItem,
    @JvmField val menu: MenuBuilder,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        // A null next, or one without a menu, closes nothing; close(false) shuts only that menu,
        // not the whole cascade.
        next?.menu?.close(false)
        // A disabled item, or one without a submenu, causes only the close.
        if (item.isEnabled && item.hasSubMenu()) {
            menu.performItemAction(item, MenuBuilder.FLAG_PERFORM_NO_CLOSE)
        }
    }
}
