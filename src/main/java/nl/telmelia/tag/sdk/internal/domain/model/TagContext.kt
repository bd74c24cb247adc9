/*
 * Carries brand, platform, environment and user details; environment may be null, userId,
 * userProfile and userPseudoId default to null, and userSubscription defaults to "anonymous" when
 * omitted.
 */
package nl.telmelia.tag.sdk.internal.domain.model

import tracking.Environment
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagContext(val brand: String, val brandId: Int, val platform: String, val platformVersion: String,
                               val environment: Environment?, val isDebug: Boolean, val userId: String? = null,
                               val userProfile: String? = null, val userSubscription: String = "anonymous",
                               val userPseudoId: String? = null)
