package app.text

import app.model.Element

/**
 * An implementation of [Function1] to return an [Element] as a [String].
 */
internal object ElementToStringFunction : Function1<Element, String> {
    /**
     * Delegates to the element's own toString.
     */
    override fun invoke(element: Element): String = element.toString()
}
