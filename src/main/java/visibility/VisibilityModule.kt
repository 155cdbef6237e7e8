package visibility

/**
 * Marks the binding of the foreground tracker; it needs no Context.
 */
class VisibilityModule
