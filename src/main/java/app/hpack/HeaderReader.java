/*
 * Decodes HPACK-compressed header blocks from a buffered byte source. readInt and readString
 * decode prefixed integers and literal or Huffman-coded strings. getName resolves an index against
 * the static table first and the dynamic table after it. insert records every decoded header in
 * headerList and adds it to the dynamic table, using evict to stay within maxTableSize. The
 * dynamic table fills from the end of its array toward the front, so the newest entry sits at
 * nextIndex + 1 and the oldest at the last slot.
 */
package app.hpack;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;

import bytes.ByteSource;
import bytes.GrowableBuffer;
import bytes.ImmutableBytes;

import collections.CollectionUtils;

import runtime.Intrinsics;

import streams.ChannelKt;

import tree.TreeNode;

import util.ByteUtils;

public final class HeaderReader {

    public final int tableSizeSetting;

    /**
     * Byte budget for the dynamic table; insert evicts against this value.
     */
    public int maxTableSize;

    public final ByteSource source;

    public final ArrayList headerList;

    public HeaderEntry[] dynamicTable;

    /**
     * Slot the next inserted entry takes; it is one below the newest entry and is -1 when the
     * array is full.
     */
    public int nextIndex;

    public int entryCount;

    /**
     * Sum of the sizes of the entries now in the table; insert and evict keep it in step with
     * entryCount.
     */
    public int tableByteCount;

    /**
     * Starts with eight slots and nextIndex at the last one, so the first entry goes to index 7.
     */
    public HeaderReader(Controller2 controller2) {
        this.tableSizeSetting = 4096;
        this.maxTableSize = 4096;
        this.headerList = new ArrayList();
        this.source = ChannelKt.buffer(controller2);
        this.dynamicTable = new HeaderEntry[8];
        this.nextIndex = 7;
    }

    // Drops the oldest table entries until the requested number of bytes is freed; returns how many were dropped.
    public final int evict(int bytesToFree) {
        int next;
        int evicted = 0;
        if (bytesToFree > 0) {
            int length = this.dynamicTable.length;
            while (true) {
                // Walks from the oldest slot toward the newest, subtracting each entry's size
                // until enough bytes are freed.
                length--;
                next = this.nextIndex;
                if (length < next || bytesToFree <= 0) {
                    break;
                }
                HeaderEntry entry = this.dynamicTable[length];
                Intrinsics.checkNotNull(entry);
                int size = entry.size;
                bytesToFree -= size;
                this.tableByteCount -= size;
                this.entryCount--;
                evicted++;
            }
            HeaderEntry[] table = this.dynamicTable;
            // Shifts the surviving entries toward the end by the number evicted. Example: with
            // eight slots, entries at 5 to 7 and one eviction, the two survivors move from 5 and 6
            // to 6 and 7, and nextIndex goes from 4 to 5.
            System.arraycopy(table, next + 1, table, next + 1 + evicted, this.entryCount);
            this.nextIndex += evicted;
        }
        return evicted;
    }

    public final ImmutableBytes getName(int index) throws IOException {
        ImmutableBytes name;
        // Indexes below the static table's length come from the static table.
        if (index >= 0 && index <= TaskQueue.staticTable.length - 1) {
            name = TaskQueue.staticTable[index].name;
        } else {
            // Later indexes count into the dynamic table from newest to oldest. With a static
            // table of length n, index n maps to nextIndex + 1, the most recent entry.
            int tableIndex = this.nextIndex + 1 + (index - TaskQueue.staticTable.length);
            if (tableIndex < 0 || tableIndex >= this.dynamicTable.length) {
                throw new IOException(Intrinsics.stringPlus(Integer.valueOf(index + 1), "Header index too large "));
            }
            HeaderEntry entry = this.dynamicTable[tableIndex];
            Intrinsics.checkNotNull(entry);
            name = entry.name;
        }
        return name;
    }

    public final void insert(HeaderEntry entry) {
        // Every header is added to the list, whether or not it fits in the table.
        this.headerList.add(entry);
        int limit = this.maxTableSize;
        int size = entry.size;
        // An entry bigger than the whole budget empties the table and is not stored.
        if (size > limit) {
            CollectionUtils.fill(this.dynamicTable, null);
            this.nextIndex = this.dynamicTable.length - 1;
            this.entryCount = 0;
            this.tableByteCount = 0;
            return;
        }
        // Frees just enough bytes to fit the new entry. Example: 4000 bytes used, size 200 and
        // limit 4096 gives 104 bytes to evict.
        evict((this.tableByteCount + size) - limit);
        int count = this.entryCount + 1;
        HeaderEntry[] table = this.dynamicTable;
        // Growth only happens when the array is full (nextIndex is -1). The old entries are copied
        // into the upper half of an array twice the size, and nextIndex becomes the slot just
        // below them. Example: 8 slots grow to 16, entries land at 8 to 15, and nextIndex becomes
        // 7.
        if (count > table.length) {
            HeaderEntry[] grown = new HeaderEntry[table.length * 2];
            System.arraycopy(table, 0, grown, table.length, table.length);
            this.nextIndex = this.dynamicTable.length - 1;
            this.dynamicTable = grown;
        }
        int index = this.nextIndex;
        this.nextIndex = index - 1;
        this.dynamicTable[index] = entry;
        this.entryCount++;
        this.tableByteCount += size;
    }

    // Reads a length-prefixed string, Huffman-decoding it when the high bit of the first byte is set.
    public final ImmutableBytes readString() throws EOFException {
        ByteSource input = this.source;
        byte first = input.readByte();
        byte[] ignored = ByteUtils.BYTES;
        int firstByte = first & 255;
        int accumulator = 0;
        boolean huffman = (firstByte & 128) == 128;
        // The length uses a 7-bit prefix, because the top bit holds the Huffman flag.
        long length = readInt(firstByte, 127);
        if (!huffman) {
            return input.readBytes(length);
        }
        GrowableBuffer buffer = new GrowableBuffer();
        int[] codes = ScopedStatement.codes;
        Intrinsics.checkNotNullParameter(input, "source");
        TreeNode root = ScopedStatement.root;
        long read = 0;
        TreeNode node = root;
        int bitCount = 0;
        while (read < length) {
            read++;
            byte next = input.readByte();
            byte[] ignoredBytes = ByteUtils.BYTES;
            // Only the low bitCount bits are still pending. bitCount stays at or below 15, so the
            // higher bits that shift out of the int have already been used.
            accumulator = (accumulator << 8) | (next & 255);
            bitCount += 8;
            while (bitCount >= 8) {
                TreeNode[] children = (TreeNode[]) node.children;
                Intrinsics.checkNotNull(children);
                // Looks up the next 8 pending bits. A leaf consumes only its own code length; an
                // inner node consumes all 8 and descends.
                node = children[(accumulator >>> (bitCount - 8)) & 255];
                Intrinsics.checkNotNull(node);
                if (((TreeNode[]) node.children) == null) {
                    buffer.writeByte(node.symbol);
                    bitCount -= node.bitCount;
                    node = root;
                } else {
                    bitCount -= 8;
                }
            }
        }
        // Handles the last fewer-than-8 bits by padding them on the right with zeros. Decoding
        // stops at an inner node or at a leaf whose code needs more bits than remain, which treats
        // those leftover bits as padding.
        while (bitCount > 0) {
            TreeNode[] children = (TreeNode[]) node.children;
            Intrinsics.checkNotNull(children);
            TreeNode child = children[(accumulator << (8 - bitCount)) & 255];
            Intrinsics.checkNotNull(child);
            if (((TreeNode[]) child.children) != null) {
                break;
            }
            int childBits = child.bitCount;
            if (childBits > bitCount) {
                break;
            }
            buffer.writeByte(child.symbol);
            bitCount -= childBits;
            node = root;
        }
        return buffer.readAll();
    }

    // Reads an integer whose first part is stored in the masked bits of firstByte, continued in 7-bit groups.
    public final int readInt(int firstByte, int prefixMask) throws EOFException {
        // A prefix below the mask is the whole value. Only an all-ones prefix continues into
        // further bytes.
        int prefix = firstByte & prefixMask;
        if (prefix < prefixMask) {
            return prefix;
        }
        int shift = 0;
        long value = prefixMask;
        while (true) {
            byte next = this.source.readByte();
            byte[] ignored = ByteUtils.BYTES;
            int unsigned = next & 255;
            if ((unsigned & 128) == 0) {
                // Example with prefixMask 31: after the prefix 31, byte 154 adds 26 and sets shift
                // to 7, then byte 10 adds 10 << 7 = 1280, giving 1337.
                value += ((long) unsigned) << shift;
                if (value > Integer.MAX_VALUE) {
                    throw new EOFException("Header integer too large");
                }
                return (int) value;
            }
            value += ((long) (unsigned & 127)) << shift;
            shift += 7;
            // Continuation bytes are accepted at shifts 0, 7, 14, 21 and 28; another one raises
            // shift to 35 and fails.
            if (shift > 28) {
                throw new EOFException("Header integer too large");
            }
        }
    }
}
