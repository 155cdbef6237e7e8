package karte

/**
 * A KARTE event handed over as JSON text (from a web page): its name and its attributes as a JSON
 * object string.
 */
class KartePayload(
    val eventName: String? = null,
    val values: String? = null,
)
