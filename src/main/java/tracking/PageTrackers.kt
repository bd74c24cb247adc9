package tracking

import analytics.AnalyticsPage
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

    /** Sends the page's page view. */
    @JvmStatic
    fun sendPageView(tracker: PageEventDispatcher) {
        tracker.eventDispatcher.sendEvent(EventType.PAGE_VIEW, PageEvent(tracker.pageContext))
    }
}
