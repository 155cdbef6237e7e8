// Stand-in for the calvizo pusna push SDK's configuration (not in the tree): what PushManager reads once per process from the manifest.
package app.config

object ConfigStore {
    @JvmStatic
    var loaded: Boolean = false

    object AppVersion {
        @JvmStatic
        var code: Int = Int.MIN_VALUE

        /** The version code, as the registration data sends it. */
        @JvmStatic
        val version: Int
            get() = code
    }

    object SenderConfig {
        @JvmStatic
        var pusnaSenderId: String = ""

        @JvmStatic
        var otherSenderId: String = ""

        /** Every sender id, the push service's first, joined by commas. */
        @JvmStatic
        var all: String = ""

        @JvmStatic
        val senderIds: String
            get() = all
    }

    object UrlConfig {
        /** The push service's address; one under the app's default server follows the API's setting pdt.api.base. */
        @JvmStatic
        var url: String = ""
            get() = network.HttpClientFactory.follow(field)!!
    }
}
