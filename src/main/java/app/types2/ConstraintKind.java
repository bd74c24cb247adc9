/*
 * Three constraint kinds. createHandler takes one and constraintKindOf returns one.
 */
package app.types2;

public enum ConstraintKind {

    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
