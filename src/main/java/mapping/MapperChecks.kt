/*
 * Returns a required value, or fails the mapping with PreviousMapperError wrapping a
 * NullPointerException when the value is null.
 */
package mapping

import nl.telmelia.player.library.domain.extensions.PreviousMapperError

/**
 * Checks of the stream link mappers: a missing required value fails the mapping step.
 */
internal object MapperChecks {
    @JvmStatic
    fun <T> requireNotNull(value: T?): T = value ?: throw PreviousMapperError(NullPointerException())
}
