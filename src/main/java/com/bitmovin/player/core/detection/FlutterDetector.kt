package com.bitmovin.player.core.detection

internal object FlutterDetector {
    /**
     * Detects the presence of the dependency of the flutter plugin by trying to access classes that come with it
     */
    fun isFlutterPluginPresent(): Boolean =
        runCatching {
            // Class.forName also runs the class's static initializer, so any failure there reports
            // the plugin as absent just like a missing class.
            Class.forName("com.bitmovin.player.flutter.PlayerPlugin")
        }.isSuccess

    /**
     * Detects the presence of the Flutter rendering view by trying to access the FlutterView class.
     */
    internal fun isFlutterViewPresent(): Boolean =
        runCatching {
            // Any Throwable from the lookup, not only ClassNotFoundException, is swallowed by
            // runCatching and yields false.
            Class.forName("io.flutter.embedding.android.FlutterView")
        }.isSuccess
}
