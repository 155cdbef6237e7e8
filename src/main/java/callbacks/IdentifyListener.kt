package callbacks

/** a callback with no argument that returns a value (CorpListPostAction) */
interface IdentifyListener : () -> Any?
