/*
 * Compiles the suffix pattern once and hands out that same instance on every call.
 */
package com.bitmovin.player.base.logging

import java.util.regex.Pattern

/**
 * Matches the suffixes that anonymous and synthetic classes add to a class name, such as "$1" or
 * "$lambda$2", so that a log tag names the class the code was written in.
 */
internal object ClassNamePattern {
    /**
     * The pattern is anchored at the end, so "Foo$1$lambda$2" loses "$1$lambda$2" while
     * "Foo$Inner" is not matched.
     */
    private val pattern: Pattern = Pattern.compile("(\\$(\\d+|lambda\\$?\\d*))+$")

    fun get(): Pattern = pattern
}
