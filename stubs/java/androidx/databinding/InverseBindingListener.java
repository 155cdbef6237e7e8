/*
 * Stand-in for androidx.databinding.InverseBindingListener (the data-binding runtime is not served
 * by the registry): onChange() is called when a two-way-bound view's value changed, so the binding
 * copies it back into its model.
 */
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
