package nl.telmelia.tag.sdk.internal.domain.model

import q4.JsonClass

/**
 * panelPosition is the only optional property. Every other property must be present and non-null
 * in JSON.
 */
@JsonClass(generateAdapter = true)
internal data class RecommendationContext(val panelId: String, val offerId: String, val totalOffers: Int,
                                          val panelFormat: String, val panelPosition: Int?)
