/*
 * Holds one recommendation offer: its context, the recommender and target strings and the integer
 * offer index, all required.
 */
package nl.telmelia.tag.sdk.model

import com.squareup.moshi.JsonClass
import nl.telmelia.tag.sdk.internal.domain.model.RecommendationContext

@JsonClass(generateAdapter = true)
data class RecommendationEvent(
    val recommendationContext: RecommendationContext,
    val recommender: String,
    val targetId: String,
    val offerIndex: Int,
)
