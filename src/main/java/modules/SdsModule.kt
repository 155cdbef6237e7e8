package modules

/**
 * Marks the binding of the SDS notice state; it needs no Context.
 */
class SdsModule
