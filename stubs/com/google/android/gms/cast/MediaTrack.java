// Stand-in for the cast SDK's media track: one audio, video or text track of a media item.
package com.google.android.gms.cast;

import java.util.ArrayList;
import java.util.List;

/**
 * Made only through its builder, which sets fields straight on one track, so build returns that
 * same object every time and later setter calls still change it; without setRoles the role list is
 * empty.
 */
public final class MediaTrack {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_AUDIO = 2;

    public static final int SUBTYPE_UNKNOWN = -1;
    public static final int SUBTYPE_NONE = 0;
    public static final int SUBTYPE_SUBTITLES = 1;
    public static final int SUBTYPE_CAPTIONS = 2;

    private final long id;
    private final int type;
    private int subtype = SUBTYPE_NONE;
    private String name;
    private String contentId;
    private String contentType;
    private String language;
    private List<String> roles = new ArrayList<>();

    private MediaTrack(long id, int type) {
        this.id = id;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getSubtype() {
        return subtype;
    }

    public String getName() {
        return name;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getLanguage() {
        return language;
    }

    public List<String> getRoles() {
        return roles;
    }

    public static class Builder {
        private final MediaTrack track;

        public Builder(long trackId, int trackType) {
            track = new MediaTrack(trackId, trackType);
        }

        public Builder setSubtype(int subtype) {
            track.subtype = subtype;
            return this;
        }

        public Builder setName(String name) {
            track.name = name;
            return this;
        }

        public Builder setContentId(String contentId) {
            track.contentId = contentId;
            return this;
        }

        public Builder setContentType(String contentType) {
            track.contentType = contentType;
            return this;
        }

        public Builder setLanguage(String language) {
            track.language = language;
            return this;
        }

        public Builder setRoles(List<String> roles) {
            track.roles = roles != null ? new ArrayList<>(roles) : new ArrayList<>();
            return this;
        }

        public MediaTrack build() {
            return track;
        }
    }
}
