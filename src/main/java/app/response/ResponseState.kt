package app.response

/** The state a [ResponseBinder] may carry; nothing reads members of it. */
class ResponseState
