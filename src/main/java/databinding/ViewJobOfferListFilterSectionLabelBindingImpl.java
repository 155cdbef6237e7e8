package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import app.databinding.FilterCheckBoxesBinding;
import jp.co.solnevan.agent.pdt.android.R;

/**
 * Binding of layout view_job_offer_list_filter_section_label: its views by id, in the order FilterCheckBoxesBinding takes them. The layout binds no
 * expressions, so a pass only clears the dirty flag.
 */
public final class ViewJobOfferListFilterSectionLabelBindingImpl extends FilterCheckBoxesBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.check_label_one, 1);
        viewsWithIds.put(R.id.check_label_two, 2);
        viewsWithIds.put(R.id.check_label_three, 3);
        viewsWithIds.put(R.id.check_label_four, 4);
        viewsWithIds.put(R.id.check_label_five, 5);
    }

    public long dirtyFlags = -1L;

    public ViewJobOfferListFilterSectionLabelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewsWithIds));
    }

    private ViewJobOfferListFilterSectionLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (CheckBox) bindings[1]
                , (CheckBox) bindings[2]
                , (CheckBox) bindings[3]
                , (CheckBox) bindings[4]
                , (CheckBox) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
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
