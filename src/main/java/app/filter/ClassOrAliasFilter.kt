package app.filter

import app.descriptors.ClassDescriptor
import app.descriptors.TypeAliasDescriptor
import kotlin.jvm.internal.Lambda
import app.types.ResolvedCall

object ClassOrAliasFilter : Lambda<Boolean>(1), (ResolvedCall) -> Boolean {
    override fun invoke(it: ResolvedCall): Boolean {
        // A call with nothing behind w0().a() never passes.
        val aliasCall = it.w0().a() ?: return false

        // Accepts any type alias, whatever it expands to, as well as a plain class.
        if(aliasCall !is TypeAliasDescriptor && aliasCall !is ClassDescriptor) return false

        return true
    }
}
