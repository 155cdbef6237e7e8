/*
 * Stand-in: the short name under which some of this app's bindings take the DataBindingComponent
 * (see DataBindingComponent; the data-binding runtime is not served by the registry).
 */
package androidx.databinding;

public interface d_2 {
}
