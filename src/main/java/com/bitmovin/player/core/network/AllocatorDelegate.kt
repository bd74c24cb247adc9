/*
 * Forwards every Allocator call unchanged to a target allocator that is assigned after
 * construction, so this object can be passed around before its target exists.
 */
package com.bitmovin.player.core.network

import com.google.android.exoplayer2.upstream.Allocation
import com.google.android.exoplayer2.upstream.Allocator

internal class AllocatorDelegate : Allocator {
    /**
     * Must be assigned before any Allocator method is called; otherwise each call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var allocator: Allocator

    override fun release(allocation: Allocation) {
        allocator.release(allocation)
    }

    override fun release(allocationNode: Allocator.AllocationNode) {
        allocator.release(allocationNode)
    }

    override fun allocate(): Allocation {
        return allocator.allocate()
    }

    override fun getIndividualAllocationLength(): Int {
        return allocator.individualAllocationLength
    }

    override fun getTotalBytesAllocated(): Int {
        return allocator.totalBytesAllocated
    }

    override fun trim() {
        allocator.trim()
    }
}
