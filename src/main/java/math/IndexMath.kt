package math

/**
 * Marks the binding of the app lifecycle model; PDTApplication makes it with kind 0.
 */
class IndexMath(val kind: Int)
