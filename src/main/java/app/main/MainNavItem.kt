/*
 * Fixed set of navigation tabs, each tying a menu item id and a toolbar title resource to a
 * fragment class. MainActionLambda builds that class by reflection and caches the result per
 * entry. Each class must therefore be a BaseZappFragment with a constructor callable without
 * arguments.
 */
package app.main

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import app.dravaza.DravaZaFragment
import app.podcast.PodcastFragment
import app.state.WatchFragment
import nl.renrivik.R
import kotlin.reflect.KClass

enum class MainNavItem(@IdRes val itemId: Int, @StringRes val titleRes: Int, val fragmentClass: KClass<*>) {
    Home(
        itemId = R.id.nav_home,
        titleRes = R.string.main_toolbar_title,
        fragmentClass = DravaZaFragment::class
    ),
    Discover(
        itemId = R.id.nav_discover,
        titleRes = R.string.watch_navigation_title,
        fragmentClass = WatchFragment::class
    ),
    Podcasts(
        itemId = R.id.nav_podcasts,
        titleRes = R.string.podcasts_navigation_title,
        fragmentClass = PodcastFragment::class
    );

    companion object
}
