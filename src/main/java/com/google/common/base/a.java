/*
 * Collects static helpers that fold values into a running hash, build strings, bind NULLs and run
 * SQL batches. Every hash step computes (hash + valueHash) * multiplier, so chaining them from an
 * initial value yields a combined hash. The string helpers append to a builder and return its
 * text, and the database helpers call bindNull or execSQL strictly in argument order.
 */
package com.google.common.base;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

/**
 * Shared outlined helpers of the app's code: hash steps, string building, SQL batches and null
 * binds. (Not a class of the Guava library; it only shares its package.)
 */
public final class a {
    private a() {
    }

    /** One hash step for an int: (hash + value) * multiplier. */
    public static int c(int value, int hash, int multiplier) {
        // For example, value 3, hash 7 and multiplier 31 give (7 + 3) * 31 = 310; results past the
        // int range wrap around.
        return (hash + value) * multiplier;
    }

    /** One hash step for a long: (hash + value's hash) * multiplier. */
    public static int d(long value, int hash, int multiplier) {
        // Long.hashCode XORs the upper and lower 32-bit halves, so 5L hashes to 5.
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** One hash step for a non-null string: (hash + value's hash) * multiplier. */
    public static int f(String value, int hash, int multiplier) {
        // A null string throws NullPointerException here.
        return (hash + value.hashCode()) * multiplier;
    }

    /** One hash step for a non-null list: (hash + list's hash) * multiplier. */
    public static int g(List value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }

    /** Prefix followed by the value's text. */
    public static String n(String prefix, Object value) {
        // A null value appends as the text null, e.g. n("id=", null) gives id=null.
        return prefix + value;
    }

    /** Appends an int and a suffix and returns the built string. */
    public static String p(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        // Only the text is returned; the builder keeps what was appended.
        return builder.toString();
    }

    /** Appends a value and a closing character and returns the built string. */
    public static String r(StringBuilder builder, Object value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** A builder that starts with the given text. */
    public static StringBuilder t(String start) {
        return new StringBuilder(start);
    }

    /** Binds NULL at three indexes. */
    public static void z(SupportSQLiteStatement statement, int first, int second, int third) {
        // The indexes are SQLite's 1-based parameter positions, as bindNull expects.
        statement.bindNull(first);
        statement.bindNull(second);
        statement.bindNull(third);
    }

    /** Binds NULL at four indexes. */
    public static void A(SupportSQLiteStatement statement, int first, int second, int third, int fourth) {
        statement.bindNull(first);
        statement.bindNull(second);
        statement.bindNull(third);
        statement.bindNull(fourth);
    }

    /** Runs the statements in order. */
    public static void B(SupportSQLiteDatabase database, String first, String second, String third, String fourth) {
        // The statements run one by one in the order given; if one throws, the ones after it are
        // not run.
        database.execSQL(first);
        database.execSQL(second);
        database.execSQL(third);
        database.execSQL(fourth);
    }
}
