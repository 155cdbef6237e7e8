package app.error

/**
 * An access token could not be encrypted; AccessTokenStore throws it with the cipher's failure as
 * its cause.
 */
class CryptoException(message: String, cause: Throwable) : RuntimeException(message, cause)
