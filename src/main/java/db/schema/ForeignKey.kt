package db.schema

/**
 * A foreign key of a table: the table it refers to, its ON DELETE and ON UPDATE actions, and the
 * columns on both sides in key order.
 */
data class ForeignKey(
    @JvmField val referenceTable: String,
    @JvmField val onDelete: String,
    @JvmField val onUpdate: String,
    @JvmField val columnNames: List<String>,
    @JvmField val referenceColumnNames: List<String>
)
