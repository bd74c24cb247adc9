/*
 * Binds a Film's fields to a Room statement that either deletes or rewrites the Film row with the
 * same id. The kind field is fixed at construction and picks both the SQL text from createQuery
 * and how many parameters bindFilm fills: one for the delete, twenty-eight for the update. Room
 * compiles the query once and then calls bind for each entity, which hands off to bindFilm. Nested
 * Image and ExternalComponent objects are flattened into prefixed columns, and null values become
 * SQL NULL.
 */
package app.dao;

import app.broadcast.ExternalComponent;
import app.broadcast.Film;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import nl.renrivik.entity.type.Image;
import nl.renrivik.typeconverter.TypeConverter;

public final class FilmWriteAdapter extends EntityDeletionOrUpdateAdapter {
  // 0 runs the delete by id, any other value the full update
  public final int kind;

  /**
   * Fills the 1-based placeholders in the same order as the columns in createQuery. A column added
   * to the query needs a matching bind at the same index here, or every later value shifts by one.
   */
  public final void bindFilm(SupportSQLiteStatement statement, Film value) {
    // The delete statement has a single placeholder, so only the id is bound and the method
    // returns early.
    if (this.kind == 0) {
        String _tmp = value.id;
        if (_tmp == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, _tmp);
        }
        return;
    }
    String _tmp = value.id;
    if (_tmp == null) {
        statement.bindNull(1);
    } else {
        statement.bindString(1, _tmp);
    }
    String _tmp_1 = value.mid;
    if (_tmp_1 == null) {
        statement.bindNull(2);
    } else {
        statement.bindString(2, _tmp_1);
    }
    String _tmp_2 = value.programTitle;
    if (_tmp_2 == null) {
        statement.bindNull(3);
    } else {
        statement.bindString(3, _tmp_2);
    }
    String _tmp_3 = value.episodeTitle;
    if (_tmp_3 == null) {
        statement.bindNull(4);
    } else {
        statement.bindString(4, _tmp_3);
    }
    String _tmp_4 = value.description;
    if (_tmp_4 == null) {
        statement.bindNull(5);
    } else {
        statement.bindString(5, _tmp_4);
    }
    String _tmp_5 = value.imageId;
    if (_tmp_5 == null) {
        statement.bindNull(6);
    } else {
        statement.bindString(6, _tmp_5);
    }
    // The primitive long needs no null check, and contentDuration is stored in the duration
    // column.
    statement.bindLong(7, value.contentDuration);
    // Dates, lists and advisories are stored as text through TypeConverter, and a null result from
    // the converter is stored as NULL.
    String _tmp_6 = TypeConverter.dateToString(value.broadcastsAt);
    if (_tmp_6 == null) {
        statement.bindNull(8);
    } else {
        statement.bindString(8, _tmp_6);
    }
    String _tmp_7 = TypeConverter.stringArrayListToString(value.broadcasters);
    if (_tmp_7 == null) {
        statement.bindNull(9);
    } else {
        statement.bindString(9, _tmp_7);
    }
    String _tmp_8 = TypeConverter.advisoryArrayListToString(value.advisories);
    if (_tmp_8 == null) {
        statement.bindNull(10);
    } else {
        statement.bindString(10, _tmp_8);
    }
    String _tmp_9 = TypeConverter.advisoryToString(value.ageRating);
    if (_tmp_9 == null) {
        statement.bindNull(11);
    } else {
        statement.bindString(11, _tmp_9);
    }
    String _tmp_10 = value.tipText;
    if (_tmp_10 == null) {
          statement.bindNull(12);
    } else {
          statement.bindString(12, _tmp_10);
    }
    String _tmp_11 = value.serie;
    if (_tmp_11 == null) {
        statement.bindNull(13);
    } else {
        statement.bindString(13, _tmp_11);
    }
    // Booleans are stored as integers, so a hasDetails of true binds 1 at slot 14 and false binds
    // 0.
    statement.bindLong(14, (long) (value.hasDetails ? 1 : 0));
    // The embedded image spans slots 15 to 17. When the whole Image is null, all three slots are
    // still bound to NULL, so an update clears any old image values instead of leaving a
    // placeholder unbound.
    Image image = value.image;
    if (image != null) {
        if (image.getSmall() == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, image.getSmall());
        }
        if (image.getLarge() == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, image.getLarge());
        }
        if (image.getFull() == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, image.getFull());
        }
    } else {
        statement.bindNull(15);
        statement.bindNull(16);
        statement.bindNull(17);
    }
    // External data fills slots 18 to 27, and its nested ctaImage takes the last three of them.
    ExternalComponent external = value.external;
    if (external != null) {
        statement.bindLong(18, external.id);
        String _tmp_12 = external.url;
        if (_tmp_12 == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, _tmp_12);
        }
        statement.bindLong(20, (long) (external.showCta ? 1 : 0));
        statement.bindLong(21, (long) (external.showPlayer ? 1 : 0));
        statement.bindLong(22, (long) (external.skipVideoDetailPage ? 1 : 0));
        String _tmp_13 = external.title;
        if (_tmp_13 == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, _tmp_13);
        }
        String _tmp_14 = external.description;
        if (_tmp_14 == null) {
            statement.bindNull(24);
        } else {
            statement.bindString(24, _tmp_14);
        }
        Image ctaImage = external.ctaImage;
        if (ctaImage != null) {
            if (ctaImage.getSmall() == null) {
                statement.bindNull(25);
            } else {
                statement.bindString(25, ctaImage.getSmall());
            }
            if (ctaImage.getLarge() == null) {
                statement.bindNull(26);
            } else {
                statement.bindString(26, ctaImage.getLarge());
            }
            if (ctaImage.getFull() == null) {
                statement.bindNull(27);
            } else {
                statement.bindString(27, ctaImage.getFull());
            }
        } else {
            statement.bindNull(25);
            statement.bindNull(26);
            statement.bindNull(27);
        }
    } else {
        // With no ExternalComponent, all ten of its columns are set to NULL, including the nested
        // image columns.
        statement.bindNull(18);
        statement.bindNull(19);
        statement.bindNull(20);
        statement.bindNull(21);
        statement.bindNull(22);
        statement.bindNull(23);
        statement.bindNull(24);
        statement.bindNull(25);
        statement.bindNull(26);
        statement.bindNull(27);
    }
    // Slot 28 is the WHERE id placeholder and gets the same id as slot 1, so the update matches
    // the row whose id equals the Film's id and leaves that id as it is.
    String _tmp_15 = value.id;
    if (_tmp_15 == null) {
        statement.bindNull(28);
    } else {
        statement.bindString(28, _tmp_15);
    }
  }

  @Override
  public final String createQuery() {
    // Zero yields the one-parameter delete, and any other value, negative included, yields the
    // update with 27 SET placeholders plus the WHERE id.
    switch (this.kind) {
      case  0:
        return "DELETE FROM `Film` WHERE `id` = ?";
      default:
        // OR ABORT makes a constraint failure abort this statement and undo its changes.
        return "UPDATE OR ABORT `Film` SET `id` = ?,`mid` = ?,`programTitle` = ?,`episodeTitle` = ?,`description` = ?,`imageId` = ?,`duration` = ?,`broadcastsAt` = ?,`broadcasters` = ?,`advisories` = ?,`ageRating` = ?,`tipText` = ?,`serie` = ?,`hasDetails` = ?,`image_small` = ?,`image_large` = ?,`image_full` = ?,`external_id` = ?,`external_url` = ?,`external_showCta` = ?,`external_showPlayer` = ?,`external_skipVideoDetailPage` = ?,`external_title` = ?,`external_description` = ?,`external_image_small` = ?,`external_image_large` = ?,`external_image_full` = ? WHERE `id` = ?";
    }
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object entity) {
    // The entity must be a Film, or the cast throws ClassCastException.
    switch (this.kind) {
        case  0:
            bindFilm(statement, (Film) entity);
            return;
        default:
            bindFilm(statement, (Film) entity);
            return;
    }
  }

  /**
   * The database goes to Room's base class, which uses it to compile the statement. i becomes
   * kind, where 0 means delete and any other value means update.
   */
  public FilmWriteAdapter(RoomDatabase database, int i) {
    super(database);
    this.kind = i;
  }
}
