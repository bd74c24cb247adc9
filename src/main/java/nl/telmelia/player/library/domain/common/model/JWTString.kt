package nl.telmelia.player.library.domain.common.model

/**
 * Wrapper class around the string used in NPO JWTs.
 */
@JvmInline
internal value class JWTString(
    val value: String,
)
