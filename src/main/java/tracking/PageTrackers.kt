/*
 * Creates page event dispatchers from the app's tag provider, starting a new event flow on each
 * call, and sends page views through them. Content pages join broadcasters with commas, so ["a",
 * "b"] gives "a,b" and an empty list gives null. Detail pages fall back to the title when the
 * program is null.
 */
package tracking

import analytics.AnalyticsPage
import analytics.PageType
import app.tracking.TagProvider
import nl.telmelia.tag.sdk.model.PageEvent
import tag.events.PageEventDispatcher

/**
 * The page trackers of the app's screens, made from the app's tag tracker.
 */
object PageTrackers {

    /** A page with its content: [page] is its kind, [program] its title, [contentId] its content. */
    @JvmStatic
    fun createEventDispatcher(
        pageName: String,
        page: AnalyticsPage,
        program: String?,
        broadcasters: List<String>,
        contentId: String?,
    ): PageEventDispatcher = TagProvider.get().createEventFlow().createPage(pageName)
        .withContent(contentId, broadcasters.takeIf { it.isNotEmpty() }?.joinToString(","), program, page.value)
        .build()

    /** The page of a live item; live pages share one name. */
    @JvmStatic
    fun live(pageName: String): PageEventDispatcher = TagProvider.get().createEventFlow().createPage(pageName).build()

    /** The detail page of a program or podcast, with its title and program id. */
    @JvmStatic
    fun detail(pageName: String, pageType: PageType, title: String?, programId: String?, program: String?): PageEventDispatcher =
        TagProvider.get().createEventFlow().createPage(pageName)
            .withContent(programId, null, program ?: title, pageType.value)
            .build()

    /** Sends the page's page view. */
    @JvmStatic
    fun sendPageView(tracker: PageEventDispatcher) {
        // The page view is built from the dispatcher's own page context.
        tracker.eventDispatcher.sendEvent(EventType.PAGE_VIEW, PageEvent(tracker.pageContext))
    }
}
