package androidx.appcompat.view.menu

import android.os.Handler
import android.os.Looper
import android.view.MenuItem

/** The hover state of a cascading popup: the handler of its submenu hovers and its showing menus. */
class i_2 {
    @JvmField val n = Handler(Looper.getMainLooper())
    @JvmField val p: MutableList<h_2> = ArrayList()
}

/** One showing menu of a cascading popup. */
class h_2(@JvmField val b: MenuBuilder)

/**
 * Opens the hovered item's submenu: closes the menu shown after the hovered one first, then
 * performs the item when it is enabled and has a submenu.
 */
class g_2(
    @JvmField val owner: Any?,
    @JvmField val next: h_2?,
    @JvmField val item: MenuItem,
    @JvmField val menu: MenuBuilder,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        next?.b?.close(false)
        if (item.isEnabled && item.hasSubMenu()) {
            menu.performItemAction(item, MenuBuilder.FLAG_PERFORM_NO_CLOSE)
        }
    }
}
