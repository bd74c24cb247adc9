/*
 * Holds a recommendation's panel and offer identifiers, offer count and panel format; only
 * panelPosition may be null.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendationContext(val panelId: String, val offerId: String, val totalOffers: Int,
                                          val panelFormat: String, val panelPosition: Int?)
