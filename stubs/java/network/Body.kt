// Stand-in for the calvizo pusna push SDK's HTTP body types (not in the tree): a media type and a text body of it.
package network

class MediaType private constructor(val value: String) {
    override fun toString() = value

    companion object {
        @JvmStatic
        fun parse(value: String): MediaType = MediaType(value)
    }
}

class RequestBody private constructor(val contentType: MediaType?, val content: String) {
    companion object {
        @JvmStatic
        fun create(contentType: MediaType?, content: String): RequestBody = RequestBody(contentType, content)
    }
}
