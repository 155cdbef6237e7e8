/*
 * Stand-in for androidx.databinding.InverseBindingListener under the short name the app's bindings
 * implement (the data-binding runtime is not served by the registry): b() is called when a
 * two-way-bound view's value changed, so the binding copies it back into its model.
 */
package androidx.databinding;

public interface f_2 {
    void b();
}
