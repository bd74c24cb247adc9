package app.common

import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import okio.BufferedSource
import okio.Source
import okio.buffer

/** Small helpers of the resource and descriptor readers. */
object CommonHelpers {
    /** The source with a buffer in front of it. */
    @JvmStatic
    fun buffer(source: Source): BufferedSource = source.buffer()

    /** Every declaration that a member scope holds. */
    @JvmStatic
    fun contributedDescriptors(scope: MemberScope): Collection<*> = scope.getContributedDescriptors(DescriptorKindFilter.ALL) { true }
}
