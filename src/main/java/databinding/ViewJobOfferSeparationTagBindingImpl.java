/*
 * Only invalidateAll sets bits here. hasPendingBindings is therefore true from construction until
 * the first executeBindings, and again after each later invalidateAll.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import app.databinding.SeparationTagBinding;
import jp.co.solnevan.agent.pdt.android.R;

/**
 * Binding of layout view_job_offer_separation_tag: its views by id, in the order SeparationTagBinding takes them. The layout binds no
 * expressions, so a pass only clears the dirty flag.
 */
public final class ViewJobOfferSeparationTagBindingImpl extends SeparationTagBinding {

    /**
     * Slot 1 is tag_text and slot 0 is the root, so mapBindings is given an array size of 2.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.tag_text, 1);
    }

    /**
     * This starts at -1, every bit set, but the constructor's invalidateAll replaces it with 0x1.
     */
    public long dirtyFlags = -1L;

    public ViewJobOfferSeparationTagBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewsWithIds));
    }

    private ViewJobOfferSeparationTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] must be the TextView that the id map places in slot 1, or the cast throws
        // ClassCastException.
        super(bindingComponent, root
                , (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        // The root's tag was needed only for mapping, so it is cleared first; setRootTag then ties
        // this binding to the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
