package app.filter

import app.descriptors.ClassDescriptor
import app.descriptors.TypeAliasDescriptor
import kotlin.jvm.internal.Lambda
import app.types.ResolvedCall

object AliasedClassFilter : Lambda<Boolean>(1), (ResolvedCall) -> Boolean {
    override fun invoke(it: ResolvedCall): Boolean {
        // A call with nothing behind w0().a() never passes.
        val aliasCall = it.w0().a() ?: return false

        // Only type aliases that stand for a class pass
        if(aliasCall !is TypeAliasDescriptor || aliasCall.j_4() !is ClassDescriptor) return false

        return true
    }
}
