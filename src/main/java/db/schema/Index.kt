package db.schema

/**
 * An index created by CREATE INDEX: its name, whether it is unique, and its columns with their
 * ASC or DESC order, in index order.
 */
data class Index(
    @JvmField val name: String,
    @JvmField val unique: Boolean,
    @JvmField val columns: List<String>,
    @JvmField val orders: List<String>
)
