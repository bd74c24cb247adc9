package db.schema

/**
 * One column as PRAGMA table_info reports it; createdFrom tells where the description came from.
 */
data class Column(
    @JvmField val primaryKeyPosition: Int,
    @JvmField val name: String,
    @JvmField val type: String?,
    @JvmField val defaultValue: String?,
    @JvmField val notNull: Boolean,
    @JvmField val createdFrom: Int
)
