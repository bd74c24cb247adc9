package nl.telmelia.tag.sdk.govolteplugin.internal

import nl.telmelia.tag.sdk.NpoTagException
import retrofit2.Response

/**
 * Wrapper for exceptions that can occur from Renlaren service.
 *
 * @param response the un-successful [Response] that caused the exception.
 *
 * @constructor Create new [NpoTagException] with message
 */
internal class RenlarenServiceException(response: Response<*>) :
    NpoTagException("Renlaren service returned ${response.code()} ${response.message()}")
