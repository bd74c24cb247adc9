/*
 * Holds an advertising schedule and an optional list of IMA UI elements as a serializable shape
 * under a fixed serial name, with value equality so two surrogates match exactly when both fields
 * match.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.ima.ImaUiElement
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.AdvertisingConfigSurrogate")
internal class AdvertisingConfigSurrogate(
    private val schedule: ScheduleSurrogate,
    private val imaUiElements: List<ImaUiElement>?,
) {

    override fun toString(): String {
        return ("AdvertisingConfigSurrogate(" + "schedule=" + this.schedule + ", " + "imaUiElements=" + this.imaUiElements + ")")
    }

    /**
     * Combines the two hashes as schedule hash * 31 + list hash; a null list hashes to 0, so a
     * schedule hash h with no list gives 31h.
     */
    override fun hashCode(): Int {
        var result = this.schedule.hashCode()
        result = result * 31 + this.imaUiElements.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else if (other !is AdvertisingConfigSurrogate) false else {
            this.schedule == other.schedule && this.imaUiElements == other.imaUiElements
        }
    }
}
