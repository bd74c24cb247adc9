package androidx.appcompat.widget

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl

/** Told when the pointer enters ([c]) and leaves ([g]) an item of a cascading popup menu. */
interface r2_2 {
    fun c(menu: MenuBuilder, item: MenuItemImpl)

    fun g(menu: MenuBuilder, item: MenuItem)
}
