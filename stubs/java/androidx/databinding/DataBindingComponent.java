/*
 * Stand-in for androidx.databinding.DataBindingComponent (the data-binding runtime is not served
 * by the registry): the object handed to bindings for instance binding adapters. This app declares
 * none, so it has no members. d_2 is the short name some bindings use for it.
 */
package androidx.databinding;

public interface DataBindingComponent extends d_2 {
}
