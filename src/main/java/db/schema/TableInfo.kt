package db.schema

import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.TreeMap

class TableInfo(
    @JvmField val name: String,
    @JvmField val columns: Map<String, Column>,
    @JvmField val foreignKeys: Set<ForeignKey>,
    @JvmField val indices: Set<Index>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TableInfo) {
            return false
        }
        val tableInfo = other
        if (this.name != tableInfo.name) {
            return false
        }
        if (this.columns != tableInfo.columns) {
            return false
        }
        if (this.foreignKeys != tableInfo.foreignKeys) {
            return false
        }
        // indices are only compared when both sides have them
        if (this.indices == null || tableInfo.indices == null) {
            return true
        }
        return this.indices == tableInfo.indices
    }

    /**
     * Indices are left out so that two objects that are equal under the null rule in equals also
     * hash the same; the hash is 31 × (31 × name + columns) + foreignKeys.
     */
    override fun hashCode(): Int {
        var hash = this.name.hashCode()
        return (31 * ((31 * hash) + this.columns.hashCode())) + this.foreignKeys.hashCode()
    }

    override fun toString(): String {
        return "TableInfo{name='" + this.name + '\'' + ", columns=" + this.columns + ", foreignKeys=" + this.foreignKeys + ", indices=" + this.indices + '}'
    }

    companion object {
        @JvmStatic
        fun read(database: SupportSQLiteDatabase, tableName: String): TableInfo {
            return TableInfo(
                name = tableName,
                columns = readColumns(database, tableName),
                foreignKeys = readForeignKeys(database, tableName),
                indices = readIndices(database, tableName)
            )
        }

        /**
         * Maps each column name to a Column built from its table_info row; a cursor with no result
         * columns gives an empty map.
         */
        private fun readColumns(database: SupportSQLiteDatabase, tableName: String): Map<String, Column> {
            database.query("PRAGMA table_info(`${tableName}`)").use { cursor ->
                if (cursor.columnCount <= 0) {
                    return emptyMap()
                }
                val nameIndex = cursor.getColumnIndex("name")
                val typeIndex = cursor.getColumnIndex("type")
                val notNullIndex = cursor.getColumnIndex("notnull")
                val pkIndex = cursor.getColumnIndex("pk")
                val defaultValueIndex = cursor.getColumnIndex("dflt_value")

                val columns = buildMap<String, Column> {
                    while (cursor.moveToNext()) {
                        val columnName = cursor.getString(nameIndex)
                        put(
                            columnName,
                            Column(
                                cursor.getInt(pkIndex),
                                columnName,
                                cursor.getString(typeIndex),
                                cursor.getString(defaultValueIndex),
                                cursor.getInt(notNullIndex) != 0,
                                2
                            )
                        )
                    }
                }
                return columns
            }
        }

        /**
         * Makes two passes over the same cursor: the first gathers every (id, seq, from, to) row,
         * and the second emits one ForeignKey per id. Example: rows id 0 seq 0 (a→x) and id 0 seq
         * 1 (b→y) give one ForeignKey with columns [a, b] referencing [x, y].
         */
        private fun readForeignKeys(database: SupportSQLiteDatabase, tableName: String): Set<ForeignKey> {
            database.query("PRAGMA foreign_key_list(`${tableName}`)").use { cursor ->
                val idIndex = cursor.getColumnIndex("id")
                val seqIndex = cursor.getColumnIndex("seq")
                val tableIndex = cursor.getColumnIndex("table")
                val onDeleteIndex = cursor.getColumnIndex("on_delete")
                val onUpdateIndex = cursor.getColumnIndex("on_update")
                val rows = ArrayList<ForeignKeyColumn>()
                while (cursor.moveToNext()) {
                    rows.add(
                        ForeignKeyColumn(
                            cursor.getInt(idIndex),
                            cursor.getInt(seqIndex),
                            cursor.getString(cursor.getColumnIndex("from")),
                            cursor.getString(cursor.getColumnIndex("to"))
                        )
                    )
                }
                // Sorting with ForeignKeyColumn's natural order sets the order in which each key's
                // from and to columns are appended in the second pass.
                rows.sort()

                // Rewinds to before the first row so that moveToNext starts again at row 0;
                // without this the second loop would see no rows.
                cursor.moveToPosition(-1)
                val foreignKeys = buildSet<ForeignKey> {
                    while (cursor.moveToNext()) {
                        // Only the seq 0 row of each key creates a ForeignKey and supplies its
                        // table and actions; the key's other rows come in through rows.
                        if (cursor.getInt(seqIndex) != 0) {
                            continue
                        }
                        val id = cursor.getInt(idIndex)
                        val myColumns = ArrayList<String>()
                        val refColumns = ArrayList<String>()
                        // from and to are appended together, so the two lists stay the same length
                        // and aligned by position.
                        for (fkc in rows) {
                            if (fkc.id == id) {
                                myColumns.add(fkc.from)
                                refColumns.add(fkc.to)
                            }
                        }
                        add(
                            ForeignKey(
                                cursor.getString(tableIndex),
                                cursor.getString(onDeleteIndex),
                                cursor.getString(onUpdateIndex),
                                myColumns,
                                refColumns
                            )
                        )
                    }
                }
                return foreignKeys
            }
        }

        private fun readIndices(database: SupportSQLiteDatabase, tableName: String): Set<Index>? {
            database.query("PRAGMA index_list(`${tableName}`)").use { cursor ->
                val nameIndex = cursor.getColumnIndex("name")
                val originIndex = cursor.getColumnIndex("origin")
                val uniqueIndex = cursor.getColumnIndex("unique")
                if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                    return null
                }
                val indices = buildSet<Index> {
                    while (cursor.moveToNext()) {
                        // only indices created by a CREATE INDEX statement
                        if ("c" != cursor.getString(originIndex)) {
                            continue
                        }
                        val index = readIndex(database, cursor.getString(nameIndex), cursor.getInt(uniqueIndex) == 1)
                        if (index == null) {
                            // buildSet is inline, so this return leaves readIndices with null and
                            // drops the indices gathered so far.
                            return null
                        }
                        add(index)
                    }
                }
                return indices
            }
        }

        /**
         * Reads one index's column names and sort orders from index_xinfo; it returns null if any
         * expected result column is missing.
         */
        private fun readIndex(database: SupportSQLiteDatabase, name: String, unique: Boolean): Index? {
            database.query("PRAGMA index_xinfo(`${name}`)").use { cursor ->
                val seqnoIndex = cursor.getColumnIndex("seqno")
                val cidIndex = cursor.getColumnIndex("cid")
                val nameIndex = cursor.getColumnIndex("name")
                val descIndex = cursor.getColumnIndex("desc")
                if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descIndex == -1) {
                    return null
                }
                // TreeMaps keyed by seqno put the columns and orders into index position order,
                // whatever order the rows arrive in, and their shared keys keep the two lists
                // aligned. Example: an index on (b DESC, a) gives columns [b, a] and orders [DESC,
                // ASC].
                val columnsMap = TreeMap<Int, String>()
                val ordersMap = TreeMap<Int, String>()
                while (cursor.moveToNext()) {
                    // Rows with a negative cid, which xinfo reports for the rowid and for
                    // expression terms, are skipped, so only named table columns remain.
                    if (cursor.getInt(cidIndex) < 0) {
                        continue
                    }
                    val seqno = cursor.getInt(seqnoIndex)
                    val columnName = cursor.getString(nameIndex)
                    val order = if (cursor.getInt(descIndex) > 0) "DESC" else "ASC"
                    columnsMap[seqno] = columnName
                    ordersMap[seqno] = order
                }
                return Index(name, unique, columnsMap.values.toList(), ordersMap.values.toList())
            }
        }
    }

}
