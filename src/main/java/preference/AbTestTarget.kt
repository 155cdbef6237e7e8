/*
 * Enum of the three values an install's membership can take.
 */
package preference

/**
 * Whether this install takes part in the TODO A/B test; NOT_SET until the first start decides it.
 */
enum class AbTestTarget {
    TARGET,
    NOT_TARGET,
    NOT_SET
}
