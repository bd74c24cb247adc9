/*
 * Reads the favourites left in the first versions' database so they can be carried over. get()
 * finds the file through the app context and opens it, getLegacyDao() wraps that one connection,
 * and getAll() reads every row and then closes the connection. The instance therefore serves one
 * read, and a later query through it or through any dao it gave out meets a closed database.
 */
package nl.renrivik.room;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;

import app.broadcast.OldFavorite;
import app.context.AppContext;

/**
 * The database of the app's first versions (zapp.db), opened read-only so that its favourites
 * can be moved into the current database. get() throws IllegalStateException when the file is not
 * there.
 */
public final class OldAppDatabase {
    public static final String NAME = "zapp.db";

    public static final Companion Companion = new Companion();

    private final SQLiteDatabase database;

    private OldAppDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public static OldAppDatabase get() {
        Context context = AppContext.get();
        File file = context.getDatabasePath(NAME);
        if (!file.exists()) {
            throw new IllegalStateException("No old database at " + file);
        }
        return new OldAppDatabase(SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY));
    }

    public LegacyDao getLegacyDao() {
        return new LegacyDao(database);
    }

    /** The old favourites table: an id and the programme's mid per row. */
    public static final class LegacyDao {
        private final SQLiteDatabase database;

        LegacyDao(SQLiteDatabase database) {
            this.database = database;
        }

        public ArrayList<OldFavorite> getAll() {
            ArrayList<OldFavorite> favorites = new ArrayList<>();
            try (Cursor cursor = database.rawQuery("SELECT id, mid FROM Favorite", null)) {
                while (cursor.moveToNext()) {
                    // Columns come back in SELECT order: index 0 is id, read as a long, and index
                    // 1 is mid, read as a string.
                    favorites.add(new OldFavorite(cursor.getLong(0), cursor.getString(1)));
                }
            } finally {
                // Runs even when the query throws, so the connection is closed after every getAll,
                // whether it failed or not.
                database.close();
            }
            return favorites;
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
