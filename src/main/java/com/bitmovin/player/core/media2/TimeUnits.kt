package com.bitmovin.player.core.media2

fun Long.secondsToMillis(): Long {
    return this * 1000L
}

fun Long.millisToSeconds(): Long {
    // Integer division truncates the result, so 1999 ms becomes 1 s.
    return this / 1000L
}

fun Double.secondsToMillis(): Long {
    // The value is converted twice, so 1.5 gives MediaUtils' result multiplied by another 1000.
    return this.secondsToMillisLong().secondsToMillis()
}

fun Double.secondsToMillisLong(): Long {
    return MediaUtils.secondsToMillis(this)
}

fun Long.millisToSecondsDouble(): Double {
    return MediaUtils.instance.millisToSeconds(this)
}
