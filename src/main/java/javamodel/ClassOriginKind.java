/*
 * Marks which of three origins a class model came from.
 */
package javamodel;

/**
 * Where a class comes from: source, a compiled class or the built-ins.
 */
public enum ClassOriginKind {
    SOURCE,
    BINARY,
    KOTLIN_LIGHT_CLASS
}
