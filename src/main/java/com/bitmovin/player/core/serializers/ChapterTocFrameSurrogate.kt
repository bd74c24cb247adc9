/*
 * Holds the fields of an ID3 chapter table-of-contents frame in a shape kotlinx.serialization can
 * encode and decode. The fixed serial name keeps the same type tag whatever package the class
 * lives in. Sub-frames are marked polymorphic, so each one is written with its own type
 * discriminator and is decoded through a registered subclass serializer. Hashing and string output
 * read the arrays element by element.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.Id3Frame
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.ChapterTocFrameSurrogate")
internal class ChapterTocFrameSurrogate(
    private val elementId: String,
    private val isRoot: Boolean,
    private val isOrdered: Boolean,
    private val children: Array<String>,
    private val subFrames: Array<@Polymorphic Id3Frame>,
    private val subFrameCount: Int,
    private val id: String,
    private val type: String
) {
    /**
     * Folds each field into a 31-multiplier hash in declaration order. Booleans add 1 or 0, and
     * arrays add their content hash, so two instances whose arrays are separate objects with equal
     * elements hash alike.
     */
    override fun hashCode(): Int {
        var result = elementId.hashCode()
        result = 31 * result + (if (isRoot) 1 else 0)
        result = 31 * result + (if (isOrdered) 1 else 0)
        result = 31 * result + children.contentHashCode()
        result = 31 * result + subFrames.contentHashCode()
        result = 31 * result + subFrameCount
        result = 31 * result + id.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    /**
     * contentToString prints the array elements, for example children=[a, b], rather than the
     * array's identity string.
     */
    override fun toString(): String {
        return "ChapterTocFrameSurrogate(" +
            "elementId=$elementId, " +
            "isRoot=$isRoot, " +
            "isOrdered=$isOrdered, " +
            "children=${children.contentToString()}, " +
            "subFrames=${subFrames.contentToString()}, " +
            "subFrameCount=$subFrameCount, " +
            "id=$id, " +
            "type=$type)"
    }

    /**
     * Checks the fields in declaration order and returns false at the first one that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChapterTocFrameSurrogate) return false

        if (elementId != other.elementId) return false
        if (isRoot != other.isRoot) return false
        if (isOrdered != other.isOrdered) return false
        // Arrays are compared by reference, as in a data class.
        if (children != other.children) return false
        if (subFrames != other.subFrames) return false
        if (subFrameCount != other.subFrameCount) return false
        if (id != other.id) return false
        if (type != other.type) return false

        return true
    }
}
