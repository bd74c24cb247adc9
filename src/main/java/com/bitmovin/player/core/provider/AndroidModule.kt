/*
 * Supplies Android platform objects taken from a Context: the main looper, assets, a private
 * preferences store, and handlers bound to a given looper.
 */
package com.bitmovin.player.core.provider

import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.os.Handler
import android.os.Looper

class AndroidModule {

    fun createHandler(looper: Looper): Handler {
        return Handler(looper)
    }

    fun provideMainLooper(context: Context): Looper {
        return context.mainLooper
    }

    /**
     * Every call opens the same fixed preferences name in private mode, so all callers share one
     * store.
     */
    fun providePreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(
            "026433e40b436a8d1b14695e0579aa1b",
            Context.MODE_PRIVATE
        )
    }

    fun provideAssets(context: Context): AssetManager {
        return context.assets
    }
}
