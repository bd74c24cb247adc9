package nl.brimelin.killswitch_remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Holds the types that Gson fills from the remote config JSON, matched by the SerializedName keys.
 */
class RemoteConfigTemplate {
    /**
     * The name and code of an app version in the remote config. Both fields may be null in the JSON.
     */
    data class AppVersion(@SerializedName("code") val code: String?, @SerializedName("name") val name: String?)
}
