/*
 * Holds a push payload's title, message and url; only message is mutable.
 */
package app.text3

data class PDTGcmIntentServiceMessage(val title: String?, var message: String?, val url: String?) {}
