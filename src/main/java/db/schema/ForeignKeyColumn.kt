/*
 * Sorts foreign key rows so that each key's columns sit together, in their order within the key.
 */
package db.schema

/**
 * One row of PRAGMA foreign_key_list: column [from] of key [id] at position [seq] refers to [to].
 * Rows sort by key, then by position in the key.
 */
data class ForeignKeyColumn(
    @JvmField val id: Int,
    @JvmField val seq: Int,
    @JvmField val from: String,
    @JvmField val to: String
) : Comparable<ForeignKeyColumn> {
    override fun compareTo(other: ForeignKeyColumn): Int {
        val byId = id - other.id
        // Example: (id 1, seq 0) comes before (id 1, seq 2), which comes before (id 2, seq 0).
        return if (byId == 0) seq - other.seq else byId
    }
}
