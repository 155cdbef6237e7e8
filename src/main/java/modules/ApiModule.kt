package modules

/**
 * Marks the bindings that build API clients from the shared Retrofit. PDTApplication makes one
 * with the default and one with 0; neither keeps state.
 */
class ApiModule(val kind: Int = 0)
