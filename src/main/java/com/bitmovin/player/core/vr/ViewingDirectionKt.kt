/*
 * Vector-style arithmetic on viewing directions; every function returns a new instance instead of
 * changing the receiver.
 */
@file:JvmName("ViewingDirectionKt")

package com.bitmovin.player.core.vr

import com.bitmovin.player.api.vr.orientation.Vector3
import com.bitmovin.player.api.vr.orientation.ViewingDirection

/**
 * Maps vector y to pitch, phi to roll and x to yaw, each scaled by factor.
 */
internal fun ViewingDirection.addScaledVector(vector: Vector3, factor: Double): ViewingDirection =
    this + ViewingDirection(vector.y * factor, vector.phi * factor, vector.x * factor)

internal operator fun ViewingDirection.plus(other: ViewingDirection): ViewingDirection =
    plusAngles(other.pitch, other.roll, other.yaw)

internal fun ViewingDirection.plusAngles(pitch: Double, roll: Double, yaw: Double): ViewingDirection =
    ViewingDirection(pitch + this.pitch, roll + this.roll, yaw + this.yaw)

internal fun ViewingDirection.copy() = ViewingDirection(pitch, roll, yaw)
