/*
 * Converts Bitmovin player ad settings into the app's own models: toAdBreakModel builds an
 * AdBreakModel from an AdConfig and calls fillAdModel once for each ad in a break, scaling
 * second-based values to milliseconds on the way. The class also implements several small
 * interfaces. One method maps a descriptor's supertypes, one tests annotations, and one builds
 * flexible types. The rest either do nothing, return fixed values or run null checks that throw
 * through reportNullArgument. The class holds no instance fields, so the five companion instances
 * behave alike.
 */
package ads

import a5.l_2
import a5.q_2

import a6.g_2
import a6.j_2

import admodel.AdBreakModel
import admodel.AdModel
import admodel.AdPosition
import admodel.AdTagKind

import android.graphics.Canvas

import ads.d_2
import ads.e_2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdTagType
import com.bitmovin.player.api.advertising.LinearAd
import com.bitmovin.player.api.advertising.ima.ImaAdBreak
import com.bitmovin.player.api.advertising.ima.ImaAdData
import com.bitmovin.player.api.advertising.vast.VastAdData

import l7.r_2
import l7.s_2
import l7.t_2

import m3.i0_2
import m3.o_2

import signature.f0_2
import signature.h0_2

import n6.i_2

import app.lambda2.k_2
import app.lambda2.u_2

import p7.a0_2

import t6.q0_2

import app.ui.dispatch.m_2

class AdMapper : d_2, s_2, r_2, i0_2, w7.a, t_2, v4.d_2 {

    /**
     * Casts node to g_2, which throws ClassCastException for any other type, then passes the
     * descriptor's supertypes through q_2.H2 and m_2.L2 with f0_2.h and wraps the result in l_2
     * with 2.
     */
    override fun b(node: Any?): Iterable<*> {
        val descriptor: j_2 = node as g_2
        h0_2.p
        val supertypes: Collection<*> = descriptor.d().b()
        val mapped: y7.f_2 = m_2.L2(q_2.H2(supertypes), f0_2.h)
        return l_2(mapped, 2)
    }

    /**
     * Returns the negation of annotations.q(e_2.a); classDescriptor is not read.
     */
    override fun c(classDescriptor: k_2, declaration: u_2): Boolean {
        return !declaration.annotations.q(e_2.a)
    }

    /**
     * Any id other than "kotlin.jvm.PlatformType" yields an error type carrying the id and both
     * bounds as strings; for that id, proto.l(w6.k_2.g) chooses between i_2 and n9.a.F0.
     */
    override fun f(proto: q0_2, flexibleId: String, lowerBound: p7.f0_2, upperBound: p7.f0_2): a0_2 {
        if (flexibleId != "kotlin.jvm.PlatformType") {
            return r7.m_2.c(r7.l_2.ERROR_FLEXIBLE_TYPE, flexibleId, lowerBound.toString(), upperBound.toString())
        }
        if (proto.l(w6.k_2.g)) {
            return i_2(lowerBound, upperBound)
        }
        return n9.a.F0(lowerBound, upperBound)
    }

    /**
     * Returns the same instance whatever value is, so calls can be chained.
     */
    override fun a(value: Boolean): v4.d_2 {
        return this
    }

    override fun d() {}

    override fun destroy() {}

    /**
     * Draws nothing on canvas and still reports true.
     */
    override fun draw(canvas: Canvas): Boolean {
        return true
    }

    /**
     * Scales the number read by o_2.d, so a read value of 2.5 with scale 2 gives 5; a read failure
     * is declared as n3.b_2.
     */
    @Throws(n3.b_2::class)
    override fun e(reader: n3.d_2, scale: Float): Any {
        return o_2.d(reader) * scale
    }

    override fun g(): Boolean {
        return true
    }

    /**
     * A null descriptor throws with parameter 'descriptor' and method reportIncompleteHierarchy;
     * unresolvedSuperClasses is not checked.
     */
    override fun j(descriptor: d6.b_2?, unresolvedSuperClasses: ArrayList<*>?) {
        if (descriptor == null) {
            reportNullArgument(0)
        }
    }

    /**
     * Index 2 makes the message name 'descriptor' and reportCannotInferVisibility.
     */
    override fun n(descriptor: a6.d_2?) {
        if (descriptor == null) {
            reportNullArgument(2)
        }
    }

    companion object {
        @JvmField
        val INSTANCE = AdMapper()

        @JvmField
        val DEFAULT = AdMapper()

        @JvmField
        val SHARED = AdMapper()

        @JvmField
        val NO_OP = AdMapper()

        @JvmField
        val STATELESS = AdMapper()

        /**
         * Bounds are tested before order. For size 5, (0, 5) and the empty range (2, 2) pass, (-1,
         * 2) and (0, 6) throw IndexOutOfBoundsException, and (3, 2) throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(android.support.v4.media.SharedCalls.e("fromIndex: ", fromIndex, " > toIndex: ", toIndex))
            }
        }

        @JvmStatic
        fun toAdBreakModel(adConfig: AdConfig): AdBreakModel {
            val adBreakModel = AdBreakModel(ArrayList())
            // A null duration stays null. toLong runs before the multiply, so a fractional value
            // such as 2.7 s is truncated and becomes 2000 ms.
            adBreakModel.replaceContentDurationMs = adConfig.replaceContentDuration?.let {
                it.toLong() * UNIX_TIME_MULTIPLIER // s to ms
            }

            // A plain AdConfig that is not an AdBreak keeps the model's empty ad list and default
            // id, schedule time and IMA fields.
            if (adConfig is AdBreak) {
                adBreakModel.ads = adConfig.ads.map { ad ->
                    val adModel = AdModel()
                    fillAdModel(adModel, ad)
                    adModel
                }

                adBreakModel.id = adConfig.id
                // A schedule time of 10 s is stored as 10000 ms.
                adBreakModel.scheduleTimeMs = adConfig.scheduleTime.toLong()  * UNIX_TIME_MULTIPLIER

                if (adConfig is ImaAdBreak) {
                    val position = adConfig.position

                    // PRE and POST are tested first. Any other string that starts with one or more
                    // digits counts as a mid-roll, such as "10", "25%" or "00:00:10". Everything
                    // else leaves position null.
                    adBreakModel.position = when {
                        position == AdPosition.PRE.position -> AdPosition.PRE
                        position == AdPosition.POST.position -> AdPosition.POST
                        "([0-9]+.*)".toRegex().matches(position) -> AdPosition.MID
                        else -> null
                    }

                    // A missing fallback index is stored as 0.
                    adBreakModel.currentFallbackIndex = adConfig.currentFallbackIndex?.toLong() ?: 0L

                    // Tag types other than Vast and Vmap map to UNKNOWN.
                    adBreakModel.tagKind = when (adConfig.tag.type) {
                        AdTagType.Vast -> AdTagKind.VAST
                        AdTagType.Vmap -> AdTagKind.VMAP
                        else -> AdTagKind.UNKNOWN
                    }
                    adBreakModel.tagUrl = adConfig.tag.url
                }
            }

            return adBreakModel
        }

        @JvmStatic
        fun fillAdModel(adModel: AdModel, ad: Ad) {
            adModel.isLinear = ad.isLinear
            adModel.width = ad.width
            adModel.height = ad.height
            adModel.id = ad.id
            adModel.mediaFileUrl = ad.mediaFileUrl
            adModel.clickThroughUrl = ad.clickThroughUrl
            adModel.bitrate = ad.data?.bitrate
            adModel.minBitrate = ad.data?.minBitrate
            adModel.maxBitrate = ad.data?.maxBitrate
            adModel.mimeType = ad.data?.mimeType

            if (ad.data is VastAdData) {
                val data = ad.data as VastAdData

                adModel.adTitle = data.adTitle
                adModel.adSystemName = data.adSystem?.name
                adModel.adSystemVersion = data.adSystem?.version
                // This holds the number of wrapper ad ids, or null when the list is absent.
                adModel.wrapperAdCount = data.wrapperAdIds?.size
                adModel.adDescription = data.adDescription
                adModel.advertiserId = data.advertiser?.id
                adModel.advertiserName = data.advertiser?.name
                adModel.apiFramework = data.apiFramework
                adModel.creativeAdId = data.creative?.adId
                adModel.creativeId = data.creative?.id
                adModel.universalAdIdRegistry = data.creative?.universalAdId?.idRegistry
                adModel.universalAdIdValue = data.creative?.universalAdId?.value
                adModel.codec = data.codec
                adModel.minSuggestedDurationMs =
                    data.minSuggestedDuration?.let { it.toLong() * UNIX_TIME_MULTIPLIER } // s to ms
                adModel.pricingCurrency = data.pricing?.currency
                adModel.pricingModel = data.pricing?.model
                // The price value is truncated to a whole number.
                adModel.pricingValue = data.pricing?.value?.toLong()
                adModel.surveyType = data.survey?.type
                adModel.surveyUri = data.survey?.uri
            }

            if (ad.data is ImaAdData) {
                adModel.dealId = (ad.data as ImaAdData).dealId
            }

            // An ad is skippable exactly when skippableAfter is set. For example, skippableAfter 5
            // s gives skippable true and 5000 ms, while null gives false and null.
            if (ad is LinearAd) {
                adModel.durationMs = ad.duration.toLong()  * UNIX_TIME_MULTIPLIER //s to ms
                adModel.skippable = ad.skippableAfter != null
                adModel.skippableAfterMs =
                    ad.skippableAfter?.let { it.toLong() * UNIX_TIME_MULTIPLIER }
            }
        }

        // Always throws; index selects the parameter and method named in the message.
        @JvmStatic
        fun reportNullArgument(index: Int): Nothing {
            val args = arrayOfNulls<Any>(3)
            // For index 0 the message reads "Argument for @NotNull parameter 'descriptor' of
            // …ErrorReporter$1.reportIncompleteHierarchy must not be null"; only index 1 names
            // 'unresolvedSuperClasses'.
            if (index != 1) {
                args[0] = "descriptor"
            } else {
                args[0] = "unresolvedSuperClasses"
            }
            args[1] = "kotlin/reflect/jvm/internal/impl/serialization/deserialization/ErrorReporter\$1"
            if (index != 2) {
                args[2] = "reportIncompleteHierarchy"
            } else {
                args[2] = "reportCannotInferVisibility"
            }
            val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
            throw IllegalArgumentException(message)
        }

        /**
         * Seconds-to-milliseconds factor for every duration and time scaled above.
         */
        private const val UNIX_TIME_MULTIPLIER = 1000L
    }
}
