/*
 * Stand-in for androidx.databinding.DataBindingComponent (the data-binding runtime is not served
 * by the registry): the object handed to bindings for instance binding adapters. This app declares
 * none, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
