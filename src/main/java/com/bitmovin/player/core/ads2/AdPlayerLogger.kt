package com.bitmovin.player.core.ads2

/**
 * Logger shared by the ad player classes in this package, tagged with DefaultAdPlayerManager.
 */
internal val adPlayerLogger: af.a = af.b_2.d(DefaultAdPlayerManager::class.java)
