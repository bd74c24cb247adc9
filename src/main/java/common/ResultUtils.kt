package common

import app.navigation.AnalyticsPage
import app.tracking2.PageTrackerBuilderContext
import app.tracking2.TrackerDependencies
import app.tracking3.ConsentLevel
import app.util.ZappApplication
import logging.Clock2
import nl.telmelia.tag.sdk.model.PageEvent
import tag.events.PageEventDispatcher
import tracking.EventType

/** Page clients of the tag SDK for pages that carry more than their name. */
object ResultUtils {

    /**
     * The client of the page [pageName], a page of kind [page] (its first chapter), the part
     * [chapter2] of it when given, of the [broadcasters] and the [program] that the page shows.
     */
    @JvmStatic
    fun createEventDispatcher(
        pageName: String,
        page: AnalyticsPage,
        chapter2: String?,
        broadcasters: List<*>?,
        program: String?,
    ): PageEventDispatcher {
        val flow = ZappApplication.appComponent.createEventFlow()
        val name = PageTrackerBuilderContext(pageName, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
        // Mask 1 keeps the page name; the other four values are the ones given here.
        val context = PageTrackerBuilderContext.copy(name, broadcasters?.joinToString(","), program, page.value, chapter2, 1)
        return ConsentLevel(context, flow.session as TrackerDependencies, flow.cachedControls as Clock2).build()
    }

    /** Sends the page view of [dispatcher]'s page. */
    @JvmStatic
    fun dispatch(dispatcher: PageEventDispatcher) {
        dispatcher.eventDispatcher.sendEvent(EventType.PAGE_VIEW, PageEvent(dispatcher.pageContext))
    }
}
