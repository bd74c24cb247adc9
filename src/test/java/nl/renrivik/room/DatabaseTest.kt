/*
 * Exercises the Room database, mostly on an in-memory instance that is built fresh before each
 * test and closed after it, with queries run on the calling thread so that DAO writes are visible
 * at once. LiveData reads go through observe, which subscribes and drains the main looper before
 * reading the value. One test instead goes through the app's own database and coroutine helpers.
 * The last test writes a version 1 file by hand and opens it through the two migrations in order.
 */
package nl.renrivik.room

import android.os.Looper
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.broadcast.Broadcast
import app.broadcast.ExternalComponent
import app.broadcast.Film
import app.broadcast.LiveBroadcast
import app.broadcast.Podcast
import app.broadcast.PodcastEpisode
import app.broadcast.PopularProgram
import app.broadcast.Reaction
import app.broadcast.Series
import app.broadcast.SeriesEpisode
import app.broadcast.VoteCount
import app.context.AppContext
import app.dao.EpisodeLoader
import app.database.relation.PodcastWithEpisodes
import app.database.relation.SeriesWithEpisodes
import app.database.relation.SeriesWithFilms
import app.migrations.BroadcastMigration2To3
import app.migrations.WatchHistoryMigration1To2
import app.model.AgeRating
import app.model.EmojiReaction
import app.model.ItemType
import app.model.ProgramType
import app.model.Rank
import app.sync.ReactionQueries
import app.sync.UpsertItemAction
import app.sync.UpsertReactionAction
import app.sync.runBlock
import app.util.runInScope
import kotlinx.coroutines.runBlocking
import nl.renrivik.entity.type.Image
import nl.renrivik.waitFor
import nl.renrivik.typeconverter.TypeConverter
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

/**
 * The app's Room database, built through Database_Impl: its tables, the DAOs' reads and writes,
 * and the upgrade of a version 1 database through app.migrations.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DatabaseTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var db: Database
    private val image = Image("s.jpg", "l.jpg", "f.jpg")

    @Before
    fun open() {
        // In memory, so each test starts empty. The query executor runs each task inline, so
        // Room's LiveData refreshes need no background thread. Main-thread queries are allowed
        // because the tests call the DAOs directly.
        db = Room.inMemoryDatabaseBuilder(context, Database::class.java)
            .allowMainThreadQueries()
            .setQueryExecutor { it.run() }
            .build()
    }

    @After
    fun close() = db.close()

    /**
     * A LiveData computes its value only while it is observed, so an empty observer is attached,
     * and idling the main looper lets the posted value arrive. Returns null when the query found
     * nothing, as it does for p1 below.
     */
    private fun <T> observe(liveData: androidx.lifecycle.LiveData<T>): T? {
        liveData.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        return liveData.value
    }

    @Test
    fun podcastsAreReplacedAndObservedWithTheirEpisodes() {
        val dao = db.podcastDao()
        dao.insert(listOf(Podcast("p1", "One", "d", null, null, null, image), Podcast("p2", "Two", "d", null, null, null, image)))
        // Keeps only the listed ids, so p1 is removed and p2 stays, as the null read of p1 below
        // confirms.
        dao.clearExcept(listOf("p2"))
        assertFalse(dao.hasEpisodes("p2"))
        // Dates of 1000 ms and 2000 ms make e2 the newer episode.
        dao.insertEpisodes(arrayListOf(
            PodcastEpisode("e1", "p2", "Ep 1", "Two", "d", 90_000L, "1", "f1.mp3", Date(1_000L), null),
            PodcastEpisode("e2", "p2", "Ep 2", "Two", "d", 60_000L, "2", "f2.mp3", Date(2_000L), null),
        ))

        assertTrue(dao.hasEpisodes("p2"))
        assertNull(observe(dao.observePodcast("p1")))
        val podcast: PodcastWithEpisodes = observe(dao.observePodcast("p2"))!!
        assertEquals(setOf("e1", "e2"), podcast.episodes.map { (it as PodcastEpisode).id }.toSet())
        // The next episode of a podcast is its newest.
        assertEquals("e2", podcast.next.id)
        assertEquals("Ep 1", observe(dao.observeEpisode("e1"))!!.title)
    }

    @Test
    fun seriesEpisodesAreFoundByIdAndDroppedPerSeries() {
        val dao = db.seriesDao()
        dao.insert(listOf(Series("s1", "s1", "Series", "d", image, arrayListOf("NPO 1"), "S", "ep1", true, null, ProgramType.Series)))
        dao.insertEpisode(SeriesEpisode(60_000L, "ep1", "ep1", "s1", "Ep", "Series", "d", "img", null,
            arrayListOf("NPO 1"), arrayListOf(AgeRating.AgeAll), Date(5_000L), null, AgeRating.AgeAll, image, true))

        assertTrue(dao.checkEpisodeExist("ep1", "ep1"))
        val series: SeriesWithEpisodes = observe(dao.loadSeriesEpisodeList("s1"))!!
        assertEquals(listOf("ep1"), series.episodes.map { it.id })

        // Takes series ids and drops those series' episodes while the series row stays, as the
        // last check shows: one series with an empty episode list.
        dao.deleteEpisodes(listOf("s1"))
        assertFalse(dao.checkEpisodeExist("ep1", "ep1"))
        assertTrue(observe(dao.getAllSeries())!!.single().episodes.isEmpty())
    }

    @Test
    fun filmsAreListedNewestFirstAndGroupedUnderTheirSeries() {
        val dao = db.filmDao()
        val external = ExternalComponent(7L, "https://example.org/page", true, false, true, image, "Page", "About")
        // Only the id, the date and the external page vary; every other field is shared, so the
        // films differ only in what the test checks.
        fun film(id: String, at: Long, external: ExternalComponent?) = Film(3_600_000L, id, id, "Films", "Film $id", "d",
            "img", null, "serie-f", arrayListOf("NPO 2"), arrayListOf(AgeRating.Age16), Date(at), external, AgeRating.Age16, image, false)
        // The series row is inserted first so that getSeries has a parent to group the films
        // under.
        db.seriesDao().insert(listOf(Series("serie-f", "serie-f", "Films", "d", image, arrayListOf("NPO 2"), "F", null, true, null, ProgramType.Film)))
        dao.insert(listOf(film("old", 1_000L, null), film("new", 2_000L, external)))

        // new has date 2000 and old has date 1000, so newest first puts new before old.
        assertEquals(listOf("new", "old"), observe(dao.getAllFilms())!!.map { it.id })
        val series: SeriesWithFilms = observe(dao.getSeries("serie-f"))!!
        val withPage = series.films.single { it.id == "new" }
        // The external component stored with the film reads back equal to the one inserted.
        assertEquals(external, withPage.external)
        assertEquals(2, series.films.size)

        dao.deleteAll()
        assertTrue(observe(dao.getAllFilms())!!.isEmpty())
    }

    @Test
    fun popularProgramsComeInRankOrder() {
        val dao = db.popularProgramDao()
        fun program(id: String, rank: Rank) = PopularProgram(id, id, "Ep", "Prog", "d", image, "img", 1L, null,
            arrayListOf("NPO 2"), arrayListOf<AgeRating>(), null, null, null, rank, null)
        // Inserted out of order, third before first, so the expected order can only come from the
        // rank.
        dao.insert(listOf(program("third", Rank.Three), program("first", Rank.One)))

        assertEquals(listOf("first", "third"), observe(dao.getPopularPrograms())!!.map { it.id })
        dao.deleteAll()
        assertTrue(observe(dao.getPopularPrograms())!!.isEmpty())
    }

    @Test
    fun endedLiveBroadcastsAreRemovedByTheDateStatement() {
        val dao = db.liveBroadcastDao
        fun live(id: String, end: Date) = LiveBroadcast(id, "Ep", null, "d", image, "img", 1L, Date(0L), end,
            arrayListOf("NPO 1"), arrayListOf<AgeRating>(), null, null, ProgramType.Series, "LI_NL1")
        val now = Date()
        // One broadcast ended a minute before now and one ends a minute after.
        dao.insertAdapter.insert(listOf(live("ended", Date(now.time - 60_000L)), live("running", Date(now.time + 60_000L))))

        // The shared statement is acquired, bound with now as its only argument, executed, and
        // then released so that later callers can take it again; the test expects only the ended
        // row to be gone afterwards.
        val statement = dao.dateStatement.acquire()
        // Bound through the app's TypeConverter, so the date has the same text form as the dates
        // Room stores.
        statement.bindString(1, TypeConverter.dateToString(now))
        statement.executeUpdateDelete()
        dao.dateStatement.release(statement)

        assertEquals(listOf("running"), observe(dao.getLiveBroadcasts())!!.map { it.id })
    }

    /** The app's coroutine tasks store through Database.get(), awaited by runBlock or by the job of runInScope. */
    @Test
    fun reactionTasksStoreThroughTheAppDatabase() {
        // Called before the tasks run, because they reach the database through the app rather than
        // through the in-memory db above.
        AppContext.init(context)
        val liked = Reaction("ep9", ItemType.Film, EmojiReaction.Like, arrayListOf(VoteCount(EmojiReaction.Like, 1)))
        val sad = Reaction("ep10", ItemType.PodcastEpisode, EmojiReaction.Sad, arrayListOf(VoteCount(EmojiReaction.Sad, 2)))

        // runBlocking returns only after runBlock has finished and the job from runInScope has
        // been joined, so both writes are done before the reads.
        runBlocking {
            runBlock(UpsertItemAction(liked, null))
            runInScope(UpsertReactionAction(sad, null)).join()
        }

        // Read back with the app's own query, observed as the screens observe it.
        fun read(id: String, type: ItemType) = ReactionQueries.reactionById(id, type)
            .apply { observeForever { } }.let { waitFor { it.value } }
        assertEquals(liked, read("ep9", ItemType.Film))
        assertEquals(sad, read("ep10", ItemType.PodcastEpisode))
    }

    /** Version 1 had no WatchHistory and none of the columns that the 2 to 3 migration adds. */
    @Test
    fun aVersion1DatabaseIsMigratedAndKeepsItsRows() {
        // A file database, because the migration has to reopen what version 1 wrote. It is deleted
        // first so that a file left by an earlier run cannot skip onCreate.
        val name = "migration-test.db"
        context.deleteDatabase(name)
        // The version 1 schema is derived from the current create statements: the WatchHistory
        // table is dropped, and the columns that later versions add are cut from each statement.
        // For example, a column definition such as `hiddenFromWall` INTEGER NOT NULL is removed
        // together with its leading comma, and so is the series text column with its empty
        // default.
        val version1 = Database_Impl.CREATE_STATEMENTS.filterNot { it.contains("`WatchHistory`") }.map {
            it.replace(Regex(", `(tipText|hiddenFromWall|external_\\w+)` \\w+( NOT NULL)?"), "")
                .replace(", `series` TEXT NOT NULL DEFAULT ''", "")
        }
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(object : SupportSQLiteOpenHelper.Callback(1) {
                override fun onCreate(db: SupportSQLiteDatabase) = version1.forEach { db.execSQL(it) }
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
            }).build()
        )
        // A row with only version 1's columns, so the migrations must supply the added ones for it
        // to read back.
        helper.writableDatabase.execSQL(
            "INSERT INTO Broadcast (id, itemIndex, mid, episodeTitle, description, imageId, duration, broadcasters, advisories, seriesType, image_small, image_large, image_full) " +
                "VALUES ('old', 1, 'm', 'Ep', 'd', 'img', 5, '[]', '[]', 'SERIE', 's', 'l', 'f')"
        )
        // Closed before Room opens the same file, so Room finds version 1 and runs both migrations
        // in order.
        helper.close()

        val migrated = Room.databaseBuilder(context, Database::class.java, name)
            .addMigrations(WatchHistoryMigration1To2.INSTANCE, BroadcastMigration2To3.INSTANCE)
            .allowMainThreadQueries()
            .build()
        try {
            val dao = migrated.broadcastDao()
            // The query has no arguments and reads only rows with hiddenFromWall equal to 0, so
            // the migrated row must get 0 there for old to appear.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM Broadcast WHERE hiddenFromWall=0 ORDER BY itemIndex", 0)
            @Suppress("UNCHECKED_CAST")
            val wall = EpisodeLoader(dao, query, 0).call() as List<Broadcast>
            assertEquals(listOf("old"), wall.map { it.id })
            // The stored text SERIE reads back as ProgramType.Series.
            assertEquals(ProgramType.Series, wall.single().seriesType)
            assertNull(wall.single().tipText)
            // Querying WatchHistory throws if the 1 to 2 migration did not create the table; the
            // cursor is closed straight away.
            migrated.openHelper.writableDatabase.query("SELECT * FROM WatchHistory").close()
        } finally {
            // Closed in finally so that a failed assertion does not leave the file open.
            migrated.close()
        }
    }
}
