package app.analytics

import app.util.ZappApplication

/** A page's client of the tag SDK (the app's screens name it under this package). */
typealias AnalyticsClient = tracker.AnalyticsClient

/**
 * The client of the page that this string names: its click and page-view events go out through
 * the app's tag tracker with that page name.
 */
fun String.toAnalyticsClient(): AnalyticsClient =
    ZappApplication.appComponent.createEventFlow().createPage(this).build()
