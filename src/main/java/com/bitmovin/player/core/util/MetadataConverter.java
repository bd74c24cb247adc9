/*
 * Converts ExoPlayer metadata into the player's API Metadata objects: SCTE tags from HLS
 * playlists, ID3 frames and emsg event messages. SCTE messages are cut into attributes by
 * splitScteAttributes with sctePattern, then each attribute becomes a key/value ScteMessage in
 * parseScteMessage. ID3 conversion maps each ExoPlayer frame type to the API frame of the same
 * name in convertId3Frame, recursing into chapter and table-of-contents sub-frames. The time of
 * each result comes from the tag's startOffsetUs for SCTE and from the caller's d otherwise.
 */
package com.bitmovin.player.core.util;

import com.bitmovin.player.api.metadata.Metadata;
import com.bitmovin.player.api.metadata.scte.ScteMessage;
import com.bitmovin.player.core.media2.MediaUtils;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.id3.ApicFrame;
import com.google.android.exoplayer2.metadata.id3.BinaryFrame;
import com.google.android.exoplayer2.metadata.id3.ChapterFrame;
import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame;
import com.google.android.exoplayer2.metadata.id3.CommentFrame;
import com.google.android.exoplayer2.metadata.id3.GeobFrame;
import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame;
import com.google.android.exoplayer2.source.hls.playlist.ScteTag;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MetadataConverter {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(MetadataConverter.class);
    // An attribute followed by a comma: either key="quoted value" or an unquoted token
    private static final Pattern sctePattern = Pattern.compile("([^,]*=\"[^\"]*\"),|([^,]*),");

    /**
     * Keeps the attribute order of the tag; startOffsetUs goes through MediaUtils.microsToSeconds
     * to become the Metadata time.
     */
    public static com.bitmovin.player.api.metadata.Metadata convertScte(ScteTag scteTag) {
        ArrayList arrayList = new ArrayList();
        for (String str : splitScteAttributes(scteTag.message)) {
            ScteMessage parseScteMessage = parseScteMessage(str);
            if (parseScteMessage != null) {
                arrayList.add(parseScteMessage);
            }
        }
        return new com.bitmovin.player.api.metadata.Metadata(arrayList, MediaUtils.microsToSeconds(scteTag.startOffsetUs));
    }

    /**
     * Every entry must be an Id3Frame or the cast throws ClassCastException; entries of
     * unsupported frame types are added as null, so the list length always equals
     * metadata.length().
     */
    public static com.bitmovin.player.api.metadata.Metadata convertId3(com.google.android.exoplayer2.metadata.Metadata metadata, double d) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < metadata.length(); i++) {
            arrayList.add(convertId3Frame((Id3Frame) metadata.get(i)));
        }
        return new com.bitmovin.player.api.metadata.Metadata(arrayList, d);
    }

    /**
     * Worked example: for A=1,B="x,y",C the pattern matches A=1, then B="x,y" with its quoted
     * comma kept, and the text after the last match, C, is appended. A string with no comma
     * matches nothing and yields an empty list, even a lone A=1; a trailing comma, as in A=1,
     * appends an empty final attribute.
     */
    private static List<String> splitScteAttributes(String str) {
        Matcher matcher = sctePattern.matcher(str);
        ArrayList<String> arrayList = new ArrayList<>();
        // i holds the end of the last match, -1 until one is found, so the remainder after it can
        // be taken once the loop ends.
        int i = -1;
        while (matcher.find()) {
            int end = matcher.end();
            String group = matcher.group(1);
            // Exactly one alternative takes part in each match, so group 1 is null for unquoted
            // attributes and group 2 supplies the text.
            if (group == null) {
                group = matcher.group(2);
            }
            arrayList.add(group);
            i = end;
        }
        if (i < 0) {
            return arrayList;
        }
        arrayList.add(str.substring(i));
        return arrayList;
    }

    /**
     * Each entry must be an EventMessage; a durationMs equal to -9223372036854775807 becomes a
     * null duration, any other value is boxed as is, and schemeIdUri, value, id and messageData
     * are passed across unchanged.
     */
    public static com.bitmovin.player.api.metadata.Metadata convertEmsg(com.google.android.exoplayer2.metadata.Metadata metadata, double d) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < metadata.length(); i++) {
            EventMessage eventMessage = (EventMessage) metadata.get(i);
            arrayList.add(new com.bitmovin.player.api.metadata.emsg.EventMessage(eventMessage.schemeIdUri, eventMessage.value, eventMessage.durationMs != -9223372036854775807L ? Long.valueOf(eventMessage.durationMs) : null, eventMessage.id, eventMessage.messageData));
        }
        return new com.bitmovin.player.api.metadata.Metadata(arrayList, d);
    }

    /**
     * Checks the known ExoPlayer frame types one by one and builds the matching API frame from the
     * same fields; any other type is logged as a warning and mapped to null.
     */
    private static com.bitmovin.player.api.metadata.id3.Id3Frame convertId3Frame(Id3Frame id3Frame) {
        if (id3Frame instanceof ApicFrame) {
            ApicFrame apicFrame = (ApicFrame) id3Frame;
            return new com.bitmovin.player.api.metadata.id3.ApicFrame(apicFrame.mimeType, apicFrame.description, apicFrame.pictureType, apicFrame.pictureData);
        } else if (id3Frame instanceof BinaryFrame) {
            BinaryFrame binaryFrame = (BinaryFrame) id3Frame;
            return new com.bitmovin.player.api.metadata.id3.BinaryFrame(binaryFrame.id, binaryFrame.data);
        } else if (id3Frame instanceof ChapterFrame) {
            ChapterFrame chapterFrame = (ChapterFrame) id3Frame;
            // Sub-frames are converted recursively into an array of the same size and order, so an
            // unsupported sub-frame leaves a null slot.
            com.bitmovin.player.api.metadata.id3.Id3Frame[] id3FrameArr = new com.bitmovin.player.api.metadata.id3.Id3Frame[chapterFrame.getSubFrameCount()];
            for (int i = 0; i < chapterFrame.getSubFrameCount(); i++) {
                id3FrameArr[i] = convertId3Frame(chapterFrame.getSubFrame(i));
            }
            return new com.bitmovin.player.api.metadata.id3.ChapterFrame(chapterFrame.chapterId, chapterFrame.startTimeMs, chapterFrame.endTimeMs, chapterFrame.startOffset, chapterFrame.endOffset, id3FrameArr);
        } else if (id3Frame instanceof ChapterTocFrame) {
            ChapterTocFrame chapterTocFrame = (ChapterTocFrame) id3Frame;
            com.bitmovin.player.api.metadata.id3.Id3Frame[] id3FrameArr2 = new com.bitmovin.player.api.metadata.id3.Id3Frame[chapterTocFrame.getSubFrameCount()];
            for (int i2 = 0; i2 < chapterTocFrame.getSubFrameCount(); i2++) {
                id3FrameArr2[i2] = convertId3Frame(chapterTocFrame.getSubFrame(i2));
            }
            // children, the child element ids, is passed through as is while the embedded
            // sub-frames are converted.
            return new com.bitmovin.player.api.metadata.id3.ChapterTocFrame(chapterTocFrame.elementId, chapterTocFrame.isRoot, chapterTocFrame.isOrdered, chapterTocFrame.children, id3FrameArr2);
        } else if (id3Frame instanceof CommentFrame) {
            CommentFrame commentFrame = (CommentFrame) id3Frame;
            return new com.bitmovin.player.api.metadata.id3.CommentFrame(commentFrame.language, commentFrame.description, commentFrame.text);
        } else if (id3Frame instanceof GeobFrame) {
            GeobFrame geobFrame = (GeobFrame) id3Frame;
            return new com.bitmovin.player.api.metadata.id3.GeobFrame(geobFrame.mimeType, geobFrame.filename, geobFrame.description, geobFrame.data);
        } else if (id3Frame instanceof PrivFrame) {
            PrivFrame privFrame = (PrivFrame) id3Frame;
            return new com.bitmovin.player.api.metadata.id3.PrivFrame(privFrame.owner, privFrame.privateData);
        } else if (id3Frame instanceof TextInformationFrame) {
            TextInformationFrame textInformationFrame = (TextInformationFrame) id3Frame;
            return new com.bitmovin.player.api.metadata.id3.TextInformationFrame(textInformationFrame.id, textInformationFrame.description, textInformationFrame.value);
        } else if (id3Frame instanceof UrlLinkFrame) {
            UrlLinkFrame urlLinkFrame = (UrlLinkFrame) id3Frame;
            return new com.bitmovin.player.api.metadata.id3.UrlLinkFrame(urlLinkFrame.id, urlLinkFrame.description, urlLinkFrame.url);
        } else {
            logger.warn("exoPlayerFrame could not be converted to a bitmovinFrame");
            return null;
        }
    }

    /**
     * Returns null only for a null attribute. The key is everything before the first '=' and is
     * not trimmed, so " B=2" keeps its leading space; without '=' the value is null, as in CUE
     * giving key CUE and value null.
     */
    private static ScteMessage parseScteMessage(String str) {
        String str2 = null;
        if (str == null) {
            return null;
        }
        // Splits on the first '=' only, so a value containing '=' is kept whole. Example: k="a=b"
        // gives the value a=b.
        String[] split = str.split("=", 2);
        String str3 = split[0];
        if (split.length > 1) {
            str2 = MediaUtils.trimChar(split[1], '\"');
        }
        return new ScteMessage(str3, str2);
    }
}
