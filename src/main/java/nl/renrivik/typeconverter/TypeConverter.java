package nl.renrivik.typeconverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.broadcast.VoteCount;
import app.model.AgeRating;
import app.model.EmojiReaction;
import app.model.ItemType;
import app.model.ProgramType;
import app.model.Rank;
import app.model.SearchType;

/**
 * The database's column converters (for now without the ContentType, WatchType and ThemeColor
 * columns, whose enums do not compile yet). Null maps to null both ways; enums are stored by constant
 * name, lists as JSON arrays and dates as UTC ISO-8601 text, which sorts in time order.
 */
public final class TypeConverter {
    private static final Gson GSON = new Gson();

    private TypeConverter() {
    }

    private static SimpleDateFormat dateFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static Date stringToDate(String value) {
        if (value == null) {
            return null;
        }
        try {
            return dateFormat().parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String dateToString(Date date) {
        return date == null ? null : dateFormat().format(date);
    }

    public static ArrayList<String> stringToStringArrayList(String value) {
        return value == null ? null : GSON.fromJson(value, new TypeToken<ArrayList<String>>() { }.getType());
    }

    public static String stringArrayListToString(ArrayList list) {
        return list == null ? null : GSON.toJson(list);
    }

    public static ArrayList<AgeRating> stringToAdvisoryArrayList(String value) {
        return value == null ? null : GSON.fromJson(value, new TypeToken<ArrayList<AgeRating>>() { }.getType());
    }

    public static String advisoryArrayListToString(ArrayList list) {
        return list == null ? null : GSON.toJson(list);
    }

    public static AgeRating stringToAdvisory(String value) {
        return value == null ? null : AgeRating.valueOf(value);
    }

    public static String advisoryToString(AgeRating ageRating) {
        return ageRating == null ? null : ageRating.name();
    }

    public static ProgramType stringToSeriesType(String value) {
        return value == null ? null : ProgramType.valueOf(value);
    }

    public static String seriesTypeToString(ProgramType type) {
        return type == null ? null : type.name();
    }

    public static Rank intToRank(Integer value) {
        if (value == null) {
            return null;
        }
        for (Rank rank : Rank.values()) {
            if (rank.getRankValue() == value) {
                return rank;
            }
        }
        return null;
    }

    public static Integer rankToInt(Rank rank) {
        return rank == null ? null : rank.getRankValue();
    }

    public static EmojiReaction stringToEmojiVote(String value) {
        return value == null ? null : EmojiReaction.valueOf(value);
    }

    public static String emojiVoteToString(EmojiReaction emoji) {
        return emoji == null ? null : emoji.name();
    }

    public static ItemType stringToReactionType(String value) {
        return value == null ? null : ItemType.valueOf(value);
    }

    public static String reactionTypeToString(ItemType type) {
        return type == null ? null : type.name();
    }

    public static SearchType stringToSearchResultType(String value) {
        return value == null ? null : SearchType.valueOf(value);
    }

    public static String searchResultTypeToString(SearchType type) {
        return type == null ? null : type.name();
    }

    public static ArrayList<VoteCount> stringToVoteCountArrayList(String value) {
        return value == null ? null : GSON.fromJson(value, new TypeToken<ArrayList<VoteCount>>() { }.getType());
    }

    public static String voteCountArrayListToString(ArrayList list) {
        return list == null ? null : GSON.toJson(list);
    }
}
