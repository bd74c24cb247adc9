/*
 * Immutable value describing the external component a broadcast may carry: an id, a url, three
 * boolean flags, an optional call-to-action image, a title and a description. url, title and
 * description must be non-null, while ctaImage may be null. equals and hashCode both cover all
 * eight fields, so any difference, even in one flag, makes two components unequal and usually
 * changes the hash.
 */
package app.broadcast;

import kotlin.jvm.internal.Intrinsics;

import nl.renrivik.entity.type.Image;

public final class ExternalComponent {

    public final long id;
    public final String url;
    public final boolean showCta;
    public final boolean showPlayer;
    public final boolean skipVideoDetailPage;
    public final Image ctaImage;
    public final String title;
    public final String description;

    public ExternalComponent(long id, String url,
                             boolean showCta,
                             boolean showPlayer,
                             boolean skipVideoDetailPage,
                             Image ctaImage,
                             String title,
                             String description) {
        super();
        // Only these three references are checked: ctaImage stays nullable, and id and the flags
        // are primitives.
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        this.id = id;
        this.url = url;
        this.showCta = showCta;
        this.showPlayer = showPlayer;
        this.skipVideoDetailPage = skipVideoDetailPage;
        this.ctaImage = ctaImage;
        this.title = title;
        this.description = description;
    }

    @Override
    public final int hashCode() {
        // The hash is built field by field in declaration order, multiplying by 31 between steps,
        // which is the same order in which equals compares the fields.
        int v = Long.hashCode(this.id) * 31;
        v = com.google.common.base.a.f(this.url, v, 31);
        v = (v + (this.showCta ? 1 : 0)) * 31;
        v = (v + (this.showPlayer ? 1 : 0)) * 31;
        v = (v + (this.skipVideoDetailPage ? 1 : 0)) * 31;
        // A null ctaImage adds 0, matching equals, which treats two null images as equal.
        v = (v + (this.ctaImage == null ? 0 : this.ctaImage.hashCode())) * 31;
        v = com.google.common.base.a.f(this.title, v, 31);
        // description is added last, with no further multiply, which closes the chain.
        return (this.description.hashCode() + v);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ExternalComponent(id=");
        sb.append(this.id)
            .append(", url=")
            .append(this.url)
            .append(", showCta=")
            .append(this.showCta)
            .append(", showPlayer=")
            .append(this.showPlayer)
            .append(", skipVideoDetailPage=")
            .append(this.skipVideoDetailPage)
            .append(", ctaImage=")
            .append(this.ctaImage)
            .append(", title=")
            .append(this.title)
            .append(", description=")
            .append(this.description)
            .append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other) {
        // Identity shortcut: the same instance is equal without any field being compared.
        if (this == other) {
            return true;
        } else if (!(other instanceof ExternalComponent)) {
            return false;
        } else {
            var external = (ExternalComponent) other;
            // Fields are compared in declaration order and the first mismatch returns false;
            // primitives use != and references use areEqual, which accepts two nulls.
            if (this.id != external.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.url, external.url)) {
                return false;
            } else if (this.showCta != external.showCta) {
                return false;
            } else if (this.showPlayer != external.showPlayer) {
                return false;
            } else if (this.skipVideoDetailPage != external.skipVideoDetailPage) {
                return false;
            } else if (!Intrinsics.areEqual(this.ctaImage, external.ctaImage)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, external.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.description, external.description)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
