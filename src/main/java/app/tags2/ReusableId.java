/*
 * A value pair of a non-null TagId and an isNew flag, compared on both fields. The hash is the
 * tagId hash times 31, plus 1 when isNew; for example, a tagId hashing to 2 gives 62, or 63 when
 * isNew.
 */
package app.tags2;

import nl.telmelia.tag.sdk.internal.domain.id.model.TagId;

public final class ReusableId {

    public final TagId tagId;
    public final boolean isNew;

    public ReusableId(TagId tagId, boolean isNew) {
        // A null tagId is rejected here, so hashCode can call tagId.hashCode() without a null
        // check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tagId, "tagId");
        this.tagId = tagId;
        this.isNew = isNew;
    }

    public final String toString() {
        return new StringBuilder("ReusableId(tagId=").append(this.tagId).append(", isNew=").append(this.isNew).append(')').toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReusableId)) {
            return false;
        }
        ReusableId other = (ReusableId) obj;
        TagId tagId2 = other.tagId;
        TagId tagId3 = this.tagId;
        return kotlin.jvm.internal.Intrinsics.areEqual(tagId3, tagId2) && this.isNew == other.isNew;
    }

    public final int hashCode() {
        return (this.tagId.hashCode() * 31) + (this.isNew ? 1 : 0);
    }
}
