package app.effect

import j0.s0_2

/**
 * Adds [requester] to the requesters of [responder] and returns a [ListenerDisposable] for it.
 */
class BringIntoViewDisposeEffect(
    @JvmField val responder: SuspendConsumer,
    @JvmField val requester: ViewBringIntoViewChild
) : (s0_2) -> Any {
    override fun invoke(scope: s0_2): Any {
        (responder as BringIntoViewRequesterImpl).requesters.b(requester)
        // The returned disposable is built from the same responder and requester pair.
        return ListenerDisposable(responder, requester)
    }
}
