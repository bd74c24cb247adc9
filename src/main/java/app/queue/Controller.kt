/*
 * Property reference bound to a receiver whose get returns the simple name of that receiver's
 * runtime class.
 */
package app.queue

import kotlin.jvm.internal.PropertyReference0Impl

class Controller(receiver: Any) : PropertyReference0Impl(receiver, Class.forName("kotlinx.coroutines.DebugStringsKt"), "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", 1) {
    override fun `get`(): Any? {
        return receiver.javaClass.simpleName


    }

}
