/*
 * Holds seventeen nullable strings as an immutable value with field-by-field equality. An instance
 * comes either from the constructor or from copy, which builds a new instance from an existing one
 * and uses a bit mask to choose, for each field, between the old value and a replacement. equals,
 * hashCode and toString all walk the fields in declaration order. Adding a field therefore means
 * updating the constructor, copy's bit layout and all three methods together.
 */
package app.tracking2;

import kotlin.jvm.internal.Intrinsics;

public final class PageTrackerBuilderContext {
    /**
     * Declaration order here is the order that copy's mask bits, toString, equals and hashCode all
     * follow; none of these fields is checked for null.
     */
    public final String pageName;
    public final String contentContextId;
    public final String queryContext;
    public final String condition;
    public final String errorCode;
    public final String broadcasters;
    public final String program;
    public final String location;
    public final String referrer;
    public final String chapter1;
    public final String chapter2;
    public final String chapter3;
    public final String customLabel1;
    public final String customLabel2;
    public final String customLabel3;
    public final String customLabel4;
    public final String customLabel5;

    /**
     * Assigns every argument as given. Any of them may be null, and copy relies on this by passing
     * null for each field it clears.
     */
    public PageTrackerBuilderContext(String pageName, String contentContextId, String queryContext,
            String condition, String errorCode, String broadcasters, String program, String location,
            String referrer, String chapter1, String chapter2, String chapter3, String customLabel1,
            String customLabel2, String customLabel3, String customLabel4, String customLabel5) {
        this.pageName = pageName;
        this.contentContextId = contentContextId;
        this.queryContext = queryContext;
        this.condition = condition;
        this.errorCode = errorCode;
        this.broadcasters = broadcasters;
        this.program = program;
        this.location = location;
        this.referrer = referrer;
        this.chapter1 = chapter1;
        this.chapter2 = chapter2;
        this.chapter3 = chapter3;
        this.customLabel1 = customLabel1;
        this.customLabel2 = customLabel2;
        this.customLabel3 = customLabel3;
        this.customLabel4 = customLabel4;
        this.customLabel5 = customLabel5;
    }

    /**
     * Copies {@code context}. A set bit in {@code mask} keeps the field at that position (bit 0 is pageName,
     * bit 16 is customLabel5); a cleared bit takes the given value for broadcasters, program, chapter1 and
     * chapter2, and null for every other field.
     */
    public static PageTrackerBuilderContext copy(PageTrackerBuilderContext context, String broadcasters,
            String program, String chapter1, String chapter2, int mask) {
        // Bits rise one per field in declaration order. Example: mask 0x21 sets bits 0 and 5, so
        // the copy keeps pageName and broadcasters, takes the given program, chapter1 and
        // chapter2, and nulls the other twelve fields.
        String pageName = (mask & 1) != 0 ? context.pageName : null;
        String contentContextId = (mask & 2) != 0 ? context.contentContextId : null;
        String queryContext = (mask & 4) != 0 ? context.queryContext : null;
        String condition = (mask & 8) != 0 ? context.condition : null;
        String errorCode = (mask & 0x10) != 0 ? context.errorCode : null;
        // When bit 0x20 is set, the broadcasters argument is ignored entirely; the same holds for
        // program, chapter1 and chapter2 with their own bits. Mask 0x1FFFF keeps all seventeen
        // fields.
        String newBroadcasters = (mask & 0x20) != 0 ? context.broadcasters : broadcasters;
        String newProgram = (mask & 0x40) != 0 ? context.program : program;
        String location = (mask & 0x80) != 0 ? context.location : null;
        String referrer = (mask & 0x100) != 0 ? context.referrer : null;
        String newChapter1 = (mask & 0x200) != 0 ? context.chapter1 : chapter1;
        String newChapter2 = (mask & 0x400) != 0 ? context.chapter2 : chapter2;
        String chapter3 = (mask & 0x800) != 0 ? context.chapter3 : null;
        String customLabel1 = (mask & 0x1000) != 0 ? context.customLabel1 : null;
        String customLabel2 = (mask & 0x2000) != 0 ? context.customLabel2 : null;
        String customLabel3 = (mask & 0x4000) != 0 ? context.customLabel3 : null;
        String customLabel4 = (mask & 0x8000) != 0 ? context.customLabel4 : null;
        String customLabel5 = (mask & 0x10000) != 0 ? context.customLabel5 : null;
        // Arguments go in constructor order. The source context is only read, so a new instance is
        // returned even when every bit is set.
        return new PageTrackerBuilderContext(pageName, contentContextId, queryContext, condition, errorCode,
                newBroadcasters, newProgram, location, referrer, newChapter1, newChapter2, chapter3, customLabel1,
                customLabel2, customLabel3, customLabel4, customLabel5);
    }

    @Override
    public final String toString() {
        // Renders every field as name=value in declaration order inside
        // PageTrackerBuilderContext(...); StringBuilder.append prints a null field as the text
        // null.
        return new StringBuilder("PageTrackerBuilderContext(pageName=").append(pageName)
                .append(", contentContextId=").append(contentContextId).append(", queryContext=").append(queryContext)
                .append(", condition=").append(condition).append(", errorCode=").append(errorCode)
                .append(", broadcasters=").append(broadcasters).append(", program=").append(program)
                .append(", location=").append(location).append(", referrer=").append(referrer)
                .append(", chapter1=").append(chapter1).append(", chapter2=").append(chapter2)
                .append(", chapter3=").append(chapter3).append(", customLabel1=").append(customLabel1)
                .append(", customLabel2=").append(customLabel2).append(", customLabel3=").append(customLabel3)
                .append(", customLabel4=").append(customLabel4).append(", customLabel5=").append(customLabel5)
                .append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        // The identity check returns early before the seventeen field comparisons.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false; the class is final, so no
        // subclass can make the comparison asymmetric.
        if (!(other instanceof PageTrackerBuilderContext)) {
            return false;
        }
        PageTrackerBuilderContext that = (PageTrackerBuilderContext) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // value, so null fields compare without error. The first field that differs ends the
        // check.
        if (!Intrinsics.areEqual(pageName, that.pageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(contentContextId, that.contentContextId)) {
            return false;
        }
        if (!Intrinsics.areEqual(queryContext, that.queryContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(condition, that.condition)) {
            return false;
        }
        if (!Intrinsics.areEqual(errorCode, that.errorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(broadcasters, that.broadcasters)) {
            return false;
        }
        if (!Intrinsics.areEqual(program, that.program)) {
            return false;
        }
        if (!Intrinsics.areEqual(location, that.location)) {
            return false;
        }
        if (!Intrinsics.areEqual(referrer, that.referrer)) {
            return false;
        }
        if (!Intrinsics.areEqual(chapter1, that.chapter1)) {
            return false;
        }
        if (!Intrinsics.areEqual(chapter2, that.chapter2)) {
            return false;
        }
        if (!Intrinsics.areEqual(chapter3, that.chapter3)) {
            return false;
        }
        if (!Intrinsics.areEqual(customLabel1, that.customLabel1)) {
            return false;
        }
        if (!Intrinsics.areEqual(customLabel2, that.customLabel2)) {
            return false;
        }
        if (!Intrinsics.areEqual(customLabel3, that.customLabel3)) {
            return false;
        }
        if (!Intrinsics.areEqual(customLabel4, that.customLabel4)) {
            return false;
        }
        if (!Intrinsics.areEqual(customLabel5, that.customLabel5)) {
            return false;
        }
        // Reached only when all seventeen fields matched.
        return true;
    }

    @Override
    public final int hashCode() {
        // A null pageName hashes to 0, consistent with equals, which accepts null for it.
        int result = pageName == null ? 0 : pageName.hashCode();
        // Each step multiplies the running value by 31 and adds the next field's hash, with null
        // counting as 0, in the same field order that equals uses. Example: with every field null
        // except customLabel5 = "a", the result is 97, because the last field is added after the
        // final multiply. int overflow on long inputs simply wraps around.
        result = result * 31 + (contentContextId == null ? 0 : contentContextId.hashCode());
        result = result * 31 + (queryContext == null ? 0 : queryContext.hashCode());
        result = result * 31 + (condition == null ? 0 : condition.hashCode());
        result = result * 31 + (errorCode == null ? 0 : errorCode.hashCode());
        result = result * 31 + (broadcasters == null ? 0 : broadcasters.hashCode());
        result = result * 31 + (program == null ? 0 : program.hashCode());
        result = result * 31 + (location == null ? 0 : location.hashCode());
        result = result * 31 + (referrer == null ? 0 : referrer.hashCode());
        result = result * 31 + (chapter1 == null ? 0 : chapter1.hashCode());
        result = result * 31 + (chapter2 == null ? 0 : chapter2.hashCode());
        result = result * 31 + (chapter3 == null ? 0 : chapter3.hashCode());
        result = result * 31 + (customLabel1 == null ? 0 : customLabel1.hashCode());
        result = result * 31 + (customLabel2 == null ? 0 : customLabel2.hashCode());
        result = result * 31 + (customLabel3 == null ? 0 : customLabel3.hashCode());
        result = result * 31 + (customLabel4 == null ? 0 : customLabel4.hashCode());
        result = result * 31 + (customLabel5 == null ? 0 : customLabel5.hashCode());
        return result;
    }
}
