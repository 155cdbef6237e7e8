package focus

import lifecycle.LifecycleScopes

object FocusRequesterLocals {
    /** Local for the requester node, with null as its default. */
    @JvmField
    val localFocusRequester = LifecycleScopes.staticCompositionLocalOf { null as FocusRequesterNode? }
}
