package nl.telmelia.player.library.domain.extensions

/**
 * Wraps the exception that was thrown by a previous mapping step.
 */
internal class PreviousMapperError(@JvmField val error: Throwable): Exception()
