/*
 * Flow type that adds nothing to Flow2's single collect method.
 */
package app.flow2;

public interface Flow extends Flow2 {}
