/*
 * Holds one mutable flag, false until set. @JvmField makes it a plain field for Java code.
 */
package careersheet

/**
 * Whether the job-history detail's "not entered" notice hides: true once every required item
 * of the sheet's template holds a value.
 */
class UnenteredVisibilityEvent {
    @JvmField
    var hidden: Boolean = false
}
