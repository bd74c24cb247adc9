/*
 * Deletes or fully updates rows of the SearchResult table for Room, and kind, fixed when the
 * adapter is built, picks which. createQuery returns the SQL. bind casts the entity and passes it
 * to bindSearchResult, which fills the placeholders in the order the SQL names its columns. The
 * type and the search date go through TypeConverter as text, and the image is flattened into three
 * prefixed columns.
 */
package app.dao;

import app.broadcast.SearchResult;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import nl.renrivik.entity.type.Image;
import nl.renrivik.typeconverter.TypeConverter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SearchResultMutationAdapter extends EntityDeletionOrUpdateAdapter {

    /* 0 deletes a row by id, any other value updates the whole row. */
    public final int kind;

    public SearchResultMutationAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // 0 selects DELETE and any other kind selects UPDATE; for example kind 2 updates.
        switch (this.kind) {
            case 0:
                return "DELETE FROM `SearchResult` WHERE `id` = ?";
            default:
                // There are nine placeholders: eight SET columns, with the image parts at 6 to 8,
                // and the WHERE id at 9.
                return "UPDATE OR ABORT `SearchResult` SET `id` = ?,`type` = ?,`title` = ?,`searchDate` = ?,`tipText` = ?,`image_small` = ?,`image_large` = ?,`image_full` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement sQLiteStatement, Object entity) {
        // Both branches forward the same way, and the split by kind is made inside
        // bindSearchResult. A wrong entity type fails the cast with ClassCastException.
        switch (this.kind) {
            case 0:
                bindSearchResult(sQLiteStatement, (SearchResult) entity);
                return;
            default:
                bindSearchResult(sQLiteStatement, (SearchResult) entity);
                return;
        }
    }

    public final void bindSearchResult(SupportSQLiteStatement sQLiteStatement, SearchResult searchResult) {
        switch (this.kind) {
            case 0: {
                // Delete binds only position 1, to match the single placeholder in the DELETE
                // text.
                String str = searchResult.id;
                if (str == null) {
                    sQLiteStatement.bindNull(1);
                } else {
                    sQLiteStatement.bindString(1, str);
                }
                return;
            }
            default: {
                String str2 = searchResult.id;
                if (str2 == null) {
                    sQLiteStatement.bindNull(1);
                } else {
                    sQLiteStatement.bindString(1, str2);
                }
                // A null from the converter is stored as NULL rather than as text.
                String type = TypeConverter.searchResultTypeToString(searchResult.type);
                if (type == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindString(2, type);
                }
                String str3 = searchResult.title;
                if (str3 == null) {
                    sQLiteStatement.bindNull(3);
                } else {
                    sQLiteStatement.bindString(3, str3);
                }
                // The search date is stored as text through the same date converter, and a null
                // result becomes NULL.
                String searchDate = TypeConverter.dateToString(searchResult.searchDate);
                if (searchDate == null) {
                    sQLiteStatement.bindNull(4);
                } else {
                    sQLiteStatement.bindString(4, searchDate);
                }
                String str4 = searchResult.tipText;
                if (str4 == null) {
                    sQLiteStatement.bindNull(5);
                } else {
                    sQLiteStatement.bindString(5, str4);
                }
                // Each present image part is bound to its own column, so a small image with no
                // large one gives text at 6 and NULL at 7.
                Image image = searchResult.image;
                if (image != null) {
                    if (image.getSmall() == null) {
                        sQLiteStatement.bindNull(6);
                    } else {
                        sQLiteStatement.bindString(6, image.getSmall());
                    }
                    if (image.getLarge() == null) {
                        sQLiteStatement.bindNull(7);
                    } else {
                        sQLiteStatement.bindString(7, image.getLarge());
                    }
                    if (image.getFull() == null) {
                        sQLiteStatement.bindNull(8);
                    } else {
                        sQLiteStatement.bindString(8, image.getFull());
                    }
                } else {
                    // When the image is absent, its indexes 6, 7 and 8 are passed to z in one
                    // call.
                    com.google.common.base.a.z(sQLiteStatement, 6, 7, 8);
                }
                // Position 9 repeats the id from position 1, so the row is found by the key it
                // keeps. With a null id, `id = NULL` matches no row.
                String str5 = searchResult.id;
                if (str5 == null) {
                    sQLiteStatement.bindNull(9);
                } else {
                    sQLiteStatement.bindString(9, str5);
                }
                return;
            }
        }
    }
}
