/*
 * Groups player failures under one sealed base with two constructors. The message-only constructor
 * always passes a null cause. Wrapped failures, such as stream link parsing errors or unknown
 * loading errors, keep the original throwable as the cause and carry no message. Stream link
 * failures carry only the server's error message, and each kind is its own subclass. Callers
 * therefore branch on the type, not on the message text.
 */
package nl.telmelia.player.library.domain.exception

sealed class NPOPlayerException : Exception {
    constructor(message: String?) : super(message, null)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    /**
     * Carries neither a message nor a cause.
     */
    @Suppress("ktlint:standard:class-naming")
    sealed class InvalidNPOPlayerSourceException : NPOPlayerException(null)

    class StreamLinkErrorParsingException(
        cause: Throwable?,
    ) : NPOPlayerException(null, cause)

    class UnknownPlayerLoadingException(
        cause: Throwable?,
    ) : NPOPlayerException(null, cause)

    class PlayerInitializationException(
        message: String?,
    ) : NPOPlayerException(message, null)

    /**
     * Uses the message-only constructor, so every stream link exception has a null cause.
     */
    sealed class StreamLinkException(
        message: String?,
    ) : NPOPlayerException(message) {
        // Each of these subclasses passes only `errorMessage` up as the message. The subclasses
        // differ in nothing but their type.
        class GeneralException(
            code: Int,
            errorMessage: String?,
        ) : StreamLinkException(errorMessage)

        class AgeRestrictionException(
            code: Int,
            errorMessage: String?,
        ) : StreamLinkException(errorMessage)

        class PlusAccountNeededException(
            code: Int,
            errorMessage: String?,
        ) : StreamLinkException(errorMessage)

        class IPRestrictionException(
            code: Int,
            errorMessage: String?,
        ) : StreamLinkException(errorMessage)

        class ContentNotFoundException(
            code: Int,
            errorMessage: String?,
        ) : StreamLinkException(errorMessage)

        class WillComeAvailableSoonException(
            code: Int,
            errorMessage: String?,
        ) : StreamLinkException(errorMessage)

        class NotAvailableInThisPlayerException(
            code: Int,
            errorMessage: String?,
        ) : StreamLinkException(errorMessage)

        class NoLongerAvailableException(
            code: Int,
            errorMessage: String?,
        ) : StreamLinkException(errorMessage)
    }
}
