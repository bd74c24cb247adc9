/*
 * Holds an integer kind and two captured values, first and second, and picks what to do from kind
 * on every call. The one-argument invoke is the entry point. It casts its argument and the
 * captured values to the types the chosen branch expects, then either does the work inline or
 * hands off to findClassifier, showItems, onSelectionChanged or the Throwable overload of invoke,
 * each of which switches on kind again. Across calls, state lives only in the captured values,
 * such as the Ref holder the selection kinds use to keep the last selection. If a kind is paired
 * with captured values of the wrong types, the first cast throws ClassCastException.
 */
package app.resolve

import android.os.Handler
import android.util.Log
import android.view.ViewGroup
import callbacks.ItemCallback
import com.bitmovin.analytics.data.SubtitleDto
import databinding.FeaturedItemBinding
import displayitems.ContentDisplayItem
import displayitems.ContentRow
import displayitems.FeaturedContentController
import displayitems.WatchContentDisplayItem
import emptystate.PrimaryActionHandler
import emptystate.SecondaryActionHandler
import holders.BindingHolder
import java.io.IOException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import listeners.ContentListener
import listitems.EmptyStateItem
import listitems.SpacerItem
import listitems.SpacerSize
import models.ContentItem
import models.Selection
import models.WatchContent
import nl.renrivik.R
import nl.renrivik.ui.search.SearchActivity
import nl.renrivik.ui.torrelix.empty.EmptyTorreLixView
import observers.DistinctSelectionObserver
import observers.SelectionObserver
import rows.RowViewHolder
import searchtasks.SearchRunnable

/**
 * A kind that no branch of invoke names falls to its final else branch, which expects an
 * IOException argument, a DiskCache in first and an editor in second; the arity passed to Lambda
 * is 1 to match the single-argument invoke.
 */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Lambda<Any?>(1), l5.b_2<Any?, Any?> {

    /**
     * Serves kinds 4 and 9. Kind 4 tries three sources in a fixed order, and any other kind looks
     * the name up in first's declaration map; the result is null whenever the chosen source yields
     * nothing.
     */
    fun findClassifier(name: y6.g_2): a6.g_2? {
        var classifier: a6.g_2? = null
        when (kind) {
            4 -> {
                val scope = first as m6.o_2
                // The three checks are exclusive: a name found in scope.r never reaches scope.s or
                // the map, even when the Java class lookup below returns null.
                val contains = name in (scope.r.invoke() as Set<*>)
                val owner = scope.n
                if (contains) {
                    val context = second as ic.i_2
                    val finder = (context.a_3 as l6.a).b
                    // The !! throws NullPointerException if no id is derived from owner, instead
                    // of returning null.
                    val ownerId = f7.c_2.f(owner)!!
                    val classId = ownerId.d(name)
                    val javaClass = finder.a(i6.s_2(classId, scope.o, 2))
                    if (javaClass != null) {
                        classifier = m6.i_2(context, owner, javaClass, null)
                    }
                } else if (name in (scope.s.invoke() as Set<*>)) {
                    val context = second as ic.i_2
                    val generatedClasses = b5.b_2()
                    ((context.a_3 as l6.a).x as g7.a).c(context, owner, name, generatedClasses)
                    val generated = i4.a.T(generatedClasses)
                    // Zero generated classes leaves classifier null and exactly one is returned;
                    // two or more throw, so a duplicated generated name is reported rather than
                    // picked arbitrarily.
                    when (generated.d()) {
                        0 -> {}
                        1 -> classifier = a5.q_2.f3(generated) as a6.g_2
                        else -> throw IllegalStateException("Multiple classes with same name are generated: $generated")
                    }
                } else {
                    // A name missing from this map returns null; storage and enum member names are
                    // only built once a field is found.
                    val field = (scope.t.invoke() as Map<*, *>)[name] as g6.v_2?
                    if (field != null) {
                        val context = second as ic.i_2
                        val storageManager = context.c()
                        val enumMemberNames = m6.n_2(scope, 2)
                        val values = o7.k_2(storageManager as o7.p_2, enumMemberNames)
                        classifier = d6.u_2.u0(
                            context.c(),
                            scope.n,
                            name,
                            values,
                            p8.k_2.z0(context, field),
                            ((context.a_3 as l6.a).j as a2.c_2).B(field)
                        )
                    }
                }
            }
            else -> {
                val declarations = first as ic.n0_2
                // second is cast only after a declaration is found, so a missing name returns null
                // even if second has another type.
                val declaration = (declarations.a_3 as Map<*, *>)[name] as t6.t_2?
                if (declaration != null) {
                    val owner = second as n7.k_2
                    classifier = d6.u_2.u0(
                        owner.s.c(),
                        owner,
                        name,
                        declarations.c as o7.r_2,
                        n7.a(owner.s.c(), t0.b_2(16, owner, declaration)),
                        a6.x0_2.a_3
                    )
                }
            }
        }
        return classifier
    }

    fun showItems(list: List<*>?) {
        when (kind) {
            17 -> {
                // Kind 17 places the display items between two 12dp spacers, so an empty list
                // still submits two spacers; a null list throws at the !! below.
                val items = ArrayList<Any>()
                items.add(SpacerItem(SpacerSize.Size12Dp))
                val row = second as ContentRow
                for (content in list!!) {
                    content as ContentItem
                    // The factory is read once per content; a null factory, or one that returns
                    // null, skips that content without error.
                    val createDisplayItem = row.configuration().createDisplayItem
                    val displayItem = (createDisplayItem?.invoke() as ContentDisplayItem?)?.also {
                        it.bind(content)
                        // The callback receives the same items list that is still being filled and
                        // submitted below.
                        it.setOnClick(ItemCallback(row, 6, items, it))
                    }
                    if (displayItem != null) {
                        items.add(displayItem)
                    }
                }
                items.add(SpacerItem(SpacerSize.Size12Dp))
                (first as RowViewHolder).adapter.submit(items)
            }
            18 -> {
                // list!! throws on null here, which also guarantees list is non-null for the
                // height check below; a null firstItem skips the image update only.
                val firstItem = a5.q_2.Q2(list!!) as ContentItem?
                val holder = first as BindingHolder
                if (firstItem != null) {
                    val controller = second as FeaturedContentController
                    controller.selectedContent.f(firstItem)
                    (holder.binding as FeaturedItemBinding).image.setImageDrawable(null)
                    val image = (holder.binding as FeaturedItemBinding).image
                    r5.j0_2.k0(image, firstItem.image(), null, 6)
                }
                // Collapse the row when there is nothing to show.
                val root = (holder.binding as FeaturedItemBinding).rootView
                val params = root.layoutParams as ViewGroup.LayoutParams
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so any non-empty list restores the
                // natural height; layoutParams is reassigned so the view picks up the change.
                params.height = if (list.isEmpty()) 0 else -2
                root.layoutParams = params
            }
            else -> {
                // Kind 19 ignores the list argument and rebuilds from view.viewModel.items
                // instead.
                val view = first as EmptyTorreLixView
                val listener = second as ContentListener
                val items = ArrayList<Any>()
                val title = view.context.getString(R.string.media_empty_title)
                val text = view.context.getString(R.string.media_empty_text)
                items.add(EmptyStateItem(null, title, text))
                items.add(SpacerItem(SpacerSize.Size8Dp))
                // When the view model holds null, only the empty-state header and the two spacers
                // are submitted.
                val contents = view.viewModel.items.d() as List<*>?
                val displayItems = contents?.map { entry ->
                    entry as WatchContent
                    (entry.type.createDisplayItem.invoke() as WatchContentDisplayItem).apply {
                        setListener(listener)
                        setContent(entry.content)
                        setPrimaryAction(PrimaryActionHandler(view))
                        setSecondaryAction(SecondaryActionHandler(view))
                    }
                } ?: ArrayList()
                items += displayItems
                items.add(SpacerItem(SpacerSize.Size24Dp))
                view.adapter.submit(items)
            }
        }
    }

    /**
     * Kind 14 stores and forwards every selection, while kind 15 forwards only when it differs by
     * equals from the stored one; for A, A, B kind 14 notifies three times and kind 15 twice.
     */
    fun onSelectionChanged(selection: Selection) {
        when (kind) {
            14 -> {
                (first as Ref.ObjectRef<Any?>).element = selection
                (second as SelectionObserver).listener.f(selection)
            }
            else -> {
                val current = first as Ref.ObjectRef<Any?>
                if (current.element != selection) {
                    current.element = selection
                    (second as DistinctSelectionObserver).listener.f(selection)
                }
            }
        }
    }

    override fun invoke(p1: Any?): Any? = when (kind) {
        2 -> {
            // Kind 2 fills the object returned by sub.b.a() and appends it to sub.a_3.e; duration
            // is always set to 0.
            val event = p1 as h4.o_2
            val stateMachine = first as h4.j_2
            val subtitle = (second as h4.k_2).b as SubtitleDto?
            val sub = event as h4.c_2
            Log.d("h4.c", String.format("onSubtitleChange %s", stateMachine.a()))
            val eventToSend = sub.b.a()
            eventToSend.state = stateMachine.h.a_3
            eventToSend.duration = 0L
            // With no subtitle the two subtitle fields keep whatever the returned object already
            // held.
            if (subtitle != null) {
                eventToSend.subtitleEnabled = subtitle.subtitleEnabled
                eventToSend.subtitleLanguage = subtitle.subtitleLanguage
            }
            eventToSend.videoTimeStart = stateMachine.l
            eventToSend.videoTimeEnd = stateMachine.m
            sub.a_3.e.add(eventToSend)
            Unit
        }
        3 -> {
            val accessorName = p1 as y6.g_2
            val property = first as d6.s0
            // If the accessor name equals the property's own name, the E1 collection is returned;
            // otherwise the results of m6.o_2.w and m6.o_2.v for that name are combined.
            if (property.name == accessorName) {
                i4.a.E1(property) as Collection<*>
            } else {
                val scope = second as m6.o_2
                val list = m6.o_2.v(scope, accessorName)
                a5.q_2.c3(m6.o_2.w(scope, accessorName), list)
            }
        }
        4 -> findClassifier(p1 as y6.g_2)
        5 -> {
            val request = p1 as m6.s_2
            val scope = first as m6.w_2
            val classId = y6.b_2(scope.o.l, request.a_3)
            val context = second as ic.i_2
            var javaClass: p6.g_2? = request.b
            // The Java class from the request is preferred; only when it is null is the lookup
            // done by classId.
            val kotlinClass = if (javaClass != null) {
                ((context.a_3 as l6.a).c as f6.d_2).a(javaClass, m6.w_2.v(scope))
            } else {
                ((context.a_3 as l6.a).c as f6.d_2).b(classId, m6.w_2.v(scope))
            }
            val binaryClass = kotlinClass?.m
            val binaryClassId = if (binaryClass != null) (binaryClass as f6.c_2).a() else null
            var result: Any? = null
            // Resolution continues only if there is no binary class id, or that id has neither j()
            // nor c set; otherwise the result is null.
            if (binaryClassId == null || !binaryClassId.j() && !binaryClassId.c) {
                // lookup starts as m6.u_2.z, becomes an m6.t_2 when a CLASS header yields a
                // descriptor, and becomes m6.v_2.z for any other header kind.
                var lookup: g.a = m6.u_2.z
                if (binaryClass != null) {
                    val header = binaryClass as f6.c_2
                    if (header.b.a_3 == s6.b_2.CLASS) {
                        val deserializer = (scope.b.a_3 as l6.a).d
                        val classData = deserializer.g(binaryClass)
                        val descriptor = if (classData == null) null else deserializer.c().u.a(header.a(), classData)
                        if (descriptor != null) {
                            lookup = m6.t_2(descriptor)
                        }
                    } else {
                        lookup = m6.v_2.z
                    }
                }
                // m6.t_2 returns its z, m6.v_2 returns null, and m6.u_2 falls back to building
                // from the Java class.
                if (lookup is m6.t_2) {
                    result = lookup.z
                } else if (lookup !is m6.v_2) {
                    if (lookup !is m6.u_2) {
                        throw NoWhenBranchMatchedException()
                    }
                    if (javaClass == null) {
                        javaClass = (context.a_3 as l6.a).b.a(i6.s_2(classId, null, 4))
                    }
                    if (p6.r_2.BINARY == null) {
                        val found = ((context.a_3 as l6.a).c as f6.d_2).a(javaClass, m6.w_2.v(scope))
                        throw IllegalStateException(
                            "Couldn't find kotlin binary class for light class created by kotlin binary file\nJavaClass: " +
                                javaClass +
                                "\nClassId: " + classId +
                                "\nfindKotlinClass(JavaClass) = " + found?.m +
                                "\nfindKotlinClass(ClassId) = " +
                                p8.k_2.K((context.a_3 as l6.a).c, classId, m6.w_2.v(scope)) + '\n'
                        )
                    }
                    val fqName = if (javaClass != null) (javaClass as g6.p_2).d() else null
                    // A classifier is built only when the Java class has a name, that name fails
                    // d(), and its e() equals scope.o.l; otherwise null.
                    if (fqName != null && !fqName.d() && fqName.e() == scope.o.l) {
                        result = m6.i_2(context, scope.o, javaClass, null)
                    }
                }
            }
            result
        }
        6 -> {
            // Fallback order: the entry for index in first's map, then second's array slot, then
            // q6.c_2.e; with a 3-element array and index 5 missing from the map, getOrNull gives
            // null and the default is used.
            val index = (p1 as Number).toInt()
            val qualifiers = first as q6.r_2?
            ((qualifiers?.a as Map<*, *>?)?.get(index) as q6.c_2?)
                ?: (second as Array<q6.c_2>).getOrNull(index)
                ?: q6.c_2.e
        }
        // Returns a Boolean. An m6.f_2 with g set, or an owner in TYPE_PARAMETER_BOUNDS, answers
        // true before any type check.
        7 -> run {
            val owner = first as q6.p_2
            val type = (second as q6.a).a
            val annotation = p1 as b6.c_2
            if (annotation is k6.h_2) {
                annotation.c()
            }
            if (annotation is m6.f_2) {
                if (annotation.g) {
                    return@run true
                }
                if (owner.d == i6.d_2.TYPE_PARAMETER_BOUNDS) {
                    return@run true
                }
            }
            if (type != null && x5.l_2.G(type as p7.a0_2)) {
                val resolver = (owner.c.a_3 as l6.a).q
                val targets = resolver.d(annotation, x5.q_2.t)
                // Null targets give false; otherwise true only if some target string equals the
                // name of b6.o_2.TYPE.
                targets != null && resolver.a(targets, false).any { (it as String) == b6.o_2.TYPE.name }
            } else {
                false
            }
        }
        8 -> {
            val typeAndDefault = p1 as q6.a
            val owner = first as q6.p_2
            val typeSystem = second as s7.k_2
            val type = typeAndDefault.a
            var arguments: List<q6.a>? = null
            // This reduces to: type is non-null, and either owner.e is false or typeSystem.o(type)
            // is false; in every other case the result is null.
            if ((!owner.e || type == null || !typeSystem.o(type)) && type != null) {
                val constructor = typeSystem.l0(type)
                if (constructor != null) {
                    val parameters = typeSystem.q0(constructor)
                    if (parameters != null) {
                        // zip stops at the shorter side, so 2 parameters and 3 arguments produce 2
                        // entries.
                        arguments = (parameters as Iterable<*>).zip(typeSystem.D(type) as Iterable<*>) { parameter, argument ->
                            argument as p7.e1_2
                            parameter as s7.j_2
                            val isStar = typeSystem.F(argument)
                            val defaultQualifiers = typeAndDefault.b
                            // A star argument keeps the default qualifiers with a null type; other
                            // arguments merge the defaults with their own annotations.
                            if (isStar) {
                                q6.a(null, defaultQualifiers, parameter)
                            } else {
                                val argumentType = typeSystem.V(argument)
                                val resolver = (owner.c.a_3 as l6.a).q
                                q6.a(argumentType, resolver.b(defaultQualifiers, argumentType.annotations), parameter)
                            }
                        }
                    }
                }
            }
            arguments
        }
        9 -> findClassifier(p1 as y6.g_2)
        10 -> {
            // Kinds 10 and 11 return Unit after the Throwable overload; a null argument passes the
            // cast.
            invoke(p1 as Throwable?)
            Unit
        }
        11 -> {
            invoke(p1 as Throwable?)
            Unit
        }
        12 -> {
            val builder = p1 as l8.a
            // The "type" element is added before "value"; the value name wraps serializer.a_3.d(),
            // so a result of Shape gives kotlinx.serialization.Sealed<Shape>.
            builder.a("type", n8.o1_2.b, a5.s_2.h, false)
            val serializer = first as k8.f_2
            val serialName = "kotlinx.serialization.Sealed<${serializer.a_3.d()}>"
            val subclassSerializers = second as Array<k8.c_2>
            builder.a(
                "value",
                r5.j0_2.s(serialName, l8.k_2.a, arrayOf<l8.g_2>(), y7.n_2(subclassSerializers, 7)),
                a5.s_2.h,
                false
            )
            // builder.a_3 is set last, from serializer.b.
            builder.a_3 = serializer.b
            Unit
        }
        13 -> {
            val granted = p1 as Boolean
            val continuation = first as d5.d_2
            if (granted) {
                // Any Throwable from the call chain resumes the continuation with false instead of
                // propagating.
                try {
                    continuation.resumeWith(b9.e_2.a(second as b9.e_2).a().a())
                } catch (e: Throwable) {
                    continuation.resumeWith(false)
                }
            }
            Unit
        }
        14 -> {
            onSelectionChanged(p1 as Selection)
            Unit
        }
        15 -> {
            onSelectionChanged(p1 as Selection)
            Unit
        }
        16 -> {
            val query = p1 as String?
            val handler = first as Handler
            // Removing all pending callbacks and messages means only the last query within the
            // delay reaches SearchRunnable, and it also drops anything else posted to this
            // handler.
            handler.removeCallbacksAndMessages(null)
            val activity = second as SearchActivity
            // Debounce the search by 300 ms.
            handler.postDelayed(SearchRunnable(1, query, activity), 300L)
            // A null or empty query calls onQueryCleared at once, while the delayed runnable for
            // it stays posted.
            if (query.isNullOrEmpty()) {
                activity.onQueryCleared()
            }
            Unit
        }
        17 -> {
            showItems(p1 as List<*>?)
            Unit
        }
        18 -> {
            showItems(p1 as List<*>?)
            Unit
        }
        19 -> {
            showItems(p1 as List<*>?)
            Unit
        }
        else -> {
            p1 as IOException
            val lock = first as ne.DiskCache
            val editor = second as q2.c_2
            // Holding the DiskCache monitor keeps editor.d() from running at the same time as
            // other blocks synchronized on the same cache; the exception itself is only
            // type-checked.
            synchronized(lock) {
                editor.d()
            }
            Unit
        }
    }

    /**
     * The cause is ignored. Kind 10 removes the captured Runnable from first.j's pending
     * callbacks, and every other kind passes second to first.f.
     */
    fun invoke(cause: Throwable?) {
        when (kind) {
            10 -> (first as c8.a).j.removeCallbacks(second as Runnable)
            else -> (first as i8.d_2).f(second)
        }
    }
}
