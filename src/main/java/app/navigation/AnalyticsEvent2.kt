/*
 * Names analytics click events and sends them through the client, which is cast to
 * PageEventDispatcher. Each constant holds a name prefix or a full name, and a flag saying whether
 * a variant id must follow it.
 */
package app.navigation

import tracker.AnalyticsClient
import app.dao.TaggedHolder as LoggerHolder
import nl.telmelia.tag.sdk.model.`ClickType$Action` as Action
import tag.events.PageEventDispatcher

enum class AnalyticsEvent2(private val value: String, private val requiresSuffix: Boolean) {
    EmojiVote("like-", true),
    Poll("poll-", true),
    LoadMore("loadmore-", true),
    Follow("volgen", false),
    Unfollow("ontvolgen", false),
    ChromecastConnect("chromecast-verbinden", false),
    On("on", false),
    Off("off", false),
    CTA("", true),
    AboutThisProgram("over-popup", false),
    ReadMoreOpen("tekst-toggle-open", false),
    ReadMoreClose("tekst-toggle-close", false),
    Search("", true),
    SearchResult("", true),
    Carrousel("", true),
    ShareVideo("share-video-", true),
    SharePodcast("share-podcast-", true),
    ShareInteractive("share-external-", true);

    fun send(
        analyticsClient: AnalyticsClient?,
        variantId: String? = null,
        level1: String,
        programId: String? = null,
        optionIds: String? = null,
    ) {
        // A null client, or a suffix-requiring event with no variant, only logs verbosely and
        // sends nothing.
        when {
            analyticsClient == null -> {
                LoggerHolder.logVerbose()
            }

            requiresSuffix && (variantId.isNullOrEmpty()) -> {
                LoggerHolder.logVerbose()
            }

            else -> {
                // Example: Poll with variantId "42" sends "poll-42", while Follow without one
                // sends "volgen". A variant passed to an event that needs no suffix is still
                // appended.
                val eventName = variantId?.let { "$value$it" } ?: value

                (analyticsClient as PageEventDispatcher).sendClick(
                    eventName,
                    Action(),
                    level1,
                    programId,
                    optionIds,
                )
            }
        }
    }
}
