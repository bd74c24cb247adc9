package nl.telmelia.player.library.domain.extensions

/**
 * Wraps the exception that was thrown by a previous mapping step.
 */
internal class PreviousMapperError(val exception: Throwable): Exception()
