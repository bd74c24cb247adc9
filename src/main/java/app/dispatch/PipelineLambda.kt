/*
 * A single one-argument function whose integer kind picks one of many small, unrelated behaviours
 * in invoke. These include formatting map entries and types as text, mapping Java classes to
 * Kotlin type objects, and creating maps, view models and wrappers. Other kinds detach a listener
 * or finish a player timeout. The helpers formatEntry, classToKotlinType, formatType and
 * describeClass are each shared by exactly two kinds. Instances hold no state beyond kind.
 */
package app.dispatch

import a6.i1_2
import a7.n_2
import android.util.Log
import androidx.lifecycle.c1_2
import com.bitmovin.analytics.data.ErrorCode
import com.bitmovin.player.api.Player
import d6.a1_2
import playback.analytics.m_2
import app.tracking3.q_2
import java.lang.reflect.Method
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Lambda
import u3.u1_2
import u5.a2_2
import u5.p1_2
import u5.s0
import u5.z1_2
import u5.z_2

/**
 * kind is read on every call to invoke. Any kind outside 0 to 28 falls to the final branch, which
 * casts the argument to String and returns it, so a non-String argument throws ClassCastException.
 */
class PipelineLambda(
    @JvmField val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Kinds 3 to 8 have no constant here and must be built by passing the number to the
     * constructor.
     */
    companion object {
        @JvmField val contextToUnit = PipelineLambda(0)
        @JvmField val entryToString = PipelineLambda(1)
        @JvmField val newViewModel = PipelineLambda(2)
        @JvmField val workTypeName = PipelineLambda(9)
        @JvmField val detachListener = PipelineLambda(10)
        @JvmField val timeoutHandler = PipelineLambda(11)
        @JvmField val classToType = PipelineLambda(12)
        @JvmField val newConcurrentMap = PipelineLambda(13)
        @JvmField val classToTypeDefault = PipelineLambda(14)
        @JvmField val newClassWrapper = PipelineLambda(15)
        @JvmField val newSafeWrapper = PipelineLambda(16)
        @JvmField val returnTypeName = PipelineLambda(17)
        @JvmField val classNameOf = PipelineLambda(18)
        @JvmField val descriptorSignature = PipelineLambda(19)
        @JvmField val descriptorSignatureS = PipelineLambda(20)
        @JvmField val typeArgumentText = PipelineLambda(21)
        @JvmField val typeArgumentTextAlt = PipelineLambda(22)
        @JvmField val classNameFromClass = PipelineLambda(23)
        @JvmField val entryArrayText = PipelineLambda(24)
        @JvmField val parameterKotlinTypes = PipelineLambda(25)
        @JvmField val iteratorOf = PipelineLambda(26)
        @JvmField val identity = PipelineLambda(27)
        @JvmField val nullCheck = PipelineLambda(28)
        @JvmField val lineIdentity = PipelineLambda(29)
    }

    fun formatType(parameter: i1_2): CharSequence {
        z1_2.a_3
        // The argument must be an a1_2; any other i1_2 throws ClassCastException here.
        val type = (parameter as a1_2).type
        return z1_2.d(type)
    }

    fun formatEntry(entry: Map.Entry<*, *>): CharSequence {
        // Kind 1 prints the key's a_3 indented by two spaces. Every other kind, which in invoke
        // means 24, prints key=value; for example, key "ids" with intArrayOf(1, 2) gives "ids=[1,
        // 2]".
        return when (kind) {
            1 -> "  " + (entry.key as u0.e_2).a_3 + " = " + entry.value
            else -> {
                // A null key prints as "null", but a null value throws NullPointerException from
                // the non-null assertion below.
                val key = entry.key as String?
                val value = entry.value
                // Arrays are printed by content rather than by identity
                val text = when (value) {
                    is BooleanArray -> Arrays.toString(value)
                    is CharArray -> Arrays.toString(value)
                    is ByteArray -> Arrays.toString(value)
                    is ShortArray -> Arrays.toString(value)
                    is IntArray -> Arrays.toString(value)
                    is FloatArray -> Arrays.toString(value)
                    is LongArray -> Arrays.toString(value)
                    is DoubleArray -> Arrays.toString(value)
                    is Array<*> -> Arrays.toString(value)
                    else -> value!!.toString()
                }
                key + "=" + text
            }
        }
    }

    fun describeClass(type: Class<*>): String {
        return g6.c_2.b(type)
    }

    fun classToKotlinType(type: Class<*>): p1_2 {
        val none = emptyList<Nothing>()
        // Both kinds pass the same converted class and empty lists; only the third argument
        // differs, false for kind 12 and true for kind 14.
        return when (kind) {
            12 -> i4.a.C0(u5.b_2.a(type), none, false, none)
            else -> i4.a.C0(u5.b_2.a(type), none, true, none)
        }
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kind 0 ignores its argument and returns an empty list.
            0 -> emptyList<Nothing>()
            1 -> formatEntry(p1 as Map.Entry<*, *>)
            2 -> c1_2()
            3 -> (p1 as q1.b_2).f()
            4 -> (p1 as q1.b_2).S()
            5 -> (p1 as q1.b_2).path
            6 -> null
            7 -> (p1 as q1.h_2).Z()
            8 -> (p1 as q1.h_2).j()
            // Kind 9 returns "Periodic" when d() is true and "OneTime" otherwise.
            9 -> if ((p1 as q_2).d()) "Periodic" else "OneTime"
            10 -> {
                val subscription = p1 as w3.e_2
                // The subscription is first removed from its b owner, and only then is its
                // listener d taken off a_3.
                subscription.b.b(subscription)
                val listener = subscription.d
                subscription.a_3.off(listener)
                Unit
            }
            11 -> {
                val timeout = p1 as h4.g_2
                val target = timeout.i
                // h selects which timeout fired: 0 means rebuffering, 1 means video start, and any
                // other value means the quality-change reset.
                when (timeout.h) {
                    0 -> {
                        val stateMachine = target as h4.j_2
                        Log.d("PlayerStateMachine", "rebufferingTimeout finish")
                        val events = stateMachine.e
                        u1_2.a_3
                        val player: Player = events.a_3
                        i4.f_2.a_3
                        // The player's current time is converted by i4.f_2.c before being reported
                        // along with the buffering-timeout error code.
                        val time = i4.f_2.c(player.currentTime)
                        val errorCode: ErrorCode = z3.a.ANALYTICS_BUFFERING_TIMEOUT_REACHED.errorCode
                        stateMachine.e(m_2.g, time, errorCode)
                        // After reporting, this clears o, drops every pending callback and message
                        // on f, calls c() and sets state h to m_2.a.
                        stateMachine.o = 0
                        stateMachine.f.removeCallbacksAndMessages(null)
                        stateMachine.c()
                        stateMachine.h = m_2.a
                    }
                    1 -> {
                        val stateMachine = target as h4.j_2
                        Log.d("PlayerStateMachine", "VideoStartTimeout finish")
                        stateMachine.q = z3.h_2.TIMEOUT
                        // TIMEOUT is recorded in q first, then the event is reported with zero
                        // time and no error code.
                        stateMachine.e(m_2.h, 0L, null)
                    }
                    else -> {
                        val tracker = target as h4.n_2
                        h4.n_2.c
                        Log.d("h4.n", "qualityChangeResetTimeout finish")
                        // Only the tracker's b field is reset; nothing is reported.
                        tracker.b = 0
                    }
                }
                Unit
            }
            12 -> classToKotlinType(p1 as Class<*>)
            13 -> ConcurrentHashMap<Any, Any>()
            14 -> classToKotlinType(p1 as Class<*>)
            15 -> z_2(p1 as Class<out Any>)
            16 -> s0(p1 as Class<out Any>)
            17 -> g6.c_2.b((p1 as Method).returnType)
            18 -> describeClass(p1 as Class<*>)
            // Kinds 19 and 20 join two renderings with " | "; 19 expects an a6.x_2 and 20 an
            // a6.s0.
            19 -> "${n_2.e.w(p1 as a6.x_2)} | ${a2_2.c(p1).a()}"
            20 -> "${n_2.e.w(p1 as a6.s0)} | ${a2_2.b(p1).a()}"
            21 -> formatType(p1 as i1_2)
            22 -> formatType(p1 as i1_2)
            23 -> describeClass(p1 as Class<*>)
            24 -> formatEntry(p1 as Map.Entry<*, *>)
            25 -> b7.j_2.e(p1 as a6.g_2)
            26 -> (p1 as y7.k_2).iterator()
            // Kind 27 returns its argument unchanged; kind 28 returns a Boolean that is true only
            // for null.
            27 -> p1
            28 -> p1 == null
            else -> p1 as String
        }
    }
}
