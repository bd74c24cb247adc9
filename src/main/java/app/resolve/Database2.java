/*
 * The tracker is read once when an instance is built, after RoomDatabase's constructor has run,
 * and is then kept in a public field.
 */
package app.resolve;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

/**
 * A Room database as its DAOs reach it: its invalidation tracker and its queries.
 */
public abstract class Database2 extends RoomDatabase {
    public final InvalidationTracker invalidationTracker = getInvalidationTracker();
}
