/*
 * Re-exports the data-binding library's view id as a constant; the private constructor stops
 * anyone making an instance.
 */
package tags;

/**
 * View tag keys of the data-binding layer: dataBinding is the key under which a layout's root view
 * keeps its binding (the data-binding runtime's own id).
 */
public final class BindingTags {
    public static final int dataBinding = androidx.databinding.library.R.id.dataBinding;

    private BindingTags() {
    }
}
