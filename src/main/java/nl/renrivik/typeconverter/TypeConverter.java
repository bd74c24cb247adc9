/*
 * Maps app values to the text columns and JSON fields that hold them, and back again. Each enum
 * pair scans values() for the constant whose API or type name equals the text. Matching is
 * therefore exact and case-sensitive, the first declared constant wins if two share a name, and an
 * unknown name throws IllegalArgumentException. List converters build on the single-value ones, so
 * a list read back fails as a whole when one element is unknown. Methods without Moshi annotations
 * serve the database only.
 */
package nl.renrivik.typeconverter;

import java.util.ArrayList;
import java.util.Date;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

import app.broadcast.VoteCount;
import app.model.AgeRating;
import app.model.ContentType;
import app.model.EmojiReaction;
import app.model.ItemType;
import app.model.ProgramType;
import app.model.Rank;
import app.model.SearchType;
import app.model.ThemeColor;
import app.model.WatchType;

/**
 * Converts the app's dates, enums and lists to the text that the database stores and the API
 * sends, and back. Enums travel under their API names; dates as ISO-8601 text with an offset,
 * stored in UTC with milliseconds so that stored dates sort in time order; lists as JSON arrays.
 * The methods marked @ToJson and @FromJson also serve as Moshi adapters (ApiClient registers
 * them). Every method passes null through as null.
 */
public final class TypeConverter {
    /**
     * Fields have a fixed width, with exactly three millisecond digits. Since dateToString always
     * formats at UTC, XXX prints the offset as Z, so every stored date has the same shape and
     * length.
     */
    private static final DateTimeFormatter STORED_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

    @ToJson
    public static String dateToString(Date date) {
        if (date == null) {
            return null;
        }
        // Converts to an Instant first, so the default time zone plays no part; a Date 250 ms past
        // a whole second is written with .250 just before the Z.
        return DateTimeUtils.toInstant(date).atOffset(ZoneOffset.UTC).format(STORED_DATE);
    }

    @FromJson
    public static Date stringToDate(String text) {
        if (text == null) {
            return null;
        }
        // Accepts any ISO offset and an optional fraction, so API text at +02:00 and stored text
        // at Z both map to the instant they name; the offset itself is dropped. Text that does not
        // parse throws DateTimeParseException.
        return DateTimeUtils.toDate(OffsetDateTime.parse(text, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toInstant());
    }

    public static String stringArrayListToString(ArrayList<String> list) {
        if (list == null) {
            return null;
        }
        // Writes a JSON array of the strings, so a list of a and b is stored as ["a","b"] and an
        // empty list as [].
        return new JSONArray(list).toString();
    }

    public static ArrayList<String> stringToStringArrayList(String text) {
        if (text == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            // Malformed text or non-array content becomes an IllegalArgumentException that carries
            // the text, with the parse error kept as its cause.
            throw new IllegalArgumentException("Not a stored string list: " + text, e);
        }
        return list;
    }

    @ToJson
    public static String advisoryToString(AgeRating rating) {
        return rating == null ? null : rating.getApiName();
    }

    @FromJson
    public static AgeRating stringToAdvisory(String text) {
        if (text == null) {
            return null;
        }
        for (AgeRating rating : AgeRating.values()) {
            if (rating.getApiName().equals(text)) {
                return rating;
            }
        }
        throw new IllegalArgumentException("Unknown age rating: " + text);
    }

    public static String advisoryArrayListToString(ArrayList<AgeRating> list) {
        if (list == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (AgeRating rating : list) {
            // Each rating is written under its API name, the same text that advisoryToString gives
            // the API, so stored names and sent names agree.
            array.put(advisoryToString(rating));
        }
        return array.toString();
    }

    public static ArrayList<AgeRating> stringToAdvisoryArrayList(String text) {
        // Parses the JSON array first and then maps each name through stringToAdvisory. Null text
        // gives null, [] gives an empty list, and one unknown name throws for the whole list.
        ArrayList<String> names = stringToStringArrayList(text);
        if (names == null) {
            return null;
        }
        ArrayList<AgeRating> list = new ArrayList<>();
        for (String name : names) {
            list.add(stringToAdvisory(name));
        }
        return list;
    }

    @ToJson
    public static String seriesTypeToString(ProgramType type) {
        return type == null ? null : type.getApiName();
    }

    @FromJson
    public static ProgramType stringToSeriesType(String text) {
        if (text == null) {
            return null;
        }
        for (ProgramType type : ProgramType.values()) {
            if (type.getApiName().equals(text)) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown programme type: " + text);
    }

    @ToJson
    public static String searchResultTypeToString(SearchType type) {
        return type == null ? null : type.getApiName();
    }

    @FromJson
    public static SearchType stringToSearchResultType(String text) {
        if (text == null) {
            return null;
        }
        for (SearchType type : SearchType.values()) {
            if (type.getApiName().equals(text)) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown search result type: " + text);
    }

    @ToJson
    public static String emojiVoteToString(EmojiReaction emoji) {
        return emoji == null ? null : emoji.getApiName();
    }

    @FromJson
    public static EmojiReaction stringToEmojiVote(String text) {
        if (text == null) {
            return null;
        }
        for (EmojiReaction emoji : EmojiReaction.values()) {
            if (emoji.getApiName().equals(text)) {
                return emoji;
            }
        }
        throw new IllegalArgumentException("Unknown emoji: " + text);
    }

    /**
     * Uses getTypeName rather than getApiName and has no Moshi annotation, so this pair only
     * serves stored values.
     */
    public static String reactionTypeToString(ItemType type) {
        return type == null ? null : type.getTypeName();
    }

    public static ItemType stringToReactionType(String text) {
        if (text == null) {
            return null;
        }
        for (ItemType type : ItemType.values()) {
            if (type.getTypeName().equals(text)) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown reaction type: " + text);
    }

    public static ArrayList<VoteCount> stringToVoteCountArrayList(String text) {
        if (text == null) {
            return null;
        }
        ArrayList<VoteCount> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject vote = array.getJSONObject(i);
                // Each element must be an object with a string emoji and an integer count. A
                // missing key or a wrong type raises JSONException, which is rethrown below as
                // IllegalArgumentException; an unknown emoji name throws IllegalArgumentException
                // directly.
                list.add(new VoteCount(stringToEmojiVote(vote.getString("emoji")), vote.getInt("count")));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not a stored vote list: " + text, e);
        }
        return list;
    }

    public static String voteCountArrayListToString(ArrayList<VoteCount> reactions) {
        if (reactions == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        try {
            for (VoteCount vote : reactions) {
                // Writes each vote as an object with the keys emoji and count; a count of 3
                // becomes an object whose count is 3 and whose emoji is the reaction's API name.
                // The checked JSONException that put declares is rethrown unchecked.
                array.put(new JSONObject().put("emoji", emojiVoteToString(vote.emoji)).put("count", vote.count));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return array.toString();
    }

    public static Integer rankToInt(Rank rank) {
        // Stores the rank's numeric value. intToRank compares the stored number with each rank's
        // value, so a number that no rank has throws IllegalArgumentException.
        return rank == null ? null : rank.getRankValue();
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
        throw new IllegalArgumentException("Unknown rank: " + value);
    }

    @ToJson
    public static String watchLayouttoString(ThemeColor layout) {
        return layout == null ? null : layout.getApiName();
    }

    @FromJson
    public static ThemeColor stringToWatchLayout(String text) {
        if (text == null) {
            return null;
        }
        for (ThemeColor layout : ThemeColor.values()) {
            if (layout.getApiName().equals(text)) {
                return layout;
            }
        }
        throw new IllegalArgumentException("Unknown layout: " + text);
    }

    @ToJson
    public static String torreLixToString(WatchType type) {
        // Reads WatchType's apiName field directly, and stringToTorreLix matches against the same
        // field.
        return type == null ? null : type.apiName;
    }

    @FromJson
    public static WatchType stringToTorreLix(String text) {
        if (text == null) {
            return null;
        }
        for (WatchType type : WatchType.values()) {
            if (type.apiName.equals(text)) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown watch content: " + text);
    }

    @ToJson
    public static String favoriteTypeToString(ContentType type) {
        // Uses getTypeName, the same name that stringToFavoriteType matches, for both the database
        // and Moshi.
        return type == null ? null : type.getTypeName();
    }

    @FromJson
    public static ContentType stringToFavoriteType(String text) {
        if (text == null) {
            return null;
        }
        for (ContentType type : ContentType.values()) {
            if (type.getTypeName().equals(text)) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown favourite type: " + text);
    }
}
