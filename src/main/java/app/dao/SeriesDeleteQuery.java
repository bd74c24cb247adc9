/*
 * Supplies Room with one of three reusable delete statements on the Series and SeriesEpisode
 * tables, chosen by kind at construction.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class SeriesDeleteQuery extends SharedSQLiteStatement {
    // selects which of the delete statements this instance runs
    public final int kind;

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case  0:
                return "DELETE FROM Series";
            case  1:
                return "DELETE FROM SeriesEpisode";
            default:
                // Only this variant has a placeholder, so the caller must bind the series id at
                // position 1 before executing it.
                return "DELETE FROM SeriesEpisode WHERE seriesId=?";
        }
    }

    public SeriesDeleteQuery(RoomDatabase __db, int i) {
        super(__db);
        this.kind = i;
    }
}
