/*
 * Source warning codes run without gaps from 2900 to 2908. They cover API misuse, filtered media,
 * codecs, metadata, thumbnails and DRM security level enforcement.
 */
package com.bitmovin.player.api.deficiency

/**
 * Codes of warnings that concern one source.
 */
enum class SourceWarningCode(override val value: Int) : ErrorCode {
    General(2900),
    IncorrectApiUsage(2901),
    FeatureContextuallyUnsupported(2902),
    MediaFiltered(2903),
    UnsupportedCodecOrFormat(2904),
    MetadataParsingFailed(2905),
    ThumbnailLoadingFailed(2906),
    ThumbnailParsingFailed(2907),
    DrmSecurityLevelEnforcementFailed(2908),
}
