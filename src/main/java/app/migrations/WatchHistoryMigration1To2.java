/*
 * Room migration from database version 1 to 2 that creates the WatchHistory table and touches no
 * other table.
 */
package app.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class WatchHistoryMigration1To2 extends Migration {
    public static final WatchHistoryMigration1To2 INSTANCE = new WatchHistoryMigration1To2();

    public WatchHistoryMigration1To2() {
        super(1, 2);
    }

    @Override // androidx.room.migration.Migration
    public final void migrate(SupportSQLiteDatabase database) {
        // IF NOT EXISTS keeps this from failing when the table already exists; the columns must
        // match what Room expects at version 2.
        database.execSQL("CREATE TABLE IF NOT EXISTS `WatchHistory` (`id` TEXT NOT NULL, `mid` TEXT NOT NULL, `seriesId` TEXT, `contentType` TEXT, `programTitle` TEXT NOT NULL, `episodeTitle` TEXT NOT NULL, `currentPosition` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `image_small` TEXT NOT NULL, `image_large` TEXT NOT NULL, `image_full` TEXT NOT NULL, PRIMARY KEY(`id`))");
    }
}
