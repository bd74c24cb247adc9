package response

/**
 * A reply that can't be mapped to its value: an empty body (code 0) or an unsuccessful status
 * (code 1).
 */
class ResponseMapperException(message: String, val code: Int) : Exception(message)
