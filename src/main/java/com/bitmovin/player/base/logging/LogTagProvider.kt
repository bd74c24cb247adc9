package com.bitmovin.player.base.logging

import com.bitmovin.player.base.internal.util.EnvironmentUtil
import kotlin.reflect.KClass

/**
 * Builds log tags from the first stack frame outside this class and the given source class, so
 * callers need not pass a tag.
 */
internal class LogTagProvider<T : Any>(source: KClass<T>) {
    private val ignoredClassNames = listOf(LogTagProvider::class.qualifiedName, source.qualifiedName)

    fun getCallerTag(): String {
        val stackTrace = Throwable().stackTrace

        // Throws NoSuchElementException if every frame is ignored.
        val caller = stackTrace.first { it.className !in ignoredClassNames }

        return caller.formatTag()
    }

    /**
     * Formats the [StackTraceElement] into a tag containing the name of the class
     * of the calling frame.
     */
    private fun StackTraceElement.formatTag(): String {
        // Extract the class name without the package name
        val innerClassName = className.substringAfterLast('.', className)
        // Remove whatever the class name pattern matches
        val matcher = ClassNamePattern.get().matcher(innerClassName)
        // The pattern is matched against the simple name only, after the package is removed.
        val classNameNoExtraSuffix = if (matcher.find()) matcher.replaceAll("") else innerClassName
        // Below API level 26 Android rejects log tags longer than 23 characters, so longer names
        // are cut; a 30-character name keeps its first 23.
        return if (classNameNoExtraSuffix.length > 23 && EnvironmentUtil.buildSdkInt < 26) {
            // Truncate to 23 characters below API level 26
            classNameNoExtraSuffix.substring(0, 23)
        } else {
            classNameNoExtraSuffix
        }
    }
}
