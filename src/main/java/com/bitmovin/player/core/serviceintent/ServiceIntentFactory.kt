/*
 * A singleton: the private constructor prevents other instances, and getInstance, static for Java,
 * returns the one instance created eagerly; each call builds an explicit intent for the given
 * service class.
 */
package com.bitmovin.player.core.serviceintent

import android.content.Context
import android.content.Intent

/**
 * Makes the intents that start the offline download service.
 */
internal class ServiceIntentFactory private constructor() {
    fun createIntent(context: Context, serviceClass: Class<*>): Intent = Intent(context, serviceClass)

    companion object {
        private val instance = ServiceIntentFactory()

        @JvmStatic
        fun getInstance(): ServiceIntentFactory = instance
    }
}
